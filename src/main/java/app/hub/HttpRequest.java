/*
 * Describes one HTTP call as a base url, a path and JSON params, then hands it to AdManager: POST
 * calls go through submitAd and GET calls through fetchAd. Before dispatch, send checks that url
 * plus path matches Android's WEB_URL pattern and copies the method, full url and params into the
 * callback. The nested ApiCallback receives the listener results. Its onResponse checks the status
 * fields, converts "model" into the requested type and publishes any "ext" user info, then calls
 * onSuccess or onError and finally onFinish. Callers build a request with the factories and
 * setters, then call send once the fields are set.
 */
package app.hub;

import android.text.TextUtils;
import android.util.Patterns;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import ad.core.AdManager;
import ad.core.api.NetworkClient;

import app.home2.UserCenterViewModel;

import app.data.model.UserInfo;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import vch.qqf.common.utils.QfqStringUtil;

public class HttpRequest {
    public String url;
    public String path;
    public JSONObject params;
    /**
     * Fixed at construction. send uses it to choose between sendPost and sendGet, and passes its
     * inverse to the callback as isGet.
     */
    public final boolean isPost;

    public HttpRequest(boolean isPost) {
        this.isPost = isPost;
    }

    public static HttpRequest newPost(String url, String path) {
        HttpRequest request = new HttpRequest(true);
        request.url = url;
        request.path = path;
        return request;
    }

    public static HttpRequest newGet(String url, String path) {
        HttpRequest request = new HttpRequest(false);
        request.url = url;
        request.path = path;
        return request;
    }

    public static HttpRequest newGetWithPath(String url, String path) {
        return newGet(url, path);
    }

    /**
     * Leaves url and path unset, so they must be filled in with setUrl and setPath before send.
     */
    public static HttpRequest newGet() {
        return new HttpRequest(false);
    }

    public HttpRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public HttpRequest setPath(String path) {
        this.path = path;
        return this;
    }

    public HttpRequest setParams(JSONObject params) {
        this.params = params;
        return this;
    }

    public HttpRequest addParam(String key, Object value) {
        // Params are created lazily, so a request that never gets addParam or setParams passes
        // null params on to AdManager.
        if (this.params == null) {
            params = new JSONObject();
        }
        try {
            this.params.put(key, value);
        } catch (JSONException e) {

        }
        return this;
    }

    public final boolean isValidUrl() {
        // The two parts are joined with no separator, so the path must carry any slash needed
        // between them.
        String fullUrl = url + path;
        return Patterns.WEB_URL.matcher(fullUrl).matches();
    }

    public <T> void send(ApiCallback<T> callback) {
        // An invalid address returns silently: nothing is sent and no callback method runs, not
        // even onFinish.
        if (!isValidUrl()) {
            return;
        }
        if (callback != null) {
            // Stores the request details on the callback before dispatch so logResponse can report
            // them; a null callback is still passed on to the send methods.
            ApiCallback.forward(callback, !isPost, url + path, params);
        }
        if (isPost) {
            sendPost(callback);
        } else {
            sendGet(callback);
        }
    }

    public final <T> void sendPost(ApiCallback<T> callback) {
        AdManager.getInstance().submitAd(url, path, params, callback);
    }

    public final <T> void sendGet(ApiCallback<T> callback) {
        AdManager.getInstance().fetchAd(url, path, params, callback);
    }


    /**
     * Carries the server's error text from checkStatus to onResponse, which hands it to onError.
     */
    public static class ApiException extends Exception {
        public ApiException(String detailMessage) {
            super(detailMessage);
        }
    }

    /**
     * Base listener for one request; the target type comes from modelClass, or from responseType
     * when modelClass is null, which covers generic types a Class cannot express.
     */
    public static abstract class ApiCallback<T> implements NetworkClient.Listener {

        public Class<T> modelClass;
        public String message;
        public Type responseType;
        public boolean isGet;
        public String url;
        public JSONObject data;

        public ApiCallback(Class<T> modelClass) {
            this.modelClass = modelClass;
        }

        public static void forward(ApiCallback callback, boolean isGet, String url, JSONObject data) {
            callback.setRequestInfo(isGet, url, data);
        }

