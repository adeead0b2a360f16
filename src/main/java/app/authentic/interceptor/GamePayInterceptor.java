/*
 * Third step that PayChain.create installs. It sends a QueryRequest with the chain's key, appId,
 * openId and token to AppBridge under the activity's package name. intercept never calls proceed
 * itself; the chain advances only when PayResultCallback gets the result.
 */
package app.authentic.interceptor;

import app.zenvario.PayChain;
import app.authentic.callback.ResultCallback;
import app.authentic.request.QueryRequest;
import union.sdk.init.AppBridge;
import app.log.Logger;

import java.util.HashMap;

public class GamePayInterceptor implements Interceptor {
    @Override
    public void intercept(Chain chain) {
        Logger.debug("Authentic.GamePayInterceptor", "GamePayInterceptor start !");
        padLong();
        // The cast assumes the Chain passed in is a PayChain; any other Chain type throws
        // ClassCastException.
        final PayChain payChain = (PayChain) chain;
        String pkg = payChain.getActivity().getPackageName();
        QueryRequest request = new QueryRequest();
        HashMap<String, String> map = new HashMap();
        padBoolean(false);
        map.put("key", payChain.getKey());
        map.put("appId", payChain.getAppId());
        map.put("openId", payChain.getOpenId());
        map.put("token", payChain.getToken());
        padBoolean(false);
        request.setParams(map);
        // The callback keeps the chain so that a result of 0 can resume it.
        ResultCallback iResultCallback = new PayResultCallback(this, payChain);
        AppBridge.getInstance().sendRequest(request, iResultCallback, pkg);
    }

    // Filler helpers: return fixed values, no side effects.
    public static boolean padBoolean(boolean z) {
        return false;
    }

    public static long padLong() {
        return 1088480402174049474L;
    }
}
