/*
 * First login step, run on BackgroundExecutor. It syncs cookies with the context stored by
 * GameSdkCallback.init, so init must come first, and then hands off to LoginResultHandler.
 */
package app.game;

import android.app.Activity;

import union.sdk.init.CookieShareManager;

public class LoginTask implements Runnable {
    public final GameSdkCallback gameSdkCallback;
    public final Activity activity;

    public LoginTask(GameSdkCallback gameSdkCallback, Activity activity) {
        this.gameSdkCallback = gameSdkCallback;
        this.activity = activity;
    }

    @Override
    public void run() {
        CookieShareManager.initWithContext(gameSdkCallback.context).syncCookies(new LoginResultHandler(this));
    }
}
