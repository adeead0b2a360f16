/*
 * Sends GET and POST requests through HttpRequest and adapts the caller's AdRequestCallback into
 * an HttpRequest.ApiCallback. The adapter forwards error, success and finish events unchanged. It
 * also captures the response's top-level ext object. When HttpRequest invokes onExt, that object
 * goes to the caller and, parsed as a WalletInfo, to the user service.
 */
package app.data;

import app.data.model.UserInfo;
import app.user.model.WalletInfo;
import app.hub.HttpRequest;
import app.service2.AdRequester;
import app.service2.ServiceManager;
import app.service2.UserService;

import org.json.JSONObject;

import vch.qqf.common.utils.QfqStringUtil;

public class HttpClientImpl implements AdRequester {
    @Override
    public <T> void get(String baseUrl, String path, JSONObject params, AdRequestCallback<T> callback) {
        HttpRequest request = HttpRequest.newGet(baseUrl, path);
        request.setParams(params);
        // The request gets the wrapped callback, which is null when the caller passed none.
        request.send(wrapCallback(callback));
    }

    @Override
    public <T> void post(String baseUrl, String path, JSONObject params, AdRequestCallback<T> callback) {
        HttpRequest request = HttpRequest.newPost(baseUrl, path);
        request.setParams(params);
        request.send(wrapCallback(callback));
    }

    /**
     * 把业务回调包装成网络请求回调, 响应中的ext同步到用户钱包信息
     */
    public final <T> HttpRequest.ApiCallback<T> wrapCallback(final AdRequestCallback<T> callback) {
        // A null business callback yields a null ApiCallback rather than an adapter, so the
        // request is sent without any event handler.
        if (callback == null) {
            return null;
        }
        return new HttpRequest.ApiCallback<T>(callback.getClazz()) {
            // Set in onResponse from the top-level "ext" object and read later in onExt.
            public JSONObject ext;

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg);
                }
            }

            @Override
            public void onExt(UserInfo data) {
                // The UserInfo argument is ignored; only the ext captured in onResponse is used,
                // so a response without an ext key leaves the caller and the wallet untouched.
                if (ext != null) {
                    if (callback != null) {
                        callback.onExtResponse(ext);
                    }
                    // The ext JSON is serialised and re-parsed through QfqStringUtil.fromJson into
                    // a WalletInfo, and it is pushed only if a user service is registered.
                    UserService userService = ServiceManager.getUserService();
                    if (userService != null) {
                        userService.setUserInfo(QfqStringUtil.fromJson(ext.toString(), WalletInfo.class));
                    }
                }
            }

            @Override
            public void onFinish(boolean success) {
                if (callback != null) {
                    callback.onFinish(success);
                }
            }

            @Override
            public void onSuccess(T result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onResponse(JSONObject object) {
                if (object != null && object.has("ext")) {
                    ext = object.optJSONObject("ext");
                }
                // ext is stored before delegating to the superclass, so it is already set if the
                // superclass dispatches onExt from there.
                super.onResponse(object);
            }
        };
    }
}
