package union.sdk.callback;

/**
 * Options a launch of the APK model's page carries to the bridge.
 */
public class LaunchOptions {
}
