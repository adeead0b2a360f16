/*
 * Drives app start-up and user login around the ad SDK through one shared instance. init runs in
 * the main process only: it stores the config and fills in its channel, app id and md5 from
 * manifest meta-data. It then builds the InitCallback and records whether privacy was accepted.
 * initSdk must come after init and after privacy acceptance; it builds an AppConfig and hands it
 * with that callback to AdManager.init. A successful init leads into checkLoginFlow or
 * loginWithOpenId, which bind WeChat, refresh user info, publish SDK info and report the outcome.
 * loginSuccess (null means no result yet), loginStep, retryCount and the callbacks list are
 * shared, and every path reports through notifyLoginResult.
 */
package app.shell.main.core;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.bytedance.hume.readapk.HumeSDK;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;

import ad.sdk.core.api.AdManager;
import platform.sdk.base.entry.AppConfig;
import platform.sdk.base.entry.InitCallback;
import ad.sdk.core.api.MediaCallbacks;
import ads.selection.JumpRouter;
import app.sensors.preset.AdUtils;
import app.sensors.preset.SensorsPresetHelper;
import app.sensors.preset.ServiceLocator;

import app.data.api.model.bean.MemberInfo;
import app.data.api.model.bean.AdTemplate;

import app.update.model.DefaultUpdateCallback;
import app.update.model.UpdateCallback;
import app.update.model.UpdateDismissListener;
import app.update.model.UpdateInfo;
import app.home2.ApiUrls;
import app.home2.UserCenterViewModel;
import app.home2.UserInfo;
import app.hub.HttpRequest;
import app.hub.SystemInfo;
import app.hub.ToastUtil;
import app.login.LoginStateHolder;
import app.config2.AdConfigCache;
import app.module.tab.TabManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.shell.main.R;
import app.data.model.ApiResponse;
import app.ad.loader.impl.ConfigLoader;
import app.ad.loader.impl.StatisticsSender;
import app.ad.loader.impl.ReportEventSender;
import app.ad.loader.impl.DataConfigLoader;
import app.ad.loader.impl.NetworkLoader;
import app.ad.loader.impl.AdLoaderImpl;
import app.privacy.SplashManager;
import app.privacy.PrivacyActivity;

import org.json.JSONException;
import org.json.JSONObject;

import vch.qqf.common.QfqBaseInitializer;
import vch.qqf.common.QfqStatistics;
import vch.qqf.common.bean.QfqSdkInfo;
import vch.qqf.common.report.QfqReportEvent;
import vch.qqf.common.service.QfqService;
import vch.qqf.common.utils.QfqPreferencesUtil;
import vch.qqf.common.utils.QfqStringUtil;

/**
 * QFQ SDK管理器，单例
 */
public class QfqSdkManager {

    public static final String TAG = "suhvwxphmt7";

    /**
     * Eagerly built shared instance; the static helpers and initWeChat reach the state through it.
     */
    public static final QfqSdkManager INSTANCE = new QfqSdkManager();
    /**
     * Process-wide foreground flag: registerLifecycle posts true on ON_START and false on ON_STOP
     * through setValue, which LiveData only allows on the main thread.
     */
    public static final MutableLiveData<Boolean> loginLiveData = new MutableLiveData<>();
    //登陆结果回调
    public final List<UpdateCallback> callbacks;
    //是否登录成功
    public Boolean loginSuccess;

    /**
     * When set, onInitSuccess only calls its onDismiss and starts no login path; resetState clears
     * it.
     */
    public UpdateDismissListener loginListener;
    //登陆流程步骤，0:未操作
    public byte loginStep;

    /**
     * bindWeChatInfo retries once while this is 0; only the constructor, resetState and logout set
     * it back to 0.
     */
    public int retryCount;
    //权限标识（隐私授权完成后为true）
    public boolean permissionGranted;
    //SDK初始化配置信息
    public UpdateInfo sdkConfig;
    //SDK初始化全局回调
    public InitCallback initCallback;

    /**
     * Null until init has run in the main process.
     */
    public UpdateInfo getSdkConfig() {
        return sdkConfig;
    }

