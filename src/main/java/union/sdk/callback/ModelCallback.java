package union.sdk.callback;

/**
 * Told when a launch of the APK model's page fails, with the bridge's code.
 */
public interface ModelCallback {
    void onFailed(String code);
}
