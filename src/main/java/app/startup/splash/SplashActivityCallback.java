/*
 * Update callback bound to one SplashActivity. Messages go to UpdateCallbacks.notifyCallback, and
 * each flag is passed to the activity's onLoginResult, which handles it on the UI thread.
 */
package app.startup.splash;

import app.update.model.UpdateCallback;
import app.update.model.UpdateCallbacks;

public final class SplashActivityCallback implements UpdateCallback {
    public final SplashActivity activity;

    public SplashActivityCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onMessage(String message) {
        UpdateCallbacks.notifyCallback(this, message);
    }

    @Override
    public final void onFlag(boolean flag) {
        activity.onLoginResult(flag);
    }
}
