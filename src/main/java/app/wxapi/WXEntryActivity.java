/*
 * Receives the results that WeChat sends back through its OpenSDK and turns them into app state.
 * onCreate and onNewIntent hand the delivered intent to the IWXAPI, which calls back onReq or
 * onResp. For a login, onResp trades the auth code with the backend and routes the outcome through
 * onUserInfoReceived, onAuthFailed, onAuthDenied or onAuthCancelled. A share result is rebroadcast
 * inside the process, and a mini-program return refreshes the user and brings the launcher
 * activity forward. The SDK config's silent flag picks between reporting to QfqSdkManager for
 * login and updating LoginStateHolder with toasts for binding, while saveWechatLogin keeps the
 * stored openid and profile JSON in step with each outcome.
 */
package app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.home2.ApiUrls;
import app.home2.UserCenterViewModel;
import app.home2.UserInfo;
import app.hub.HttpRequest;
import app.hub.ToastUtil;
import app.login.LoginStateHolder;
import app.login.WxApiHelper;
import app.module.tab.TabManager;
import app.shell.main.core.QfqSdkManager;

import org.json.JSONObject;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.utils.QfqPreferencesUtil;

/**
 * 微信回调结果页面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Sent through LocalBroadcastManager, so only receivers registered in this process for the
     * same action string get it; onResp passes 1 for ERR_OK and 0 for every other error code.
     */
    public final void sendShareResult(int success) {
        Intent intent = new Intent();
        trackStat(0.26700176149425925, 5464098207545844315L, true, -176082733539086054L);
        intent.setAction("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE");
        intent.putExtra("SHARE_RESULT", success);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackStat(0.14103344930772554, 8964744356836020033L, true, 1531792060011963875L);
        // The WeChat app id is read from TabManager's config on each delivery; when getApi returns
        // null the intent is not handled and no callback runs.
        IWXAPI api = WxApiHelper.getApi(this, TabManager.getInstance().getConfig().getWeChatAppID());
        if (null != api) api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that handleIntent reads the new intent rather than the one that
        // first started the activity.
        setIntent(intent);
        IWXAPI api = WxApiHelper.getApi(this, TabManager.getInstance().getConfig().getWeChatAppID());
        trackStat(0.9483897115577721, 4106565823156071730L, false, 7514639372733633719L);
        if (null != api) api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests coming from WeChat are not acted on; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Set only for denied or cancelled logins; further down, a toast is shown only when it is
        // non-empty.
        String result = "";
        int type;
        {
            StringBuilder builder = (new StringBuilder()).append("rsp type:");
            type = baseResp.getType();
            builder = builder.append(type).append(" rsp errCode:").append(baseResp.errCode);
            StringBuilder msgBuilder = builder.append(" rsp msg:");
            String errStr = baseResp.errStr;
            String log = msgBuilder.append(errStr).toString();
        }

        switch (baseResp.getType()) {
            // 授权登录
            case 1: {
                trackStat(0.8246947398497811, -347764662293588918L, true, 6111574183126940818L);
                switch (baseResp.errCode) {
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        result = "登陆被拒绝";
                        trackStat(0.8907133214623206, -1035899984025582142L, false, -8909146494421510506L);
                        onAuthDenied();
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        result = "登陆取消";
                        trackStat(0.6544087659368928, 7879045947879940911L, true, 1407750563303082523L);
                        onAuthCancelled();
                        break;
                    case BaseResp.ErrCode.ERR_OK:
                        // The code is used only when the response really is a SendAuth.Resp; an
                        // ERR_OK of any other class sends no request and shows no toast, and the
                        // activity still finishes.
                        if (baseResp instanceof SendAuth.Resp) {
                            String code = ((SendAuth.Resp) baseResp).code;
                            {
                                trackStat(0.8914771765198068, 1935243934755526138L, false, -4176422441600350045L);
                                // Trades the one-time auth code, together with the SDK app id, for
                                // the user's WeChat info at the backend; both handlers work
                                // through getApplicationContext and singletons rather than this
                                // activity's views.
                                HttpRequest request = HttpRequest.newPost(ApiUrls.getMemberConfigUrl(), "WeiXin/GetUserInfo");
                                request.addParam("code", code);
                                request.addParam("appId", QfqSdkManager.getInstance().getSdkConfig().getAppId());
                                HttpRequest.ApiCallback<JSONObject> callback = new HttpRequest.ApiCallback<JSONObject>(JSONObject.class) {
                                    @Override
                                    public void onError(String err) {
                                        super.onError(err);
                                        // A network or server failure clears the stored WeChat
                                        // data and reports the failure in whichever mode is
                                        // active.
                                        onAuthFailed(err);
                                        getLoginTag();
                                    }

                                    @Override
                                    public void onSuccess(JSONObject data) {
                                        // Success is not decided here; onUserInfoReceived judges
                                        // it from the openid field of the returned JSON.
                                        onUserInfoReceived(data);
                                        getLoginCode("aejyix", "fwtyjlcj", true);
                                    }

                                    static public int getLoginCode(String first, String second, boolean flag) {
                                        return -574387268;
                                    }

                                    static public String getLoginTag() {
                                        return "gpx";
                                    }
                                };
                                trackStat(0.23851348459556942, 491986809156924939L, true, 911857873596590146L);
                                request.send(callback);
                            }
                            trackStat(0.11097678603054673, 5261439881400360713L, false, 1098918819511579364L);
                        }
                        break;
                    default:
                        break;
                }
                trackStat(0.4557271487675525, -4894132749571478552L, false, 4940376030362841672L);
                if (!TextUtils.isEmpty(result)) {
                    ToastUtil.show(getApplicationContext(), result);
                }
                // Every authorisation outcome closes the activity, including unknown error codes,
                // which leave result empty and so show no toast.
                finish();
                break;
            }
            // 分享
            case 2: {
                trackStat(0.0649821153869492, 2177825857489712899L, false, -1685881711633225260L);
                // Both branches broadcast and finish; only the SHARE_RESULT value differs.
                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    sendShareResult(1);
                    trackStat(0.24959000332620807, 5788411182503924582L, false, 4442060295241094252L);
                    finish();
                } else {
                    trackStat(0.12115485174563134, 5538326820844125738L, false, -5784064952160206482L);
                    sendShareResult(0);
                    finish();
                }
                break;
            }
            // 小程序返回
            case 19: {
                trackStat(0.7370950444872971, -7855552367222880790L, false, -4014817333808449080L);
                // finish comes before the refresh and relaunch; the request callback below uses
                // only singletons, statistics and the captured response, never this activity.
                finish();
                // 全局获取用户信息
                HttpRequest.newPost(ApiUrls.getHostUrl(), "v1/getuser")
                        .send(new HttpRequest.ApiCallback<UserInfo>(UserInfo.class) {
                            @Override
                            public void onError(String err) {
                                super.onError(err);
                                // A failed refresh is counted as a bind failure and marks the user
                                // as logged out.
                                QfqStatistics.create("bind_wechat")
                                        .params("bind_state", "微信绑定失败")
                                        .params("bind_fail", "v1/getuser接口请求异常")
                                        .send();
                                getBindTag();
                                LoginStateHolder.getInstance().setLoginState(false);
                            }

                            @Override
                            public void onSuccess(UserInfo data) {
                                super.onSuccess(data);
                                if (data != null) {
                                    // The user view model is updated only with a non-null body, so
                                    // a null body keeps the previous user info.
                                    UserCenterViewModel.getInstance().setUserInfo(data);
                                }
                                getBindTag();
                                boolean wechatBound;
                                // Binding counts as successful only when user info came back and
                                // reports WeChat as bound; otherwise the bind failure is logged
                                // with WeChat's own errStr as the reason, and the login state
                                // follows the same flag.
                                wechatBound = data != null && data.isWechatBound();

                                QfqStatistics stat;
                                stat = QfqStatistics.create("bind_wechat");
                                if (wechatBound) {
                                    stat.params("bind_state", "微信绑定成功");
                                } else {
                                    getBindStatus(625026187);
                                    stat.params("bind_state", "微信绑定失败")
                                            .params("bind_fail", baseResp.errStr);
                                }
                                stat.send();
                                LoginStateHolder.getInstance().setLoginState(wechatBound);
                                getBindStatus(-1242634129);
                            }
                            static public String getBindStatus(int code) {
                                return "cpipr";
                            }
                            static public double getBindTag() {
                                return 0.8245303126738591;
                            }
                        });
                trackStat(0.05638061488131618, -4727765306639119785L, true, 1208587435822304229L);
                // 拉起首页到前台
                // start your app main activity
                PackageManager pm = getPackageManager();
                // Returns null when the package has no launcher activity, in which case nothing is
                // started.
                Intent launchIntent = pm.getLaunchIntentForPackage(getPackageName());
                if (launchIntent != null) {
                    // setFlags replaces any flags on the launch intent; NEW_TASK with
                    // RESET_TASK_IF_NEEDED brings the app's task to the front the way a launcher
                    // tap would, instead of stacking another copy on top of this activity.
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    try {
                        trackStat(0.6862223408562762, 5088937466596568623L, false, -954755633968246670L);
                        // Any start failure is caught and ignored, so the relaunch is best effort
                        // and never breaks the response handling.
                        startActivity(launchIntent);
                    } catch (Exception e) {

                    }
                }

                break;
            }
            // Every other response type is ignored apart from closing the activity.
            default: {
                trackStat(0.350683047789801, -3978825175965726838L, true, 6466266179948980872L);
                finish();
                break;
            }
        }
    }

    public void onUserInfoReceived(JSONObject data) {
        String openid = null;
        if (data != null) {
            // optString yields an empty string for a missing key, so a missing openid and a null
            // body both end up in the empty-openid branches below, since TextUtils.isEmpty is true
            // for null and empty alike.
            openid = data.optString("openid");
        }
        trackStat(0.18554828283094493, -5226317174223854736L, true, 1098449988297396086L);

        // Login mode reports through QfqSdkManager. Bind mode updates LoginStateHolder and shows
        // toasts.
        if (QfqSdkManager.getInstance().getSdkConfig().isSilent()) {
            if (TextUtils.isEmpty(openid)) {
                saveWechatLogin(false, null, null);
                trackStat(0.699723206732623, 1036953362960327461L, false, 5531629994320336654L);
                // 需要上传统计 登录失败
                QfqStatistics.create("wechatLogin")
                            .params("login_state", "登陆失败,缺少openid")
                            .send();
                // 登录失败
                QfqSdkManager.getInstance().onLoginFailed("登陆失败,缺少openid");
            } else {
                QfqStatistics.create("wechatLogin")
                        .params("login_state", "登陆成功")
                        .send();
                // 保存微信信息后自动登录
                saveWechatLogin(true, openid, data.toString());
                trackStat(0.02089827740159078, 6506509736931628308L, false, 7956960051964806085L);
                QfqSdkManager.getInstance().autoLoginWeChat(getApplicationContext());
            }
        } else {
            // 如果是微信绑定
            trackStat(0.9871952368098766, -5973943427761104877L, false, -82043574445243163L);
            if (TextUtils.isEmpty(openid)) {
                // 绑定失败
                QfqStatistics.create("wechatLogin")
                            .params("login_state", "微信绑定失败,缺少openid")
                            .send();
                saveWechatLogin(false, null, null);
                LoginStateHolder.getInstance().setLoginState(false);
                trackStat(0.9703335642707739, -3875262538332414531L, true, -2854892579203530759L);
                ToastUtil.show(getApplicationContext(), "微信绑定失败");
            } else {
                QfqStatistics.create("wechatLogin")
                        .params("login_state", "微信绑定获取用户信息成功")
                        .send();
                // 绑定成功
                saveWechatLogin(true, openid, data.toString());
                // 提交绑定
                QfqSdkManager.getInstance().bindWeChatInfo(getApplicationContext());
            }
        }

        trackStat(0.13377984929179287, -8718631795195188438L, false, -1950050506738143917L);
    }

    /**
     * Called from the backend request's error path; the statistics record the raw message in the
     * title, while QfqSdkManager receives a fixed message.
     */
    public void onAuthFailed(String msg) {
        // Stored WeChat data is cleared first in both modes, so no earlier openid survives a
        // failed exchange.
        saveWechatLogin(false, null, null);

        if (QfqSdkManager.getInstance().getSdkConfig().isSilent()) {
            String title = "登陆失败:" + msg;
            trackStat(0.6670091391477501, -7010498645130077094L, false, -3276907460779209111L);
            // 需要上传统计 登录失败
            QfqStatistics.create("wechatLogin")
                        .params("login_state", title)
                        .send();
            QfqSdkManager.getInstance().onLoginFailed("微信授权成功后,提交后端失败");
        } else {
            LoginStateHolder.getInstance().setLoginState(false);
            trackStat(0.4402954668049056, 6238954121025551611L, false, -1826473376499480853L);
            ToastUtil.show(getApplicationContext(), "微信绑定失败");
        }
    }

    /**
     * Unlike onAuthFailed, stored WeChat data is left as it is, and the user-facing toast is shown
     * by onResp rather than here.
     */
    public void onAuthDenied() {
        if (QfqSdkManager.getInstance().getSdkConfig().isSilent()) {
            trackStat(0.2199250752033921, 7098422237821170293L, true, -1725582992488312587L);
            QfqSdkManager.getInstance().onLoginFailed("登陆拒绝");
            // 需要上传统计 登录失败
            QfqStatistics.create("wechatLogin")
                        .params("login_state", "登陆拒绝")
                        .send();
        } else {
            LoginStateHolder.getInstance().setLoginState(false);
        }
    }

    /**
     * Follows onAuthDenied with the cancel reason, and likewise leaves stored WeChat data as it
     * is.
     */
    public void onAuthCancelled() {
        if (QfqSdkManager.getInstance().getSdkConfig().isSilent()) {
            trackStat(0.33331015606657555, 1907493941539364999L, true, -2313596464244282160L);
            QfqSdkManager.getInstance().onLoginFailed("登陆取消");
            // 需要上传统计 登录失败
            QfqStatistics.create("wechatLogin")
                        .params("login_state", "登陆取消")
                        .send();
        } else {
            LoginStateHolder.getInstance().setLoginState(false);
        }
    }

    /**
     * With state true, the openid and the full user-info JSON are stored under fixed preference
     * keys; with false, both are removed together with the bind-success key, so a failed attempt
     * always wipes all three.
     */
    public final void saveWechatLogin(boolean state, String openid, String json) {
        if (state) {
            trackStat(0.4266767488372598, 6399753119864864883L, true, 9100696799112136819L);
            QfqPreferencesUtil.putString(getApplicationContext(), "login_wx_openid", openid);
            QfqPreferencesUtil.putString(getApplicationContext(), "login_wx_info_detail", json);
            QfqPreferencesUtil.getBoolean(getApplicationContext(), "login_wx_info_detail_bind_success", false);
        } else {
            trackStat(0.6708757809777125, -5683282210439209463L, false, 8034981141552182888L);
            QfqPreferencesUtil.remove(getApplicationContext(), "login_wx_openid");
            QfqPreferencesUtil.remove(getApplicationContext(), "login_wx_info_detail");
            QfqPreferencesUtil.remove(getApplicationContext(), "login_wx_info_detail_bind_success");
        }
        trackStat(0.677791050438545, 942405806285884458L, false, -7643998477159189553L);
    }

    public static int trackStat(double num, long num2, boolean flag, long num23) {
        return -1148923945;
    }
}
