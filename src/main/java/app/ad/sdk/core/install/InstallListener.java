package app.ad.sdk.core.install;

/**
 * Progress of an APK download started by DeviceUtils2.installApk, 0 to 100, on the main thread.
 */
public interface InstallListener {
    void onProgress(int progress);
}
