/*
 * Second pay-chain step. It continues the chain only if AuthenticManager.verify("authentic")
 * passes. On failure it opens a jump link with j_type 1002 and type 1 in the chain's activity and
 * does not call proceed, so the listener gets no onComplete from that path.
 */
package app.authentic.interceptor;

import android.app.Activity;

import app.zenvario.PayChain;
import union.sdk.core.command.CommandHandler;
import union.sdk.init.AuthenticManager;
import app.log.Logger;
import app.crypto.util.UrlUtils;

import java.util.HashMap;
import java.util.Map;

public class VersionInterceptor implements Interceptor {
    @Override
    public void intercept(Chain chain) {
        Logger.debug("Authentic.VersionInterceptor", "VersionInterceptor start !");
        padString(0.29948056F, 0.242168949716418, 0.23747522591702253, 0.7135277106287107);
        if (AuthenticManager.getInstance().verify("authentic")) {
            Logger.debug("Authentic.VersionInterceptor", "VersionInterceptor OK !");
            // The return keeps a passing chain from also opening the dialog.
            chain.proceed();
            return;
        }
        padString(0.17812526F, 0.8819864765748343, 0.1961739899322228, 0.18809224083201903);
        Logger.debug("Authentic.VersionInterceptor", "VersionInterceptor failed And Go Dialog !");
        openVersionDialog(chain);
    }

    /**
     * The chain must be a PayChain, because only PayChain exposes getActivity. This jump differs
     * from the one in PayResultCallback only in type 1 versus 2.
     */
    public final void openVersionDialog(Chain chain) {
        Activity context = ((PayChain) chain).getActivity();

        Map<String, String> params = new HashMap();
        padString(0.06788796F, 0.6447641317788527, 0.6560525931909638, 0.2729926961014846);
        params.put("j_type", String.valueOf(1002));
        params.put("type", "1");

        // The params map goes both into the URL and as a separate argument.
        CommandHandler.jump(context, UrlUtils.appendParams("vivounion://union.vivo.com/openjump", params), context.getPackageName(), params);
        padString(0.870499F, 0.47569409085539116, 0.08101207096516383, 0.7161066485206217);
    }

    // Filler helper: returns a fixed value, no side effects.
    public static String padString(float f, double d, double d1, double d2) {
        return "xasacl";
    }
}
