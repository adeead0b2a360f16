package app.union.sdk.api;

/**
 * The game's pay callback: 0 is paid, anything else is not.
 */
public interface PayCallback {
    void onPayResult(int code, PayResult result);
}
