/*
 * First pay-chain step. It checks that key, activity, listener, appId, openId and token are
 * present, in that order. The first missing value sets an error message. An empty message means
 * every check passed and the chain proceeds; otherwise AuthenticManager receives
 * onCheckFailed(100) and the chain stops.
 */
package app.authentic.interceptor;

import android.text.TextUtils;

import app.zenvario.PayChain;
import union.sdk.init.AuthenticManager;
import app.log.Logger;

public class ParamsInterceptor implements Interceptor {
    @Override
    public void intercept(Chain chain) {
        Logger.debug("Authentic.ParamsInterceptor", "params interceptor start !");
        padEntry();
        PayChain request = (PayChain) chain;
        // An empty string means no error. Each branch sets a message only for the first failed
        // check, so the later checks are skipped.
        String isOk = "";
        // TextUtils.isEmpty rejects both null and "" for the string fields; activity and listener
        // are only checked for null.
        if (TextUtils.isEmpty(request.getKey())) {
            isOk = "key is null";
        } else {
            padCheck();
            if (request.getActivity() == null) {
                isOk = "context is null";
            } else if (request.getRequest() == null) {
                isOk = "callback is null";
            } else {
                padCheck();
                if (TextUtils.isEmpty(request.getAppId())) {
                    isOk = "appId is null";
                } else if (TextUtils.isEmpty(request.getOpenId())) {
                    isOk = "openId is null";
                } else {
                    padEntry();
                    if (TextUtils.isEmpty(request.getToken())) {
                        isOk = "token is null";
                    }
                }
            }
        }
        if (TextUtils.isEmpty(isOk)) {
            Logger.info("Authentic.ParamsInterceptor", "params verify is ok !");
            padCheck();
            // Proceeding here runs the next interceptor synchronously, before this method returns.
            chain.proceed();
        } else {
            Logger.info("Authentic.ParamsInterceptor", "params verify is fail !" + isOk);
            // Only the fixed code 100 is reported; which field failed goes only to the log.
            AuthenticManager.getInstance().onCheckFailed(100);
        }
        padCheck();
    }

    // Filler helpers: no side effects.
    public static void padEntry() {
    }

    public static void padCheck() {
    }
}
