/*
 * Last login step, run on the UI thread. It opens the sub-account login page through
 * WebManager.openWebUrl for the activity that started login, then reports event "196" with value
 * "1".
 */
package app.game;

import app.sdk.report.EventReporter;
import union.sdk.init.WebManager;

public class OpenLoginPageTask implements Runnable {
    public final LoginResultHandler loginResultCallback;

    public OpenLoginPageTask(LoginResultHandler loginResultCallback) {
        this.loginResultCallback = loginResultCallback;
    }

    @Override
    public void run() {
        WebManager.getInstance().openWebUrl(loginResultCallback.loginTask.activity,
                "https://joint.sdk.example/game-subaccount-login", 0);
        EventReporter.reportEvent(loginResultCallback.loginTask.activity,
                "196", "1");
    }
}
