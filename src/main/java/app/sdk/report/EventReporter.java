package app.sdk.report;

import android.content.Context;
import android.text.TextUtils;

import app.zenvario.OrderDetail;
import app.zenvario.SessionManager;
import app.dialog2.UrlConfig;
import ads.selection.AppUtil;
import app.crypto.util.DeviceIds;
import app.crypto.util.NetworkUtils2;
import app.dialog2.ChannelInfoManager;
import app.union.sdk.net.HttpClient;
import app.union.sdk.api.PayOrder;
import union.sdk.init.AppBridge;

import java.util.HashMap;

public class EventReporter {
    /** Where the union events (reportEvent) go. */
    public static final String REPORT_EVENT_URL = UrlConfig.jointUrl + "/report/event";

    public static void reportAppStart(Context context, boolean isSuccess, String message) {
        try {
            reportEvent(context, "9043",
                    AppUtil.getAppVersion(context, context.getPackageName()),
                    isSuccess ? "1" : "0",
                    message,
                    NetworkUtils2.getNetworkName(context),
                    NetworkUtils2.getLocalIpAddress());
        } catch (Exception ignored) {
            // Reporting failures are ignored.
        }
    }

    public static void syncCookies(Context context) {
        ReportParamHelper.init(context);
    }

    public static void reportOrder(Context context, PayOrder payOrder) {
        HashMap<String, String> params = new HashMap<>();
        ReportParamHelper.putCommonParams(params, context);
        params.put("model", DeviceIds.getSecondaryId());
        params.put("version", "1.0.0");
        params.put("", DeviceIds.getDeviceId());
        params.put("appid", payOrder.getAppId());
        if (!TextUtils.isEmpty(payOrder.getOrderNumber())) {
            params.put("orderNumber", payOrder.getOrderNumber());
        }
        if (!TextUtils.isEmpty(payOrder.getCpOrderNumber())) {
            params.put("cpOrderNumber", payOrder.getCpOrderNumber());
        }
        params.put("channelInfo", ChannelInfoManager.getInstance().getChannelInfo());
        params.put("sdkversion", "4.7.4.1");
        HttpClient.request(UrlConfig.reportChannelUrl,
                params,
                new ReportCallback(context),
                new ReportResponseParser());

    }

    public static void reportEvent(Context context, String eventCode, String... params) {
        if (!TextUtils.isEmpty(eventCode) && context != null) {
            HashMap<String, String> reportParams = new HashMap<>();
            reportParams.put("key", eventCode);
            for (int i = 1; i <= params.length; i++) {
                reportParams.put("custom" + i, params[i - 1]);
            }
            fillAccountParams(reportParams, context);
            send(reportParams);
        }
    }

    /** Sends an event whose parameters are filled (key and the account's common ones). */
    public static void send(HashMap<String, String> params) {
        HttpClient.request(REPORT_EVENT_URL, params, null, new ReportResponseParser());
    }

    public static void reportLoginResult(Context context, boolean success, String result) {
        EventReporter.reportAppStart(context, success, result);
    }

    public static void fillAccountParams(HashMap<String, String> params, Context context) {
        String packageName = context.getPackageName();
        OrderDetail detail = SessionManager.getInstance().getOrderDetail(packageName);
        String openId = null;
        String authToken = null;
        if (detail != null) {
            openId = detail.getOpenId();
            authToken = detail.getAuthToken();
        }
        addAllParams(params,
                context,
                AppBridge.getVersionCode(context, packageName),
                packageName,
                openId,
                authToken,
                true);
    }

    public static void addCommonParams(HashMap<String, String> params,
                                       Context context,
                                       int returnCode,
                                       String packageName,
                                       String openId) {
        addBaseParams(params, context, returnCode, packageName, openId, true);
    }

    public static void addParams(HashMap<String, String> params,
                                 Context context,
                                 int returnCode,
                                 String packageName,
                                 String openId,
                                 String authToken) {
        addAllParams(params, context, returnCode, packageName, openId, authToken, true);
    }

    public static void addAllParams(HashMap<String, String> params,
                                    Context context,
                                    int returnCode,
                                    String packageName,
                                    String openId,
                                    String authToken,
                                    boolean includeCookies) {
        ReportParamHelper.putAccountParams(params, context, returnCode, packageName, openId, authToken, includeCookies);
    }

    public static void addBaseParams(HashMap<String, String> params,
                                     Context context,
                                     int returnCode,
                                     String packageName,
                                     String openId,
                                     boolean includeCookies) {
        ReportParamHelper.putAccountParams(params, context, returnCode, packageName, openId, null, includeCookies);
    }

    // Intentionally does nothing.
    public static void reportSimpleEvent(Context context, String eventCode) {}
}
