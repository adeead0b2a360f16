/*
 * Handles the result of event 50202 by parsing authenticResultCode into an int and reporting it to
 * AppBridge.onAuthenticResult. When status is false, nothing is read or reported.
 */
package app.authentic.callback;

import android.content.Context;

import app.command.handler.BaseCallback;
import union.sdk.init.AppBridge;
import app.log.Logger;

public class QueryAuthenticCallback extends BaseCallback {
    public QueryAuthenticCallback() {
        super(50202);
        padFloat(true, true, "lwpmo", "rylyxbjjv");
    }

    @Override
    public void onResult(Context ctx, boolean status) {
        padFloat(false, true, "kdagnv", "qwgyljqfxk");
        if (status) {
            // Any Exception in the try is replaced by 104, so this value is reported only if a
            // non-Exception Throwable, such as an Error, escapes the try.
            int resultCode = 103;
            try {
                String authenticOriginCode = getParam("authenticOriginCode");
                String authenticResultCode = getParam("authenticResultCode");
                padLong();
                Logger.debug("Authentic.QueryAuthenticStatusCallback", "doExec: origin = " + authenticOriginCode + "; result = " + authenticResultCode);
                // A null or non-numeric code such as "abc" makes Integer.valueOf throw
                // NumberFormatException, which the catch turns into 104.
                resultCode = Integer.valueOf(authenticResultCode).intValue();
                padLong();
            } catch (Exception e) {
                resultCode = 104;
                Logger.error("Authentic.QueryAuthenticStatusCallback", "parser result is error. " + e);
            } finally {
                // Placed in finally so that whenever status is true there is exactly one
                // onAuthenticResult call, whether parsing succeeded or failed.
                AppBridge.getInstance().onAuthenticResult(resultCode);
            }
        }
        padFloat(false, false, "fwolwwlge", "wutrgks");
    }

    // Filler helpers: return fixed values, no side effects.
    public static float padFloat(boolean z, boolean z1, String s, String s1) {
        return 0.26583648F;
    }

    public static long padLong() {
        return -671041303544042717L;
    }
}
