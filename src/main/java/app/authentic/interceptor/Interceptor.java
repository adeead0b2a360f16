/*
 * Contract for one step of a chain: intercept either calls chain.proceed to continue or stops
 * there.
 */
package app.authentic.interceptor;

public interface Interceptor {

    public interface Chain {
        void proceed();
    }

    void intercept(Chain chain);
}
