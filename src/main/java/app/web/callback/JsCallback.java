/*
 * Single-method callback a bridge uses to hand a page-supplied function name to its owner.
 */
package app.web.callback;

public interface JsCallback
{
    void onResult(String name);
}