    /**
     * The WeChat app id is read from the config's download-url slot. If that is empty, it comes
     * from the TabManager template and is written back, so later calls skip the lookup. sdkConfig
     * must already be set by init, or this dereferences null.
     */
    public String getWeChatAppId(Context context) {
        String appId = sdkConfig.getDownloadUrl();
        //备用
        if (TextUtils.isEmpty(appId)) {
            AdTemplate adTemplate = TabManager.getInstance().getConfig();
            if (adTemplate != null) {
                appId = adTemplate.getWeChatAppID();
                // If the template has no id, an empty value is cached, and the next call tries the
                // template again.
                sdkConfig.setDownloadUrl(appId);
            }
        }

        // May be null or empty; initWeChat registers no launcher in that case.
        return appId;
    }


    //获取登录状态步骤
    public byte getLoginStep() {
        return loginStep;
    }


    /**
     * Channel ids for which checkLoginFlow takes guest login instead of WeChat auto-login; only
     * addPendingIds adds to it, and no shown method empties it.
     */
    public Set<String> pendingIds = new HashSet<>();


    /**
     * Starts from the same idle values resetState restores: no result, step 0, no retries.
     */
    public QfqSdkManager() {
        callbacks = new ArrayList<>();
        loginSuccess = null;
        loginStep = 0;
        retryCount = 0;
    }

    public static QfqSdkManager getInstance() {
        return INSTANCE;
    }


    // 初始化
    public void init(Application application, UpdateInfo config) {
        // Both senders are installed before the process check, so every process gets them;
        // everything below runs only in the main process.
        QfqStatistics.init(new StatisticsSender());
        QfqReportEvent.init(new ReportEventSender());
        // 只在主进程执行
        if (!SystemInfo.isMainProcess(application)) {
            return;
        }

        // The null check comes after the process check, so a null config in a secondary process
        // returns quietly instead of throwing.
        if (config == null) {
            throw new IllegalArgumentException();
        }

        //重置状态，注册生命周期
        resetState();
        // Each init call adds one more lifecycle observer, so repeated calls post every foreground
        // event once per call.
        registerLifecycle();

        // Kept by reference; the setters below change the caller's config object.
        sdkConfig = config;

        // initSdk passes this channel as the app name, so it defaults to the app_name string
        // resource when empty.
        if (TextUtils.isEmpty(config.getChannel())) {
            sdkConfig.setChannel(application.getString(R.string.app_name));
        }
        //渠道号
        sdkConfig.setFallbackAppChannel(getChannel(application));
        // Manifest meta-data overrides apply only when the value is non-empty.
        String appId = SystemInfo.getMetaData(application, "QFQ_APP_ID");
        if (!TextUtils.isEmpty(appId)) {
            sdkConfig.setFallbackAppId(appId);
        }
        String appMd5 = SystemInfo.getMetaData(application, "QFQ_APP_MD5");
        if (!TextUtils.isEmpty(appMd5)) {
            // The md5 is stored in the apkUrl slot; initSdk reads it back through getApkUrl for
            // AppConfig.setAppMd5.
            sdkConfig.setApkUrl(appMd5);
        }

        // Built here but only used when initSdk passes it to AdManager.init; initSdk throws if it
        // is still null.
        initCallback = new InitCallback() {
            @Override
            public void onInitFailed(String errorMsg) {
                // Step goes back to 0. Callbacks stay registered, because only a success clears
                // them.
                setLoginStepFrom(QfqSdkManager.this, (byte) 0);

                notifyLoginResult(false, "SDK初始化失败：" + errorMsg);
            }

            @Override
            public void onInitSuccess() {
                // Chooses among three paths. A registered listener is dismissed instead.
                // Otherwise, silent mode with the app open or without wifi-only runs
                // checkLoginFlow, and anything else is a guest login with a null id. For example,
                // silent=true, appOpen=false, wifiOnly=true gives a guest login.
                if (getLoginListener(QfqSdkManager.this) != null) {
                    getLoginListener(QfqSdkManager.this).onDismiss();
                } else {
                    if (getConfig(QfqSdkManager.this).isSilent()
                            && (ServiceLocator.getAdApi().isAppOpen()
                            || !getConfig(QfqSdkManager.this).isWifiOnly())) {
                        runLoginFlow(QfqSdkManager.this, application);
                    } else {
                        loginWithOpenId(application, null);
                    }
                }
                // Runs in every branch after success, so the mini-program launcher is registered
                // even when a listener took over.
                initWeChatOnly(application);
            }
        };

        // 查询隐私协议状态
        permissionGranted = checkPermission(application);

    }


