/*
 * Implements the platform service: it appends common request parameters to URLs, picks the test or
 * production web base address, and opens pages. init sends an AppConfig to a WebView activity,
 * using the config's own class or the pageClass set through setPageClass. When neither is set, it
 * goes to AdUtils.openLink instead. buildQuery flattens the JSON from
 * RequestUtils.buildRequestJson into a query string.
 */
package app.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.sensors.preset.AdUtils;
import ads.selection.RequestUtils;

import app.config3.AppConfig;
import app.service2.PlatformService;

import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import app.shell.main.core.QfqSdkManager;

import app.hub.ActivityNavigator;

/**
 * {@link PlatformService}的实现类
 */
public class WebNavigatorImpl implements PlatformService {

    public Class pageClass;

    /**
     * 为url添加公共参数
     *
     * @param originUrl 原始的url
     * @return 添加公共参数后的url
     */
    @Override
    public String getString(String originUrl) {
        // Chooses the joiner from whether a query exists: "a.html" becomes "a.html?k=v" and
        // "a.html?x=1" becomes "a.html?x=1&k=v"; originUrl must not be null.
        String lastJoin = "?";
        if (originUrl.indexOf("?") >= 0) {
            lastJoin = "&";
        }
        return originUrl + lastJoin + buildQuery();
    }

    @Override
    public String getAppId() {
        // The base address follows isDebugEnv; UserCenterFragmentV2 appends "account/withdraw" to
        // it for its default withdraw page.
        return isDebugEnv() ? "http://test-web.example/" : "https://web.example/";
    }

    public final boolean isDebugEnv() {
        // The test environment is keyed off the SDK config's isForceUpdate flag.
        return QfqSdkManager.getInstance().getSdkConfig().isForceUpdate();
    }

    @Override
    public Class getActivityClass() {
        return pageClass;
    }

    public void setPageClass(Class clazz) {
        pageClass = clazz;
    }

    @Override
    public void init(Context context, AppConfig appConfig) {
        // An explicit class on the config wins; otherwise pageClass is filled in, which mutates
        // the caller's AppConfig.
        if (appConfig.getClazz() == null) {
            appConfig.setClazz(pageClass);
        }
        // Both the URL and the whole config string go into extras for the page; when no class is
        // available the other branch casts context to Activity, so an Activity must be passed
        // then.
        if (appConfig.getClazz() != null) {
            //跳转webview页面
            Intent intent = new Intent(context, appConfig.getClazz());
            Bundle bundle = new Bundle();
            bundle.putString("ext_webView_from_url", appConfig.getUrl());
            bundle.putString("ext_webView_pageconfig", appConfig.toString());
            intent.putExtras(bundle);
            ActivityNavigator.startActivity(context, intent);
        } else {
            //直接打开第三方网页
            AdUtils.openLink(0, appConfig.getUrl(), appConfig.toString(), (Activity) context);
        }
    }

    public final String buildQuery() {
        JSONObject signJson;
        try {
            // Malformed request JSON falls back to an empty object, which yields an empty query
            // string.
            String jsonStr = RequestUtils.buildRequestJson(null);
            signJson = new JSONObject(jsonStr);
        } catch (JSONException e) {
            signJson = new JSONObject();
            e.printStackTrace();
        }
        Iterator<String> signIte = signJson.keys();
        StringBuilder signStr = new StringBuilder();
        while (signIte.hasNext()) {
            String key = signIte.next();
            Object value = signJson.opt(key);
            // Only _token is URL-encoded as UTF-8; other values are appended via their string form
            // unencoded, and an encoding failure keeps the raw token.
            if ("_token".equals(key)) {
                String token = String.valueOf(value);
                try {
                    token = URLEncoder.encode(token, "utf-8");
                } catch (Exception ignore) {
                }
                signStr.append("&").append(key).append("=").append(token);
            } else {
                signStr.append("&").append(key).append("=").append(value);
            }

        }
        String query = signStr.toString();
        // Each pair was prefixed with "&", so the first character is dropped: "&a=1&b=2" becomes
        // "a=1&b=2"; an empty builder stays empty.
        if (query.length() > 0) {
            query = query.substring(1);
        }
        return query;
    }

}
