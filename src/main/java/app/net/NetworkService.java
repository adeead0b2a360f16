/*
 * Implements IQfqNetworkService on top of HttpRequest. post and get build a request for url and
 * path, attach the JSON data as parameters and send it with a callback adapted by wrapCallback.
 * The adapter forwards success, error and finish to the caller's IQfqNetworkCallback, and keeps
 * any "ext" object from the raw response for onExt.
 */
package app.net;

import app.data.model.UserInfo;
import app.hub.HttpRequest;

import org.json.JSONObject;

import vch.qqf.common.service.IQfqNetworkService;

public class NetworkService implements IQfqNetworkService {

    @Override
    public String getName() {
        // Uses the interface's default name rather than a fixed one.
        return IQfqNetworkService.super.getName();
    }

    @Override
    public String getVersion() {
        return "1.0.1";
    }

    /**
     * A null callback yields null, which post and get pass straight to send. Otherwise each call
     * builds a new adapter typed by callback.getClazz(), so extJson belongs to a single request.
     */
    public final <T> HttpRequest.ApiCallback<T> wrapCallback(final IQfqNetworkCallback<T> callback) {
        if (callback == null) return null;
        return new HttpRequest.ApiCallback<T>(callback.getClazz()) {

            public JSONObject extJson;

            @Override
            public void onResponse(JSONObject jsonObject) {
                // optJSONObject gives null when "ext" is not a JSON object. extJson is stored
                // before super.onResponse, so it is already set if onExt runs during that call.
                if (jsonObject != null && jsonObject.has("ext")) {
                    extJson = jsonObject.optJSONObject("ext");
                }
                super.onResponse(jsonObject);
            }

            @Override
            public void onSuccess(T t) {
                if (callback != null) {
                    callback.onSuccess(t);
                }
            }

            @Override
            public void onError(String s) {
                if (callback != null) {
                    callback.onError(s);
                }
            }

            @Override
            public void onFinish(boolean b) {
                if (callback != null) {
                    callback.onFinish(b);
                }
            }

            @Override
            public void onExt(UserInfo userInfo) {
                if (extJson != null && callback != null) {
                    callback.onExtResponse(extJson);
                }
            }
        };
    }

    @Override
    public <T> void post(String url, String path, JSONObject data, final IQfqNetworkCallback<T> callback) {
        HttpRequest request = HttpRequest.newPost(url, path);
        request.setParams(data);
        request.send(wrapCallback(callback));
    }

    @Override
    public <T> void get(String url, String path, JSONObject data, final IQfqNetworkCallback<T> callback) {
        HttpRequest request = HttpRequest.newGetWithPath(url, path);
        request.setParams(data);
        request.send(wrapCallback(callback));
    }

}
