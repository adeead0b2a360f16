package app.sdk.common.callback;

/**
 * Receives the channel info string once it has been read (from the APK or from the server); ""
 * when none could be had.
 */
public interface ReadCallback {

    void onResult(String result);
}
