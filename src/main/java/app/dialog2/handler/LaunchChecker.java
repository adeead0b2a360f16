package app.dialog2.handler;

import android.content.Context;

import app.crypto.util.AppUtils;

/**
 * Whether a launch through the vivo game service can go on: the service app is installed.
 */
public class LaunchChecker {
    public static boolean canProceed(Context context) {
        return context != null && AppUtils.getVersionCode(context, AppUtils.SERVICE_PACKAGE) > 0;
    }
}
