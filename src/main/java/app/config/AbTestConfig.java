/*
 * Loads the configuration for one A/B test by id. It answers from the key-value cache inherited
 * from JsonCache when a stored, unexpired copy exists, and otherwise posts the id to the
 * member-config endpoint. When a listener is given, every path reports through it, with null
 * standing for "no config": a negative id, a failed request or a null reply. A successful non-null
 * reply is cached after the listener is called, so the expiry stamp lands on the same object the
 * listener already received.
 */
package app.config;

import app.config.cache.JsonCache;
import app.callback.ResponseListener;
import app.home2.ApiUrls;
import app.hub.HttpRequest;

import org.json.JSONObject;

import vch.qqf.common.utils.QfqStringUtil;

public class AbTestConfig extends JsonCache {

    /**
     * AB测试配置
     */
    public void loadAbTest(int testid, ResponseListener listener) {
        // Without a listener no result could be delivered, so nothing is requested or cached.
        if (listener == null) {
            return;
        }

        invocationDummy3();
        if (testid < 0) {
            listener.onResponse(null);
            return;
        }
        invocationDummy2(3007743312702070443L, 0.74374071285095);
        // The key embeds the test id, so each id has its own cache entry.
        String cacheKey = QfqStringUtil.format("AbTestConfig_%d",testid);

        // getCachedJson returns null for a missing, unparsable, empty or expired entry, and each
        // of these falls through to the network request.
        JSONObject cachedJson = getCachedJson(cacheKey);
        if (cachedJson != null) {
            invocationDummy5(1630835646, "wxsrbyqg", true, "emwo");
            listener.onResponse(cachedJson);
            return;
        }

        HttpRequest hr = HttpRequest.newPost(ApiUrls.getMemberConfigUrl(), "Home/AbTest");
        invocationDummy3();
        hr.addParam("testid", testid);
        hr.send(new HttpRequest.ApiCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject data) {
                // The listener is answered first; cacheJson then writes an expiredAt field into
                // this same object.
                listener.onResponse(data);
                invocationDummy8(true, 0.4990462285719608, -1325515164);
                if (data != null) {
                    cacheJson(cacheKey, data);
                }
            }

            @Override
            public void onError(String msg) {
                // Errors are reported as null, the same as a negative id, so callers cannot tell
                // the two apart.
                listener.onResponse(null);
                invocationDummy9();
            }
        });
        invocationDummy3();
    }

    private static long invocationDummy9() {
        return 5184546716355858755L;
    }

    private static double invocationDummy8(boolean b,double d,int i) {
        return 0.03522735802120158;
    }

    public static String invocationDummy5(int i,String s,boolean b,String s1) {
        return "kinpso";
    }

    public static void invocationDummy3() {

    }

    public static long invocationDummy2(long l,double d) {
        return -8307130164179168117L;
    }
}
