/*
 * Opens in-app web pages by turning relative page paths into full URLs under ApiUrls.getWebUrl().
 * The URL and an optional JSON page configuration go to AdUtils.openLink or directly to an
 * activity. Page configurations are built as nested maps by addToolbar, addStatusBar and
 * addButtonInfo, then serialised with QfqStringUtil.toJson. buildQuery and buildQueryNoTime add
 * query parameters for app version, channel and app id, read from the app and from the SDK
 * configuration. Several public open* methods are presets over openPage, each with its own path,
 * title and toolbar colour.
 */
package app.hub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;

import app.home2.ApiUrls;
import app.webconfig.WebPageConfig;

import java.util.HashMap;
import java.util.Map;

import app.ads.sdk.AdSdkManager;
import app.sensors.preset.AdUtils;
import app.web.WebPageActivity;
import app.shell.main.core.QfqSdkManager;

import vch.qqf.common.utils.QfqStringUtil;

/**
 * 普通页面 跳转 调度使用
 */
public class PageRouter {

    /**
     * Returns a string starting with "?" so it can be appended straight to a path; r is the
     * current time in milliseconds, so URLs built at different moments differ.
     */
    public static String buildQuery(Context appContext) {
        return "?r=" + System.currentTimeMillis() + "&_av=" + SystemInfo.getVersionName(appContext) + "&_ch=" + QfqSdkManager.getInstance().getSdkConfig().getChannel() + "&_appid=" + QfqSdkManager.getInstance().getSdkConfig().getAppId();
    }

    /**
     * Same parameters as buildQuery minus r, so the URL stays the same across calls while version,
     * channel and app id are unchanged.
     */
    public static String buildQueryNoTime(Context appContext) {
        return "?_av=" + SystemInfo.getVersionName(appContext) + "&_ch=" + QfqSdkManager.getInstance().getSdkConfig().getChannel() + "&_appid=" + QfqSdkManager.getInstance().getSdkConfig().getAppId();
    }

    public static void openPrivacyPolicy(Activity activity) {
        String _url = "page/help/privacy_protocol" + PageRouter.buildQuery(activity);
        if (activity != null && !TextUtils.isEmpty(_url)) {
            // Same prefix rule as openPage; the path built above starts with "page/", so here the
            // web base URL is always added.
            if (!_url.startsWith("http")) {
                _url = ApiUrls.getWebUrl() + _url;
            }

            HashMap result = new HashMap();
            PageRouter.addToolbar(result, "#ee4235", "隐私政策");
            PageRouter.addStatusBar(result, false);
            // Refresh, back and close buttons are turned on; back interception and pull-to-refresh
            // are turned off.
            PageRouter.addButtonInfo(result, true, true, true, false, false);

            // Starts WebPageActivity directly with the same extra keys that
            // openPageWithParams uses, rather than going through AdUtils.openLink.
            Intent i = new Intent();
            i.putExtra("ext_webView_from_url", _url);
            i.putExtra("ext_webView_pageconfig", QfqStringUtil.toJson(result));
            i.setClass(activity, WebPageActivity.class);
            activity.startActivity(i);
        }
    }

    public static void openFeedback(Activity activity) {
        HashMap result = new HashMap();
        PageRouter.addToolbar(result, "#24262C", "联系客服");
        PageRouter.addStatusBar(result, false);
        PageRouter.addButtonInfo(result, true, true, true, false, false);
        // Open type 0 with a relative path and no query string; openPage adds the web base URL.
        PageRouter.openPage(activity, 0, "page/help/feedbacklist", QfqStringUtil.toJson(result));
    }

    public static void openBindProfile(Activity activity) {
        HashMap result = new HashMap();
        PageRouter.addToolbar(result, "#ee4235", "个人资料");
        PageRouter.addStatusBar(result, false);
        PageRouter.addButtonInfo(result, true, true, true, false, false);
        PageRouter.openPage(activity, 0, "page/member/bind", QfqStringUtil.toJson(result));
    }

    public static void openPrivacyProtocol(Activity activity) {
        // Open type 1 and a null configuration go through to AdUtils.openLink unchanged; the query
        // carries a fresh timestamp.
        PageRouter.openPage(activity, 1, "page/help/privacy_protocol" + PageRouter.buildQuery(activity), null);
    }

    public static void openUserProtocol(Activity activity) {
        PageRouter.openPage(activity, 1, "page/help/protocol" + PageRouter.buildQuery(activity), null);
    }

    public static void openDebugPage(Activity activity) {
        if (activity == null) {
            return;
        }

        StringBuilder _sb = new StringBuilder(PageRouter.buildQuery(activity));

        // The component value is a fixed literal, not read at run time.
        _sb.append("&_component=").append("5.5.9");
        try {
            // The key is appended before the lookup, so exactly one of 1 or 0 always follows it.
            _sb.append("&_has_daemon=");

            // Only whether the class can be loaded matters; any exception, such as
            // ClassNotFoundException, writes 0 instead of 1.
            Class daemon = Class.forName("androidx.tool.kit.cp");
            _sb.append("1");
        } catch (Exception e) {
            _sb.append("0");
        }

        _sb.append("&_gmMediationAdSdk=").append(GMMediationAdSdk.getSdkVersion())
                .append("&_oaid=").append(AdSdkManager.getInstance().getOaid());

        // The debug path and query are joined to the web base URL here rather than left for
        // openPage to resolve.
        String _url = ApiUrls.getWebUrl() + "page/help/debug" + _sb.toString();

        PageRouter.openPage(activity, 0, _url, null);
    }

