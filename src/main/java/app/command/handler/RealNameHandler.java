/*
 * Converts the realName and age parameters of a code 20007 result into a boolean and an int, then
 * stores them through AppBridge.setRealName.
 */
package app.command.handler;

import android.content.Context;

import union.sdk.init.AppBridge;
import app.crypto.util.AppUtils;

public class RealNameHandler extends BaseCallback {
    public RealNameHandler() {
        super(20007);
        computeBias();
    }

    @Override // app.command.handler.BaseCallback
    public void onResult(Context context, boolean result) {
        // false and 0 are passed to the parsers as fallbacks, and the result argument is never
        // consulted.
        boolean ok = AppUtils.parseBoolean(getParam("realName"), false);
        computeHash(0.8242352740119876d, 0.07060133075165453d);
        int status = AppUtils.parseInt(getParam("age"), 0);
        AppBridge.getInstance().setRealName(ok, status);
    }

    public static float computeBias() {
        return 0.8523093f;
    }

    public static long computeHash(double first, double second) {
        return 4549534228211616389L;
    }
}
