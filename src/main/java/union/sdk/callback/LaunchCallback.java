package union.sdk.callback;

/**
 * Told when a launch of the APK model's page fails.
 */
public interface LaunchCallback {
    void onFailed();
}