    /**
     * Adds a process-level observer; ProcessLifecycleOwner reports ON_START and ON_STOP for the
     * app as a whole, not per activity.
     */
    public final void registerLifecycle() {
        //监听应用前后台切换
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onForeground() {
                getLoginLiveData().setValue(true);
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onBackground() {
                getLoginLiveData().setValue(false);
            }
        });
    }


    /**
     * 获取渠道号
     */
    public static String getChannel(Context context) {
        // A channel of exactly "0" is replaced by the HumeSDK channel when that is non-empty. For
        // example, "0" with Hume "abc" gives "abc", and "0" with an empty Hume value stays "0".
        String channel = readUmengChannel(context);
        if ("0".equals(channel)) {
            //第三方多渠道构建
            String customChannel = HumeSDK.getChannel(context);
            channel = TextUtils.isEmpty(customChannel) ? channel : customChannel;
        }
        return channel;
    }


    /**
     * 获取友盟渠道号
     */
    public static String readUmengChannel(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // A missing key makes String.valueOf return the text "null", not null. A failure such
            // as an absent metaData bundle is caught, and the method then returns null.
            Object value = appInfo.metaData.get("UMENG_CHANNEL");
            return String.valueOf(value);
        } catch (Exception ex) {
            String result = "获取友盟渠道失败:" + ex.getMessage();
        }
        return null;
    }


    /**
     * 隐私协议检查
     */
    public static boolean checkPermission(Context context) {
        // Privacy counts as accepted once PrivacyActivity reports the privacy screen as shown.
        boolean checkFlag = PrivacyActivity.hasShownPrivacy(context);
        return checkFlag;
    }

    /**
     * SDK初始化
     */
    public void initSdk(Application application) {
        // 只在主进程执行
        if (!SystemInfo.isMainProcess(application) || isLoginSuccessful()) {
            // After a successful login this returns at once, so re-initialising needs loginSuccess
            // cleared first, by logout or resetState.
            return;
        }

        // Privacy is re-read on every call, so calling again after the user accepts proceeds
        // without another init.
        permissionGranted = checkPermission(application);

        if (!permissionGranted) {
            return;
        }

        // init must have run in this process first; otherwise both fields are null.
        if (sdkConfig == null || initCallback == null) {
            throw new IllegalArgumentException();
        }


        Map<String, Object> params = null;
        // The extra "pa" entry is sent only when that preference is true; otherwise the extra
        // params stay null.
        if (QfqPreferencesUtil.getBoolean(application, "clickedPrivacyPolicy")) {
            params = new HashMap<>();
            params.put("pa", 1);
        }


        AppConfig.Builder builder = new AppConfig.Builder();
        // Config slots map onto AppConfig as follows: channel becomes the app name, appChannel
        // becomes the channel, apkUrl becomes the md5, and isForceUpdate becomes the debug flag.
        builder.setAppId(sdkConfig.getAppId());
        builder.setAppName(sdkConfig.getChannel());
        builder.setChannel(sdkConfig.getAppChannel());
        builder.setSdkVersion("5.5.9");
        builder.setPackageName(application.getPackageName());
        builder.setAppMd5(sdkConfig.getApkUrl());
        builder.setDebug(sdkConfig.isForceUpdate());
        builder.setIgnored(sdkConfig.isIgnored());
        builder.setExtraInfo(sdkConfig.getExtraInfo());
        builder.setExtraParams(params);
        // Double-brace initialisation: an anonymous HashSet subclass holding a single code.
        builder.setCodes(new HashSet<String>() {{
            add("20002");
        }});
        AppConfig appConfig = builder.build();

        // 初次登陆状态 null（未登录或登录失败）
        loginSuccess = null;
        // loginSuccess was set back to null just before, so addCallback queues callers until
        // initCallback reports a result.
        AdManager.init(application, appConfig, initCallback);
    }

    public static void initWeChatOnly(Context context) {
        initWeChat(context);
    }

    /**
     * Whatever the flag, this clears the cached ad config and then reloads it.
     */
    public static void toggleStatistics(boolean enable) {
        AdConfigCache.clearConfig();
        AdConfigCache.refreshConfig();
    }

    //检查登陆权限后的流程
    public final void checkLoginFlow(Context context) {
        // Guest login is chosen only when the current real channel is among pendingIds; an empty
        // set always leads to WeChat auto-login.
        boolean isPendingId = false;
        if (pendingIds.size() != 0) {
            for (String id : pendingIds) {
                if (id.equals(AdUtils.getReallyChannel())) {
                    isPendingId = true;
                    break;
                }
            }
        }
        if (isPendingId) {
            //游客登陆
            loginWithOpenId(context, null);
        } else {
            //微信登陆
            autoLoginWeChat(context);
        }
    }

    //是否登录成功
    public boolean isLoginSuccessful() {
        // Null (no result yet) and false both read as not logged in.
        return loginSuccess != null && loginSuccess;
    }

    /**
     * Only steps 1 to 3 count as in progress. loginWithOpenId sets step 4, so isLoggingIn is false
     * while its request is outstanding.
     */
    public boolean isLoggingIn() {
        return loginStep == 1 || loginStep == 2 || loginStep == 3;
    }

    /**
     * 游客登陆
     */
    public void loginWithOpenId(Context context, String openId) {
        // Step 4 stays set through both the success and the failure callback. The submitted JSON
        // object is always empty.
        loginStep = 4;
        JSONObject jsonObject = new JSONObject();
        AdManager.getMediaCallbacks().submitUser(openId, jsonObject,
                new MediaCallbacks.MediaListener() {
                    @Override
                    public void onFail(String errorMsg) {
                        //监听登陆失败
                        notifyLoginResult(false, "用户登陆失败：" + errorMsg);
                    }

                    @Override
                    public void onSuccess(MemberInfo memberInfo, String result) {
                        // The raw result is parsed into ApiResponse<UserInfo>; every use of it is
                        // null-guarded, so a parse failure still reaches the success notification.
                        SensorsPresetHelper.uploadProfile(false);
                        String userInfoStr = result;
                        ApiResponse<UserInfo> baseModel = QfqStringUtil.fromJson(userInfoStr, new TypeToken<ApiResponse<UserInfo>>() {
                        }.getType());
                        //校验用户是否微信绑定，绑定则免登录
                        if (baseModel != null && baseModel.model != null && baseModel.model.isWechatBound()) {
                            // A WeChat-bound account is marked logged in directly. An unbound one
                            // triggers bindWeChatInfo only in silent mode; otherwise the login
                            // state is left as it was.
                            LoginStateHolder.getInstance().setLoginState(true);
                        } else {
                            if (getConfig(QfqSdkManager.this).isSilent()) {
                                bindWeChatInfo(context);
                            }
                        }

                        // Platform tagging runs before user info is stored and does not depend on
                        // it.
                        checkPlatform();

                        if (baseModel != null && baseModel.model != null) {
                            UserCenterViewModel.getInstance().setUserInfo(baseModel.model);
                        }

                        // The parsed model is stored at once, and this asynchronous request may
                        // later replace it with fresh server data.
                        fetchUserInfo(context);

                        // SDK info is published before callbacks hear of success, so listeners see
                        // the updated QfqSdkInfo.
                        updateSdkInfoFrom(QfqSdkManager.this);
                        //监听登陆成功
                        notifyLoginResult(true, null);
                    }
                });
    }

    /**
     * 自动登陆微信：有ID自动登陆
     */
    public void autoLoginWeChat(Context context) {
        // With no stored openId, step becomes 1 and a failure is reported; callbacks stay
        // registered for a later attempt.
        String openId = QfqPreferencesUtil.getString(context, "login_wx_openid", "");
        if (TextUtils.isEmpty(openId)) {
            loginStep = 1;
            notifyLoginResult(false, "微信自动登陆失败,本地没有openId");
        } else {
            loginWithOpenId(context, openId);
        }

    }

    /**
     * 登录失败 统一处理回调
     */
    public void onLoginFailed(String errorMsg) {
        // Step 3 is one of the values isLoggingIn treats as in progress.
        loginStep = 3;
        notifyLoginResult(false, errorMsg);
    }

    /**
     * 绑定微信信息
     */
    public void bindWeChatInfo(Context context) {
        String wechatInfoJson = QfqPreferencesUtil.getString(context, "login_wx_info_detail");
        boolean bindSuccess = QfqPreferencesUtil.getBoolean(context, "login_wx_info_detail_bind_success", false);
        UserInfo userInfo = UserCenterViewModel.getInstance().getUserInfo();
        //已经绑定了
        if (bindSuccess && !TextUtils.isEmpty(wechatInfoJson) && userInfo != null && userInfo.isWechatBound()) {
            // Skips the network call only when all four conditions hold: bind flag persisted,
            // stored JSON, known user info, and that user info reports WeChat bound.
            LoginStateHolder.getInstance().setLoginState(true);
            return;
        }

        if (TextUtils.isEmpty(wechatInfoJson)) {

            // With no stored WeChat details, nothing can be bound, so the state becomes logged
            // out.
            LoginStateHolder.getInstance().setLoginState(false);
            return;
        }

        // 解析JSON字符串为JSONObject对象
        JSONObject wechatInfo = null;
        try {
            // Malformed JSON leaves wechatInfo null and falls to the logged-out branch below.
            wechatInfo = new JSONObject(wechatInfoJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (wechatInfo == null) {
            LoginStateHolder.getInstance().setLoginState(false);
            return;
        }
        // 获取微信用户信息
        String headImgUrl = wechatInfo.optString("headimgurl");
        String nickname = wechatInfo.optString("nickname");
        // GET to share/bindwechat with fields copied from the stored JSON; optString yields "" and
        // optInt 0 for missing keys.
        HttpRequest request = HttpRequest.newGetWithPath(ApiUrls.getHostUrl(), "share/bindwechat");
        request.addParam("wechatId", getWeChatAppId(context));
        request.addParam("openId", wechatInfo.optString("openid"));
        request.addParam("unionId", wechatInfo.optString("unionid"));
        request.addParam("nickname", wechatInfo.optString("nickname"));
        request.addParam("sex", wechatInfo.optInt("sex"));
        request.addParam("province", wechatInfo.optString("province"));
        request.addParam("city", wechatInfo.optString("city"));
        request.addParam("headImgUrl", wechatInfo.optString("headimgurl"));
        request.addParam("country", wechatInfo.optString("country"));
        request.addParam("language", wechatInfo.optString("language"));
        request.send(new HttpRequest.ApiCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onError(String error) {
                super.onError(error);
                // The exact already-bound message counts as success. Any other error retries once:
                // with retryCount 0 it becomes 1 and the bind runs again. A second failure shows a
                // toast and logs out. retryCount is not reset here, so later binds in the same
                // session get no retry.
                if (!"该微信号已绑定，无需重复绑定".equals(error)) {
                    if (getRetryCount(QfqSdkManager.this) == 0) {
                        incrementRetry(QfqSdkManager.this);
                        bindWeChatInfo(context);
                    } else {
                        ToastUtil.show(context, error);
                        LoginStateHolder.getInstance().setLoginState(false);
                    }
                } else {
                    updateUserInfoFrom(QfqSdkManager.this, headImgUrl, nickname);
                    LoginStateHolder.getInstance().setLoginState(true);
                    QfqPreferencesUtil.putBoolean(context, "login_wx_info_detail_bind_success", true);
                }
                // Sent for every error, the already-bound case included, carrying the member id
                // and error text.
                QfqStatistics.create("wechatLogin").params("login_state", "memberId:" + AdUtils.getMemberId() + " error:" + error).send();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // The persisted flag lets the early check at the top skip the request next time,
                // once user info also reports WeChat bound.
                QfqPreferencesUtil.putBoolean(context, "login_wx_info_detail_bind_success", true);
                updateUserInfoFrom(QfqSdkManager.this, headImgUrl, nickname);
                fetchUserInfo(context);
                LoginStateHolder.getInstance().setLoginState(true);
            }
        });
    }


    /**
     * 初始化微信
     */
    public static void initWeChat(Context context) {
        // Without a non-empty app id, no mini-program callback is registered on the media
        // callbacks.
        MediaCallbacks adHub = AdManager.getMediaCallbacks();
        String appId = getInstance().getWeChatAppId(context);
        if (!TextUtils.isEmpty(appId)) {
            adHub.setCallback((userName, path) -> {
                // A new IWXAPI is created for each launch request, using the captured context and
                // app id.
                IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = userName;  // 小程序原始id
                // 小程序页面路径
                req.path = path;
                //可选打开 开发版，体验版和正式版
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                // Always opens the release build of the mini-program named by userName and path.
                api.sendReq(req);
            });
        }
    }

    /**
     * 查询用户信息
     */
    public void fetchUserInfo(Context context) {
        //获取个人信息
        HttpRequest.newPost(ApiUrls.getHostUrl(), "v1/getuser")
                .send(new HttpRequest.ApiCallback<UserInfo>(UserInfo.class) {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        super.onSuccess(userInfo);
                        // A null response is ignored, so the previously stored user info remains.
                        if (userInfo != null) {
                            UserCenterViewModel.getInstance().setUserInfo(userInfo);
                        }
                    }
                });
    }


    // 退出账号的方法
    public void logout(Context context, boolean clearAccount) {
        // 清除本地 SharedPreferences 中的 openId
        QfqPreferencesUtil.putString(context, "login_wx_openid", "");
        // Emptying the openId makes the next autoLoginWeChat take the step-1 failure path; stored
        // WeChat details and the bind flag remain, and clearWeChatInfo is what removes them.
        if (clearAccount) {
            QfqPreferencesUtil.putBoolean(context, "logout_close_account", true);
        }
        // 清除登录状态标记
        loginSuccess = null;
        // 重置登陆步骤
        loginStep = 0;
        // 重置重试次数
        retryCount = 0;
        // Splash starts after the in-memory state is reset; registered callbacks are not cleared
        // here.
        SplashManager.startSplash(context);
    }

    /**
     * 同步SDK信息并通知初始化成功
     */
    public final void updateSdkInfo() {
        // The service's existing SdkInfo, if any, is patched in place. A separate full QfqSdkInfo
        // is then built, broadcast and persisted.
        QfqService qfqService = QfqService.getInstance();
        QfqSdkInfo sdkInfo = qfqService.getSdkInfo();
        if (sdkInfo != null) {
            sdkInfo.setAppChannel(sdkConfig.getAppChannel());

            sdkInfo.setTurn(AdUtils.getTurn());
            sdkInfo.setAdTurn(AdUtils.getAdTurn());
            sdkInfo.setAppOpen(ServiceLocator.getAdApi().isAppOpen());
            sdkInfo.setMemberId(AdUtils.getMemberId());
            sdkInfo.setCsjId(AdUtils.getCsjId());
            sdkInfo.setAdPopConfirm(JumpRouter.isAdPopConfirmed());
        }

        QfqSdkInfo qfqSdkInfo = new QfqSdkInfo();
        qfqSdkInfo.setDebug(sdkConfig.isForceUpdate());
        qfqSdkInfo.setAppId(sdkConfig.getAppId());
        qfqSdkInfo.setAppName(sdkConfig.getChannel());

        qfqSdkInfo.setAppChannel(sdkConfig.getAppChannel());
        qfqSdkInfo.setTurn(AdUtils.getTurn());
        qfqSdkInfo.setAdTurn(AdUtils.getAdTurn());
        qfqSdkInfo.setAppOpen(ServiceLocator.getAdApi().isAppOpen());
        qfqSdkInfo.setMemberId(AdUtils.getMemberId());
        qfqSdkInfo.setCsjId(AdUtils.getCsjId());
        //允许使用日志
        qfqSdkInfo.setLogEnabled(sdkConfig.isSkippable());

        //变量Map透传
        sdkConfig.putExtra("teenagerMode", sdkConfig.isUrgent());
        // These extras are written into sdkConfig itself on every call, then the whole extras map
        // is passed on as custom config.
        sdkConfig.putExtra("deviceId", AdUtils.getDeviceId());
        qfqSdkInfo.setCustomConfig(sdkConfig.getExtras());

        // New loader instances are created on every call.
        qfqSdkInfo.setQfqAdLoader(new AdLoaderImpl());
        qfqSdkInfo.setQfqDataLoader(new DataConfigLoader());
        qfqSdkInfo.setQfqNetworkLoader(new NetworkLoader());

        qfqSdkInfo.setQfqConfigInterfaceLoader(new ConfigLoader());

        qfqSdkInfo.setAdPopConfirm(JumpRouter.isAdPopConfirmed());

        QfqBaseInitializer.notifySdkInitSuccess(qfqSdkInfo);
        // Persisted as JSON under the "QfqSdkInfo" key, replacing any earlier copy.
        MMKV.defaultMMKV().encode("QfqSdkInfo", QfqStringUtil.toJson(qfqSdkInfo));
    }


    //通知登陆结果
    public void notifyLoginResult(boolean success, String msg) {
        // A failure stores false, not null, so later addCallback calls report false at once. Each
        // callback gets the message first, then the flag. Only a success empties the list; after a
        // failure the callbacks stay to hear the next attempt.
        loginSuccess = success;
        for (UpdateCallback callback : callbacks) {
            callback.onMessage(msg);
            callback.onFlag(success);
        }

        // 成功后清空回调
        if (success) {
            callbacks.clear();
        }
    }

    /**
     * 添加回调
     */
    public void addCallback(UpdateCallback callback) {
        // 已有结果时直接回调
        if (loginSuccess != null) {
            // With a known result, the caller is told at once. After success it is not stored.
            // After failure it is also queued: for example, with loginSuccess false it gets
            // onFlag(false) and then waits for the next result. Duplicates are detected with
            // equals.
            callback.onFlag(isLoginSuccessful());
            if (isLoginSuccessful()) {
                return;
            }
        }
        // 避免重复添加
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public static MutableLiveData<Boolean> getLoginLiveData() {
        return loginLiveData;
    }

    /**
     * 绑定分享码
     */
    public void bindShareCode(Context context) {
        UserInfo userInfo = UserCenterViewModel.getInstance().getUserInfo();
        // Needs share codes enabled, bindable user info and no code yet; the candidate code is
        // read from the clipboard.
        if (sdkConfig.isShareCodeEnabled() && userInfo != null && userInfo.shareCodeBindable
                && TextUtils.isEmpty(userInfo.shareCode)) {
            String shareCode = SystemInfo.getClipboardCode(context);
            if (!TextUtils.isEmpty(shareCode)) {
                HttpRequest request = HttpRequest.newGetWithPath(ApiUrls.getHostUrl(), "v1/bindsharecode");
                request.addParam("shareCode", shareCode);
                request.send(new HttpRequest.ApiCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                        // Writes the bound code into the current user info, so the empty-code
                        // check above fails next time.
                        UserCenterViewModel.getInstance().getUserInfo().shareCode = shareCode;
                    }
                });
            }
        }
    }

    //重置状态
    public final void resetState() {
        // Queued callbacks are dropped without being notified; pendingIds, sdkConfig and
        // initCallback are kept.
        callbacks.clear();
        loginSuccess = null;
        loginStep = 0;
        retryCount = 0;
        permissionGranted = false;
        loginListener = null;
    }

    //清除本地微信信息
    public void clearWeChatInfo(Context context) {
        // Removes the three keys that autoLoginWeChat and bindWeChatInfo read, so both fall into
        // their no-data branches.
        QfqPreferencesUtil.remove(context, "login_wx_openid");
        QfqPreferencesUtil.remove(context, "login_wx_info_detail");
        QfqPreferencesUtil.remove(context, "login_wx_info_detail_bind_success");
    }

    public void setLoginStep(byte step) {
        this.loginStep = step;
    }

    /**
     * Must be set before the SDK reports init success to take effect there.
     */
    public void setLoginListener(UpdateDismissListener listener) {
        this.loginListener = listener;
    }

    public void addPendingIds(Set<String> ids) {
        // Set semantics drop duplicate ids.
        pendingIds.addAll(ids);
    }

    //更新用户微信信息
    public final void updateUserInfo(String headImgUrl, String nickname) {
        // Does nothing when no user info is held; otherwise sets wechat to 1 and replaces icon and
        // nickname.
        if (UserCenterViewModel.getInstance().getUserInfo() != null) {
            UserCenterViewModel.getInstance().getUserInfo().wechat = 1;
            UserCenterViewModel.getInstance().getUserInfo().icon = headImgUrl;
            UserCenterViewModel.getInstance().getUserInfo().nickname = nickname;
        }

    }

    /**
     * The static helpers take the instance explicitly; the anonymous callbacks above call them
     * with QfqSdkManager.this.
     */
    public static void updateUserInfoFrom(QfqSdkManager qfqSdkManager, String headImgUrl, String nickname) {
        qfqSdkManager.updateUserInfo(headImgUrl, nickname);
    }

    //同步服务端平台标签
    public final void checkPlatform() {
        // Runs only when the extras flag is on, and is skipped once MMKV holds a flag for this
        // platform. For example, a platform label "wifi" gives the key
        // "KEY_MEMBER_FLAG_PREFIX_platform=wifi". This method only reads that key and never writes
        // it.
        JSONObject extras = sdkConfig.getExtras();
        if (extras == null || !extras.optBoolean("needPlatformFlag")) {
            return;
        }
        String platformLabel = AdUtils.getPlatformLabel();
        String platform = QfqStringUtil.format("platform=%s", platformLabel);
        MMKV mmkv = MMKV.defaultMMKV();
        boolean existFlag = mmkv.decodeBool("KEY_MEMBER_FLAG_PREFIX_" + platform, false);
        if (existFlag) {
            return;
        }
        // Nothing in this class writes the MMKV key checked above, so the request is sent again on
        // each successful login until other code sets that key.
        UserCenterViewModel.getInstance().setMemberFlag(100,
                platform,
                DefaultUpdateCallback.INSTANCE);
    }

    public static UpdateDismissListener getLoginListener(QfqSdkManager qfqSdkManager) {
        return qfqSdkManager.loginListener;
    }

    public static UpdateInfo getConfig(QfqSdkManager qfqSdkManager) {
        return qfqSdkManager.sdkConfig;
    }

    public static int getRetryCount(QfqSdkManager qfqSdkManager) {
        return qfqSdkManager.retryCount;
    }

    /**
     * Returns the step it stored.
     */
    public static byte setLoginStepFrom(QfqSdkManager qfqSdkManager, byte step) {
        qfqSdkManager.loginStep = step;
        return step;
    }

    public static String getTag() {
        return TAG;
    }

    public static int incrementRetry(QfqSdkManager qfqSdkManager) {
        // Post-increment returns the value before the change: with retryCount 0 it returns 0 and
        // leaves 1.
        return qfqSdkManager.retryCount++;
    }

    public static void updateSdkInfoFrom(QfqSdkManager qfqSdkManager) {
        qfqSdkManager.updateSdkInfo();
    }

    public static void runPlatformCheck(QfqSdkManager qfqSdkManager) {
        qfqSdkManager.checkPlatform();
    }

    public static void runLoginFlow(QfqSdkManager qfqSdkManager, Context context) {
        // onInitSuccess uses this to reach checkLoginFlow from its anonymous class.
        qfqSdkManager.checkLoginFlow(context);
    }
}
