package app.sdk.report;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;

import java.util.HashMap;
import java.util.Map;

import app.crypto.util.NetworkUtils2;
import app.crypto.util.UrlUtils;
import app.dialog2.UrlConfig;

/**
 * The parameters union reports carry: device ids, phone and network (putCommonParams), and the
 * game's version code, package and account, with the union account cookies when asked
 * (putAccountParams).
 */
public final class ReportParamHelper {

    private static Context appContext;

    private ReportParamHelper() {
    }

    /**
     * Keeps the application context for reports made without one.
     */
    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public static void putCommonParams(Map<String, String> params, Context context) {
        Context ctx = context != null ? context : appContext;
        HashMap<String, String> ids = new HashMap<>();
        UrlUtils.putDeviceIds(ctx, ids);
        params.putAll(ids);
        params.put("model", Build.MODEL);
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("nt", NetworkUtils2.getNetworkName(ctx));
    }

    /**
     * Empty openId and authToken are left out.
     */
    public static void putAccountParams(Map<String, String> params, Context context, int versionCode,
                                        String packageName, String openId, String authToken,
                                        boolean includeCookies) {
        putCommonParams(params, context);
        params.put("versionCode", String.valueOf(versionCode));
        params.put("packageName", packageName);
        if (!TextUtils.isEmpty(openId)) {
            params.put("openid", openId);
        }
        if (!TextUtils.isEmpty(authToken)) {
            params.put("authtoken", authToken);
        }
        if (includeCookies) {
            String cookies = CookieManager.getInstance().getCookie(UrlConfig.jointAccountUrl);
            if (!TextUtils.isEmpty(cookies)) {
                params.put("cookie", cookies);
            }
        }
    }
}