    /**
     * 打开H5页面
     * @param openType 打开方式
     * @param url 页面地址
     * @param pageConfigJson 页面配置信息JSON
     */
    public static void openPage(Activity activity, int openType, String url, String pageConfigJson) {
        // A null activity or empty url does nothing. For example, "page/help/protocol?..." gets
        // the web base URL put in front, while a url already starting with "http" is passed on as
        // is.
        if (activity != null && !TextUtils.isEmpty(url)) {
            if (!url.startsWith("http")) {
                url = ApiUrls.getWebUrl() + url;
            }

            AdUtils.openLink(openType, url, pageConfigJson, activity);
        }
    }

    /**
     * 打开H5页面
     * @param params 页面数据
     */
    public static void openPageWithParams(Context context, WebPageConfig params) {
        // params must be non-null. When an activity class is set, the URL and the config's
        // toString text go into intent extras and ActivityNavigator starts that class. Otherwise
        // openLink is used with open type 0, and context must be an Activity for the cast.
        if (params.getClazz() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("ext_webView_from_url", params.getUrl());
            bundle.putString("ext_webView_pageconfig", params.toString());

            if (!TextUtils.isEmpty(params.getSubtitle())) {
                // bottomTabName is added only when the subtitle is non-empty.
                bundle.putString("bottomTabName", params.getSubtitle());
            }


            Intent it = new Intent(context, params.getClazz());
            it.putExtras(bundle);
            ActivityNavigator.startActivity(context, it);
        } else {
            AdUtils.openLink(0, params.getUrl(), params.toString(), (Activity) context);
        }
    }

    public static void openPageWithTitle(Activity activity, String url, String title) {
        HashMap result = new HashMap();
        // When QfqStringUtil.isStringEmpty reports the title empty, the toolbar gets an empty
        // string as its title.
        PageRouter.addToolbar(result, "#ee4235", QfqStringUtil.isStringEmpty(title) ? "" : title);
        PageRouter.addStatusBar(result, false);
        PageRouter.addButtonInfo(result, true, true, true, false, false);

        PageRouter.openPage(activity, 0, url, QfqStringUtil.toJson(result));
    }

    public static void openCashout(Activity activity) {
        HashMap result = new HashMap();
        PageRouter.addToolbar(result, "#ee4235", "提现");
        PageRouter.addStatusBar(result, false);
        PageRouter.addButtonInfo(result, true, true, true, false, false);
        // Uses the query without a timestamp, unlike the protocol pages.
        PageRouter.openPage(activity, 0, "page/account/cashout" + PageRouter.buildQueryNoTime(activity), QfqStringUtil.toJson(result));
    }

    public static void openCashoutList(Activity activity) {
        HashMap result = new HashMap();
        PageRouter.addToolbar(result, "#ee4235", "提现明细");
        PageRouter.addStatusBar(result, false);
        PageRouter.addButtonInfo(result, true, true, true, false, false);
        PageRouter.openPage(activity, 0, "page/account/cashoutlist", QfqStringUtil.toJson(result));
    }

    /**
     * Each helper writes one key into params and replaces any earlier value under that key; this
     * one stores the background colour and title under "toolbar".
     */
    public static void addToolbar(Map<String, Object> params, String toolbarBgColor, String title) {
        HashMap toolbar = new HashMap();
        toolbar.put("toolbarBgColor", toolbarBgColor);
        toolbar.put("title", title);
        params.put("toolbar", toolbar);
    }

    /**
     * isPenetrable is stored as a Boolean under "statusbar"; every caller in this class passes
     * false.
     */
    public static void addStatusBar(Map<String, Object> params, boolean isPenetrable) {
        HashMap statusBar = new HashMap();
        statusBar.put("isPenetrable", isPenetrable);
        params.put("statusbar", statusBar);
    }

    /**
     * The five flags are stored as Booleans under "buttonInfo". The standard preset (true, true,
     * true, false, false) turns on hasRefresh, hasBack and hasClose and turns off
     * hasInterceptBackBtn and hasPullToRefresh.
     */
    public static void addButtonInfo(Map<String, Object> params, boolean hasRefresh, boolean hasBack, boolean hasClose, boolean hasInterceptBackBtn, boolean hasPullToRefresh) {
        HashMap pageConfig = new HashMap();
        pageConfig.put("hasRefresh", hasRefresh);
        pageConfig.put("hasBack", hasBack);
        pageConfig.put("hasClose", hasClose);
        pageConfig.put("hasInterceptBackBtn", hasInterceptBackBtn);
        pageConfig.put("hasPullToRefresh", hasPullToRefresh);
        params.put("buttonInfo", pageConfig);
    }

}
