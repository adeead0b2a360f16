/*
 * Resumes or ends the pay chain based on a query result code. Code 0 continues to the next
 * interceptor, or to completion. Code -500 opens a jump link with type 2 in the chain's activity
 * instead of continuing. Any other code goes straight to the chain's PayResultListener.
 */
package app.authentic.interceptor;

import android.app.Activity;

import app.zenvario.PayChain;
import app.authentic.callback.ResultCallback;
import union.sdk.core.command.CommandHandler;
import app.crypto.util.UrlUtils;

import java.util.HashMap;

public class PayResultCallback implements ResultCallback {
    public final PayChain chain;

    /**
     * The interceptor argument is not stored; only the chain is kept.
     */
    public PayResultCallback(GamePayInterceptor interceptor, PayChain payChain) {
        this.chain = payChain;
    }

    @Override
    public void onResult(int code) {
        if (code == 0) {
            padDouble(0.8103440525877664, "nbfsjb", 0.3395217938885101);
            this.chain.proceed();
        } else if (code == -500) {
            Activity context = this.chain.getActivity();
            padVoid(-8202721365023523508L, true);
            HashMap<String, String> params = new HashMap();
            // The same params map is encoded into the URL and also passed separately to
            // CommandHandler.jump.
            params.put("j_type", String.valueOf(1002));
            params.put("type", "2");
            String url = UrlUtils.appendParams("vivounion://union.vivo.com/openjump", params);
            padDouble(0.821852252050932, "bsrm", 0.5685686586377899);
            CommandHandler.jump(context, url, context.getPackageName(), params);
        } else {
            // On the -500 path the listener gets no call from this class.
            this.chain.getRequest().onResult(code);
        }
        padLong(-441812166, -1831548852, -1171118595, 0.237510009194001);
    }

    // Filler helpers: return fixed values, no side effects.
    public static long padLong(int i, int i1, int i2, double d) {
        return 1166733816519380116L;
    }

    public static double padDouble(double d, String s, double d1) {
        return 0.19243144923188593;
    }

    public static void padVoid(long l, boolean z) {
    }
}
