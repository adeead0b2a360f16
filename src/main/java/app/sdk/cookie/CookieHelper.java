package app.sdk.cookie;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.CookieManager;

import app.zenvario.OrderDetail;
import app.dialog2.UrlConfig;
import app.crypto.util.AppUtils;
import app.crypto.util.DeviceIds;
import app.log.Logger;
import app.crypto.util.UrlUtils;
import app.dialog2.ChannelInfoManager;
import app.pay.PayOrder;

import com.vivo.unionsdk.utils.MiitHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CookieHelper {
    public static OrderDetail getUserSession(String url) {
        Map<String, String> cookieMap = parseCookies(url);
        String vivoToken = cookieMap.get("vivo_account_cookie_iqoo_vivotoken");
        String opentoken = cookieMap.get("vvf_opentoken");
        String openid = cookieMap.get("vvf_subopenid");
        String phone = cookieMap.get("vvf_phone");
        String openidCookie = cookieMap.get("vivo_account_cookie_iqoo_openid");
        Logger.debug("CookieHelpers", "openid:" + openid);
        OrderDetail detail = new OrderDetail();
        detail.setPhone(phone);
        detail.setSubOpenId(openid);
        detail.setOpenToken(opentoken);
        detail.setVivoToken(vivoToken);
        detail.setAccountOpenId(openidCookie);
        return detail;
    }

    public static void reportCookieInfo(Context context, String url) {
        if (context == null || !DomainChecker.isAllowedUrl(url)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        if (!trySyncCookies(context, url)) {
            params = buildCookieParams(context, null, null);
        }
        params.put("", String.valueOf(Build.VERSION.SDK_INT));
        params.put("", Build.VERSION.RELEASE);
        String packageName = context.getPackageName();
        params.put("", packageName);
        if (!TextUtils.isEmpty(url) && url.contains("packageName")) {
            Map<String, String> urlParams = UrlUtils.parseQuery(url);
            if (urlParams != null && urlParams.containsKey("packageName")) {
                params.put("", urlParams.get("packageName"));
            }
        }
        int clientSdkVersion = 0;
        params.put("vvc_origin", String.valueOf(clientSdkVersion));
        params.put("vvc_sdkversion", AppUtils.getSdkVersion(context));
        params.put("vvc_channel_info", ChannelInfoManager.getInstance().getChannelInfo());
        params.put("", AppUtils.isFeatureEnabled() ? "1" : "0");
        params.put("vvc_sdk_support", "1");
        String domain = "";
        setCookies(domain, params);
    }

    public static String getCookie2(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        return cookieManager.getCookie(url);
    }

    public static Map<String, String> parseCookies(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        String cookies = cookieManager.getCookie(url);

        Map<String, String> cookieMap = new HashMap<>();

        if (TextUtils.isEmpty(cookies)) {
            return cookieMap;
        }
        String[] cookieArray = cookies.split(";");
        for (String cookie : cookieArray) {
            if (!TextUtils.isEmpty(cookie)) {
                String[] feildValue = cookie.split("=");
                if (feildValue.length == 2) {
                    cookieMap.put(feildValue[0].trim(), feildValue[1]);
                }
            }
        }
        return cookieMap;
    }


    public static PayOrder getCredentials(String url) {
        Map<String, String> cookieMap = parseCookies(url);
        String openid = cookieMap.get("vivo_account_cookie_iqoo_openid");
        String subOpenId = cookieMap.get("vvf_subopenid");
        String vivoToken = cookieMap.get("vivo_account_cookie_iqoo_vivotoken");
        PayOrder credentials = new PayOrder(openid,
                subOpenId,
                vivoToken);
        return credentials;
    }


    public static HashMap<String, String> buildCookieParams(Context context, String vivoToken, String openid) {
        HashMap<String, String> params = new HashMap<>();
        addDeviceParams(params, context);
        params.put("", UrlConfig.encode(DeviceIds.getDeviceId()));
        params.put("vvc_model", UrlConfig.encode(DeviceIds.getSecondaryId()));
        params.put("vvc_openid", UrlConfig.encode(openid));
        params.put("", UrlConfig.encode(vivoToken));
        params.put("vvc_elapsedtime", UrlConfig.encode(String.valueOf(SystemClock.elapsedRealtime())));
        params.put("", CookieSigner.signMap(context, params));
        return params;
    }

    @TargetApi(21)
    public static void clearCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(null);
        } else {
            cookieManager.removeAllCookie();
        }
        cookieManager.flush();
    }

    public static void setCookies(String url, Map<String, String> params) {
        if (url == null || params == null || params.size() <= 0) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String key = entry.getKey();
            String value = entry.getValue();
            String str = key + "=" + value + ";path=/;";
            cookieManager.setCookie(url, str);
        }
    }


    public static void addDeviceParams(HashMap<String, String> params, Context context) {
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            MiitHelper.b_2 idInfo = DeviceIds.loadDeviceIds(context);
            if (idInfo != null) {
                params.put("", UrlConfig.encode(idInfo.getOaid()));
                params.put("", UrlConfig.encode(idInfo.getVaid()));
                params.put("", UrlConfig.encode(idInfo.getAaid()));
            } else {
                params.put("", "");
                params.put("", "");
                params.put("", "");
            }
        }
        if (context != null) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            boolean mIsLogin = sharedPreferences.getBoolean("com.vivo.unionsdk.IS_LOGIN", false);
            if (mIsLogin) {
                params.put("", UrlConfig.encode(DeviceIds.getImei(context)));
            }
        }
    }

    public static boolean trySyncCookies(Context context, String url) {
        if (context == null || !DomainChecker.isAllowedUrl(url)) {
            return false;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        String cookies = cookieManager.getCookie(url);
        if (TextUtils.isEmpty(cookies)) {
            return false;
        }
        String[] cookieArray = cookies.split(";");
        String openIdCookie = "";
        String vivoTokenCookie = "";
        for (String cookie : cookieArray) {
            if (!TextUtils.isEmpty(cookie)) {
                String[] feildValue = cookie.split("=");
                if (feildValue.length == 2) {
                    if (TextUtils.equals(feildValue[0].trim(), "vivo_account_cookie_iqoo_vivotoken")) {
                        vivoTokenCookie = feildValue[1];
                    } else if (TextUtils.equals(feildValue[0].trim(), "vivo_account_cookie_iqoo_openid")) {
                        openIdCookie = feildValue[1];
                    }
                }
            }
        }
        String domain = url.contains("") ? "" : url;
        setCookies(domain, buildCookieParams(context, vivoTokenCookie, openIdCookie));
        return true;
    }
}
