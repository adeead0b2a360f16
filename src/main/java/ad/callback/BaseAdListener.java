/*
 * Base ad callback that reports success with an alert string; onVideoSkip defaults to an empty
 * body.
 */
package ad.callback;

public interface BaseAdListener {
    void onResponse(boolean success, String alert);

    default void onVideoSkip() {
    }
}
