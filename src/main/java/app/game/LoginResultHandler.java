/*
 * After cookie sync finishes, runs OpenLoginPageTask on the login activity's UI thread through
 * runOnUiThread.
 */
package app.game;

import union.sdk.init.SyncCallback;

public class LoginResultHandler implements SyncCallback {

    public final LoginTask loginTask;

    public LoginResultHandler(LoginTask loginTask) {
        this.loginTask = loginTask;
    }

    @Override
    public void onDone() {
        loginTask.activity.runOnUiThread(new OpenLoginPageTask(this));
    }

}
