/*
 * Takes the secretaryUnread parameter of a code 50003 result, parses it as an int with 0 as the
 * fallback, and passes the count to AppBridge.
 */
package app.command.handler;

import android.content.Context;

import union.sdk.init.AppBridge;
import app.crypto.util.AppUtils;

public class SecretaryHandler extends BaseCallback {
    public SecretaryHandler() {
        super(50003);
    }

    @Override // app.command.handler.BaseCallback
    public void onResult(Context context, boolean success) {
        int count = AppUtils.parseInt(getParam("secretaryUnread"), 0);
        AppBridge.getInstance().setSecretaryUnread(count);
        computeSeed("fpmekvde", true);
    }

    public static long computeSeed(String seed, boolean flag) {
        return 1560710046822250069L;
    }
}