        /**
         * Steps run in order: status check, model parsing, ext handling, then onSuccess. An
         * ApiException at any step skips the rest and reports its text through onError, while the
         * finally block runs onFinish and then logResponse either way.
         */
        @Override
        public void onResponse(JSONObject response) {
            T model;
            boolean success = true;
            try {
                checkStatus(response);
                model = parseModel(response);
                handleExt(response);
                onSuccess(model);
            } catch (ApiException e) {
                success = false;
                message = e.getMessage();
                onError(message);
            } finally {
                onFinish(success);
                logResponse(success, response);
            }
        }

        public final void handleExt(JSONObject response) {
            // Runs before onSuccess, so the view model already holds the new user info by the time
            // the success hook sees the model.
            JSONObject ext = response.optJSONObject("ext");
            if (ext != null) {
                UserInfo userInfo = QfqStringUtil.fromJson(ext.toString(), UserInfo.class);
                UserCenterViewModel.getInstance().setExt(userInfo);
                onExt(userInfo);
            }
        }

        public final T parseModel(JSONObject response) {
            T model = null;
            // A missing "model" key and a JSON null both yield null; a JSON null comes back as
            // JSONObject.NULL, which prints as "null" and is caught by the check below.
            if (response.has("model")) {
                Object jsonModel = response.opt("model");
                if (jsonModel == null || "null".equals(jsonModel.toString()))
                    return null;

                if (modelClass != null) {
                    // JSONObject and String targets bypass the JSON mapper; any other class is
                    // rebuilt from the model's JSON text.
                    if (modelClass == JSONObject.class) {
                        model = (T) jsonModel;
                    } else if (modelClass == String.class) {
                        model = (T) jsonModel.toString();
                    } else {
                        String json = jsonModel.toString();
                        model = QfqStringUtil.fromJson(json, modelClass);
                    }
                } else {
                    model = (T) QfqStringUtil.fromJson(jsonModel.toString(), responseType);
                }
            }
            return model;
        }

        public final void checkStatus(JSONObject response) throws ApiException {
            try {
                // "statuscode" takes precedence over "status", and a response with neither counts
                // as successful. For example, {"statuscode":5,"error":"busy"} throws with "busy",
                // while {"status":0} passes.
                if (response.has("statuscode")) {
                    int statusCode = response.getInt("statuscode");
                    if (statusCode != 0) {
                        throw new ApiException(response.getString("error"));
                    }
                } else if (response.has("status")) {
                    int code = response.getInt("status");
                    if (code != 0) {
                        // The error text falls back from "msg" to "message" to an empty string.
                        throw new ApiException(response.has("msg") ? response.getString("msg") : response.has("message") ? response.getString("message") : "");
                    }
                }
            } catch (JSONException e) {
                // A missing "error" field or a non-integer code raises JSONException above, which
                // is rethrown as an ApiException carrying the parser's message.
                throw new ApiException(e.getMessage());
            }
        }

        // The assembled text is not printed anywhere.
        public final void logResponse(boolean success, JSONObject response) {

            final StringBuilder builder = new StringBuilder("Response\n");
            builder.append("┌-------------------------------------------------------------------------------------------------------\n");
            builder.append("|\n");
            builder.append("| Result: ").append(success).append("\n");
            builder.append("|\n");
            builder.append("| Method: ").append(isGet ? "GET" : "POST").append("\n");
            builder.append("|\n");
            builder.append("| Url: ").append(url).append("\n");
            builder.append("|\n");
            builder.append("| Params: ").append(data).append("\n");
            builder.append("|\n");
            builder.append("| Response: ").append(response).append("\n");
            builder.append("|\n");
            if (!TextUtils.isEmpty(message)) {
                builder.append("| Message: ").append(message).append("\n");
                builder.append("|\n");
            }
            builder.append("└-------------------------------------------------------------------------------------------------------\n");
            builder.toString();
        }

        public final void setRequestInfo(boolean isGet, String url, JSONObject data) {
            this.isGet = isGet;
            this.url = url;
            this.data = data;
        }

        /**
         * Transport-level failures skip the status check, ext handling and logResponse, and leave
         * the message field unset.
         */
        @Override
        public final void onErrorResponse(@Nullable String message) {
            onError(message);
            onFinish(false);
        }

        @CallSuper
        public void onSuccess(@Nullable T model) {

        }

        @CallSuper
        public void onError(@Nullable String message) {

        }

        @CallSuper
        public void onExt(@Nullable UserInfo userInfo) {

        }

        @CallSuper
        public void onFinish(boolean success) {

        }
    }

}
