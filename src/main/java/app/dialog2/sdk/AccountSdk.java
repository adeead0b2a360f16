package app.dialog2.sdk;

import android.app.Activity;

import app.union.sdk.api.ExitCallback;
import app.union.sdk.api.UserInfo;
import union.sdk.init.SwitchPolicyManager;

/**
 * The account calls of the union SDK for the app, through the model the SDK start chose.
 */
public class AccountSdk {
    /** The exit prompt. */
    public static void login(Activity activity, ExitCallback exitCallback) {
        SwitchPolicyManager.getInstance().getModel().showExitDialog(activity, exitCallback);
    }

    /** Registers the account callback of the activity's screen. */
    public static void loginWithCallback(Activity activity, UserInfo userInfo) {
        SwitchPolicyManager.getInstance().getModel().showUserCenter(activity, userInfo);
    }

    /** Opens the login. */
    public static void init(Activity activity) {
        SwitchPolicyManager.getInstance().getModel().login(activity);
    }
}
