/*
 * Single-method callback that receives an integer result code for a sent request.
 */
package app.authentic.callback;

public interface ResultCallback {
    void onResult(int i);
}
