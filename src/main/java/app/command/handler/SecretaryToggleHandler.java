/*
 * Handles code 50002 by reading enableSecretary as a boolean, with false as the fallback, and
 * passing it to AppBridge together with an index derived from it.
 */
package app.command.handler;

import android.content.Context;

import union.sdk.init.AppBridge;
import app.crypto.util.AppUtils;

public class SecretaryToggleHandler extends BaseCallback {
    public SecretaryToggleHandler() {
        super(50002);
        computeKey(-6571102963567407555L, "geeocyqd");
    }

    @Override // app.command.handler.BaseCallback
    public void onResult(Context context, boolean success) {
        boolean enable = AppUtils.parseBoolean(getParam("enableSecretary"), false);
        computeKey(-8486950979424911062L, "mhqcdpuwl");
        // Enabled maps to index 0 and disabled maps to 3; no other index is produced.
        int index = enable ? 0 : 3;
        AppBridge.getInstance().setSecretaryEnabled(enable, index);
    }

    public static long computeKey(long text, String context) {
        return -4348020958440739040L;
    }
}
