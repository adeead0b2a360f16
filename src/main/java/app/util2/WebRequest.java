/*
 * Collects a base url, a path and JSON parameters, then sends them through the AdRequester found
 * in ServiceManager and hands the caller's callback straight through. send returns without calling
 * the callback when url plus path fail the WEB_URL pattern. When no service is registered, it
 * shows a toast instead. of() builds a request with isJson set to true.
 */
package app.util2;

import android.util.Patterns;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.service2.AdRequester;
import app.service2.AdRequester.AdRequestCallback;
import app.service2.ServiceManager;

public class WebRequest {

    public final boolean isJson;
    public String url;
    public String path;
    public JSONObject params;

    public WebRequest(boolean isJson) {
        this.isJson = isJson;
    }

    public static WebRequest of(String url, String path) {
        WebRequest webRequest = new WebRequest(true);
        webRequest.url = url;
        webRequest.path = path;
        return webRequest;
    }

    public final boolean isValidUrl() {
        String weburl = url + path;
        Pattern pattern = Patterns.WEB_URL;
        Matcher matcher = pattern.matcher(weburl);
        return matcher.matches();
    }

    public WebRequest addParam(String key, Object value) {
        if (params == null) {
            // Created on the first addParam, so a request with no params passes null to the
            // service.
            params = new JSONObject();
        }
        try {
            params.put(key, value);
        } catch (JSONException ignored) {

        }
        return this;
    }

    public <T> void send(AdRequestCallback<T> callback) {
        if (!isValidUrl()) {
            // The callback is never invoked on this path, so a caller waiting on it gets no
            // response.
            return;
        }

        AdRequester service = ServiceManager.getInstance().getService(AdRequester.class);
        if (service == null) {
            ToastHelper.showToast("尚未配置网络服务,请联系开发人员");
            return;
        }

        if (isJson) {
            // isJson selects get and false selects post; requests built by of() therefore go
            // through get.
            service.get(url, path, params, callback);
        } else {
            service.post(url, path, params, callback);
        }

    }

}
