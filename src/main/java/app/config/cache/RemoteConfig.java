/*
 * Loads a JSON config from the member config service for a path each subclass supplies, keeping it
 * in memory and in MMKV under the subclass's cache key. fetch tries the in-memory copy, then the
 * stored copy, and only then sends a POST. Listeners that arrive while that request runs are
 * queued and all answered once in onFinish, which also clears isLoading.
 */
package app.config.cache;

import com.tencent.mmkv.MMKV;

import app.callback.ResponseListener;
import app.home2.ApiUrls;
import app.hub.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import app.shell.main.core.QfqSdkManager;

import org.json.JSONObject;

public abstract class RemoteConfig extends JsonCache {

    public boolean isLoading;
    public JSONObject jsonData;
    /**
     * Callers waiting on the running request; each is added once and the list is emptied after
     * they are answered.
     */
    public final List<ResponseListener> listeners;

    public RemoteConfig() {
        invocationDummy7();
        listeners = new ArrayList<>();
    }

    private static double invocationDummy8(int i, long l, long l1) {
        return 0.79070011028903;
    }

    /**
     * 请求路径
     */
    public abstract String getRequestPath();
    /**
     * 请求结果缓存key
     */

    public abstract String getCacheKey();

    /**
     * 清除缓存
     */
    public void clearCache() {
        // Removes only the stored copy; jsonData stays in memory, so fetch can still answer from
        // it.
        MMKV.defaultMMKV().removeValueForKey(getCacheKey());
        invocationDummy9(0.12329733F, "riqi");
    }

    public void fetch(ResponseListener listener) {

        // isValid comes from JsonCache and decides whether the in-memory copy can be returned
        // without reading storage or the network.
        if (isValid(jsonData)) {
            if (listener != null) {
                invocationDummy5(-1362469775, false);
                this.getClass().getSimpleName();
                listener.onResponse(jsonData);
            }
            return;
        }
        invocationDummy5(1496975506, false);
        // A stored copy is passed to the listener but not put into jsonData, so each later fetch
        // reads storage again until a request succeeds.
        JSONObject json =  readCache();
        if (json != null) {
            if (listener != null) {
                this.getClass().getSimpleName();
                listener.onResponse(json);
            }
            invocationDummy6();
            return;
        }

        if (listener != null) {
            // A listener already queued is not added twice, so it is answered once per request.
            if (listeners.contains(listener)) {
                return;
            }
            invocationDummy7();
            listeners.add(listener);
        }

        // 已有请求进行中，等待其结束时统一回调
        if (isLoading) {
            return;
        }
        // A null listener still starts a request, which fills jsonData and storage without calling
        // anyone back.
        isLoading = true;
        invocationDummy5(-1885460336, true);
        HttpRequest hr = HttpRequest.newPost(ApiUrls.getMemberConfigUrl(), getRequestPath());
        hr.addParam("appId", QfqSdkManager.getInstance().getSdkConfig().getAppId());
        hr.send(new HttpRequest.ApiCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject data) {
                // Null or empty data leaves jsonData and storage unchanged, but onFinish still
                // answers the queue with the previous jsonData, which may be null.
                if (data == null || data.length() == 0) {
                    return;
                }
                invocationDummy8(1521736746, -8138531058161268563L, 4584884119893062137L);
                jsonData = data;
                save(data);
            }

            @Override
            public void onFinish(boolean success) {
                super.onFinish(success);
                invocationDummy0(-6201486209353858704L, true);
                // Runs for success and failure alike, so every queued listener gets a call even
                // when no data arrived.
                for (ResponseListener listener:listeners) {
                    listener.onResponse(jsonData);
                }
                listeners.clear();
                // Cleared only after the queue is emptied, so the next fetch can start a new
                // request.
                isLoading = false;
                invocationDummy1(48623289);

            }

            @Override
            public void onError(String msg) {
            }
        });
        invocationDummy6();
    }

    private static boolean invocationDummy1(int i) {
        return false;
    }


    public static double invocationDummy9(float x, String y) {
        return 0.09467245131582624;
    }

    public static String invocationDummy5(int i, boolean y) {
        return "veicbkdtlb";
    }

    public static int invocationDummy6() {
        return 1656826820;
    }

    public static int invocationDummy7() {
        return -1297122225;
    }

    private static float invocationDummy0(long x, boolean y) {
        return 0.7475538F;
    }

    public synchronized JSONObject readCache() {
        return getCachedJson(getCacheKey());
    }

    public void save(JSONObject data) {
        cacheJson(getCacheKey(), data);
        invocationDummy9(0.53138673F, "juyio");
    }
}
