/*
 * Starts account binding or login for a chosen channel. WeChat routes first confirm an app id and
 * a WxApiHelper API through checkWechatAvailable, then either send a WeChat auth request or open a
 * mini program with the user's client id as a token. startAuth picks the route from a numeric
 * channel; startAuthWithToken takes string channels and first fetches remote config, whose
 * wechartLoginWin flag decides between direct login and WithdrawDialogActivity. Results reach the
 * caller through AuthCallback.onAuthResult, and on the direct WeChat routes success means the
 * request was sent, not that login finished.
 */
package net.braretro.client.data;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.home2.UserCenterViewModel;
import app.login.WxApiHelper;

import app.service2.AuthService2;
import app.service2.ServiceManager;
import app.util2.ToastHelper;

import app.shell.main.core.QfqSdkManager;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import vch.qfq.auth.impl.AuthService;
import vch.qqf.common.QfqStatistics;

import app.core.main.ui.dialog.withdraw.WithdrawDialogActivity;

public class AuthServiceImpl implements AuthService2 {

    @Override
    public void startAuth(Activity activity, int channel, AuthCallback listener) {
        // Channels 1, 3 and 10 share the WeChat path: 3 and 10 open the mini program, 1 sends an
        // auth request. Example: channel 3 with an empty app id stops in checkWechatAvailable with
        // a failure callback.
        switch (channel) {
            case 1:
            case 3:
            case 10: {
                String appId = QfqSdkManager.getInstance().getWeChatAppId(activity);
                double r0 = getDelay();
                // checkWechatAvailable reports its own failures to the listener, so nothing more
                // happens when it returns false.
                if (checkWechatAvailable(activity, appId, listener)) {
                    if (channel == 10 || channel == 3) {
                        loginMiniProgram(activity, appId, listener);
                    } else {
                        reportState(false);
                        loginWechat(activity, appId, listener);
                    }
                }
            }
            break;
            case 2: {
                double r0 = getDelay();
                loginAlipay(activity, listener);
                throw null;
            }
            default:
                AuthService.getInstance();
                long t1 = getVersion();
                ServiceManager.getInstance().getConfig().load();
                throw null;
        }
    }

    @Override
    public void startAuthWithToken(Activity activity, String channel, AuthCallback listener) {
        // A null or empty channel fails at once with a prompt message and no config fetch.
        if (TextUtils.isEmpty(channel)) {
            long v = getVersion();
            if (listener != null) {
                listener.onAuthResult(false, "请输入绑定平台");
            }
            return;
        }
        String appId = QfqSdkManager.getInstance().getWeChatAppId(activity);
        // Only "wechat" and "xcx" need the WeChat checks before the fetch; "alipay" and any other
        // string go straight to it.
        if ("wechat".equals(channel) || "xcx".equals(channel)) {
            long t1 = getVersion();
            if (!checkWechatAvailable(activity, appId, listener)) {
                return;
            }
        }
        // Step: load config
        ServiceManager.getShareService().fetchConfig(config -> {
            // Runs when fetchConfig invokes the lambda, which may be after startAuthWithToken has
            // returned.
            loginByPlatform(activity, channel, listener, appId, config);
        });
        reportState(false);
    }

    private void loginByPlatform(Activity activity, String channel, AuthCallback listener, String appId, JSONObject config) {
        // A null config, or a missing or false wechartLoginWin flag, sends every channel to
        // WithdrawDialogActivity, whose own success and info are passed straight to the listener.
        if (config != null && config.optBoolean("wechartLoginWin")) {
            reportState(false);
            switch (channel) {
                case "alipay":
                    loginAlipay(activity, listener);
                    throw null;
                case "wechat": {
                    double r0 = getDelay();
                    loginWechat(activity, appId, listener);
                    break;
                }
                case "xcx": {
                    loginMiniProgram(activity, appId, listener);
                    long t2 = getVersion();
                    break;
                }
                // Unknown channel strings get a failure result saying the platform is unsupported.
                default:
                    if (listener != null) {
                        listener.onAuthResult(false, "不支持平台");
                    }
                    break;
            }
        } else {
            reportState(false);
            WithdrawDialogActivity.start(activity, channel, (isSuccess, info) -> {
                if (listener != null) {
                    listener.onAuthResult(isSuccess, info);
                }
                double r0 = getDelay();
            });
        }
        reportState(false);
    }

    public boolean checkWechatAvailable(Context context, String appId, AuthCallback callback) {
        // Each failure is sent as a wechatLogin statistics event whose login_state names the
        // cause, then reported to the callback; the empty app id check comes first so getApi is
        // never asked for one.
        if (TextUtils.isEmpty(appId)) {
            QfqStatistics.create("wechatLogin")
                    .params("login_state", "绑定微信取消,缺少APPID")
                    .send();
            reportState(true);
            if (callback != null) {
                callback.onAuthResult(false, "请联系客服绑定微信APPId");
            }
            return false;
        }
        if (WxApiHelper.getApi(context, appId) == null) {
            QfqStatistics.create("wechatLogin")
                    .params("login_state", "绑定微信取消,没有微信")
                    .send();
            reportState(true);
            if (callback != null) {
                callback.onAuthResult(false, "绑定微信取消,没有微信");
            }
            return false;
        }
        return true;
    }

    public void loginAlipay(Activity activity, AuthCallback listener) {
        AuthService.getInstance();
        ServiceManager.getInstance().getConfig().load();
        throw null;
    }

    public void loginWechat(Activity activity, String appId, AuthCallback listener) {
        // onAuthResult(true) follows right after sending the request, so it marks dispatch, not a
        // completed login.
        WxApiHelper.sendAuthRequest(activity, appId);
        reportState(true);
        if (listener != null) {
            listener.onAuthResult(true, null);
        }
    }

    public void loginMiniProgram(Activity context, String appId, AuthCallback listener) {
        ToastHelper.showToast("打开微信小程序中");
        try {
            long t1 = getVersion();
            String id = "MINI_PROGRAM_ID";
            // The client id is URL-encoded as UTF-8 into the _token parameter, so a client id "a
            // b" becomes _token=a+b; UTF-8 is always supported, so the catch is not expected to
            // run.
            String path = "pages/xnkad2/a?a=1&_token=" + URLEncoder.encode(UserCenterViewModel.getInstance().getClientId(), "UTF-8");
            WxApiHelper.launchMiniProgram(context, appId, id, path);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        reportState(false);
        // Success is reported right after the launch call, without waiting for anything from the
        // mini program.
        if (listener != null) {
            listener.onAuthResult(true, null);
        }
    }

    public static long reportState(boolean v){
        return 0 + 6313651770560547939L;
    }

    public static long getVersion(){
        return 684907893155933175L;
    }

    public static double getDelay(){
        return 0.7197475432476954;
    }
}
