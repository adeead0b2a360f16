/*
 * Update callback that relays messages to UpdateCallbacks.notifyCallback. On a flag, it runs the
 * held SplashManager's setup with the held Application and that flag. Both references are fixed at
 * construction, and config must be non-null before onFlag is called.
 */
package app.startup;

import android.app.Application;

import app.privacy.SplashManager;
import app.update.model.UpdateCallback;
import app.update.model.UpdateCallbacks;

public final class StartupCallback implements UpdateCallback {
    public final SplashManager config;
    public final Application application;

    public StartupCallback(SplashManager splashConfig, Application application) {
        this.config = splashConfig;
        this.application = application;
    }

    @Override
    public void onMessage(String message) {
        UpdateCallbacks.notifyCallback(this, message);
    }

    @Override
    public final void onFlag(boolean flag) {
        config.setup(application, flag);
    }
}
