/*
 * Callback a splash manager uses to report splash shown and finished.
 */
package app.startup;

public interface SplashCallback {
    void onSplashFinished(int errorCode);

    void onSplashShown(String rewardVerify, String source, String status);
}
