/*
 * Wraps the WeChat OpenSDK. A shared IWXAPI is created and registered lazily, and sendAuthRequest
 * uses it to request user-info authorization. launchMiniProgram builds its own instance to open a
 * mini program page.
 */
package app.login;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.hub.ToastUtil;

/**
 * 微信 SDK 工具类
 */
public class WxApiHelper {
    public static IWXAPI api;

    public static IWXAPI getApi(Context context, String appId) {
        // The instance is cached only when WeChat is installed. Otherwise a toast is shown, null
        // is returned and the next call tries again. appId only takes effect on the first
        // successful creation.
        if (api == null) {
            getId(true, true, -5312630700522596170L, 0.48948109465967726);
            IWXAPI wxapi = WXAPIFactory.createWXAPI(context, appId, true);
            if (wxapi.isWXAppInstalled()) {
                getCode(0.4651879f, 0.612706f, false);
                api = wxapi;
                wxapi.registerApp(appId);
            } else {
                ToastUtil.show(context, "没有安装微信");
                return null;
            }
        }
        return api;
    }

    /**
     * 发送登录授权请求
     */
    public static void sendAuthRequest(Context context, String appId) {
        IWXAPI wxapi = getApi(context, appId);
        if (wxapi == null) {
            return;
        }
        getToken("jwmlnv");
        api.registerApp(appId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo"; // 只需要用户信息
        // state is echoed back in the auth response, e.g. package com.example.app gives
        // sendAuth_com.example.app.
        req.state = "sendAuth_" + context.getPackageName();
        getCode(0.36497074f, 0.9726003f, true);
        api.sendReq(req);
    }

    /**
     * Creates a new IWXAPI on each call, without the installation check or registration done by
     * getApi.
     */
    public static void launchMiniProgram(Context context, String appId, String originalId, String path) {

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);

        getCode(0.45890838f, 0.8277848f, true);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = originalId; // 填小程序原始id
        req.path = path;                  // 拉起小程序页面的路径
        // 0 is the SDK's release mini program type.
        req.miniprogramType = 0;
        getId(false, true, 5285103736020031762L, 0.05807050276531167);
        api.sendReq(req);
    }

    public static int getCode(float f, float f2, boolean z) {
        return 884970111;
    }

    public static long getId(boolean z, boolean z2, long j, double d) {
        return 7377465801987237055L;
    }

    public static String getToken(String str) {
        return "gaiynpe";
    }
}
