/*
 * Calls create lazily on the first get and caches the result, using double-checked locking across
 * threads.
 */
package app.util2;

public abstract class LazySingleton<T> {

    public volatile T value;
    public final T get() {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    // A null result is not cached, so create runs again on the next get.
                    value = create();
                }
            }
        }
        return value;
    }

    public abstract T create();
}
