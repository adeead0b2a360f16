/*
 * Holds the ad SDK's process-wide state in a single instance. init stores the host context and
 * config, then starts Sensors analytics, the ad stats store and the OAID lookup before fetching
 * the backend's base info. On a reply with a model, it keeps the ad config, starts the CSJ and
 * GroMore networks with its app id, sets the init flag and reports success. Otherwise it reports
 * failure with the reply's message, or an empty message when nothing was parsed. Login state
 * arrives later through setLoginInfo and feeds the login id and token getters.
 */
package app.ads.sdk;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.gson.Gson;

import ads.selection.OaidLoader;
import app.ads.risk.AdStatsStore;
import app.log.Logger;
import app.data.api.model.bean.AdConfig3;
import app.data.api.model.bean.MediaConfig;
import app.network.request.ApiClient;
import app.sensors.preset.SensorsPresetHelper;
import open.media.api.model.bean.UserInfoResponse;
import platform.sdk.base.entry.AppConfig;
import platform.sdk.base.entry.InitCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告 SDK 的进程级状态：宿主配置、后台下发的广告配置、设备与登录信息。
 * init 之前 getContext、getAdConfig、getAdManager 都是 null。
 */
public class AdSdkManager {
    private static final AdSdkManager INSTANCE = new AdSdkManager();
    /**
     * Static, so it belongs to the process rather than the instance; it is set only after a usable
     * ad config has been stored.
     */
    private static final AtomicBoolean initFlag = new AtomicBoolean(false);

    /**
     * Public, and read directly by other classes, such as RequestUtils for the channel.
     */
    public AppConfig sdkConfig;
    private Context context;
    private AdConfig3.AdConfigModel adConfig;
    private UserInfoResponse userInfo;
    /**
     * Filled asynchronously by the OaidLoader callback; null until that callback runs.
     */
    private String oaid;

    public static AdSdkManager getInstance() {
        return INSTANCE;
    }

    /** 广告配置已取到、可以登录和请求广告时为 true */
    public static AtomicBoolean getInitFlag() {
        return initFlag;
    }

    public void init(Application application, AppConfig config, InitCallback callback) {
        // Holds the application context, not an activity, so the stored reference is valid for the
        // life of the process.
        context = application;
        sdkConfig = config;
        // Sensors starts with the SDK's context set (it identifies by channel and device id); the
        // install event follows the identify.
        SensorsPresetHelper.initSdk(application, config.isDebug(), config.getChannel(), SensorsPresetHelper::trackAppInstall2);
        try {
            AdStatsStore.getInstance().initDatabase(application);
        } catch (RuntimeException e) {
            // the store's file name is one of the hidden strings; without the file the counts stay off
            Logger.warn("AdSdkManager", "ad stats store: " + e);
        }
        new OaidLoader().loadOaid(application, result -> oaid = result);
        // The callback gets the backend reply as JSON and maps it onto AdConfig3 with Gson; a
        // reply without a model counts as a failure.
        ApiClient.getInstance().fetchBaseInfo(json -> {
            AdConfig3 response = new Gson().fromJson(json.toString(), AdConfig3.class);
            if (response == null || response.getModel() == null) {
                if (callback != null) {
                    callback.onInitFailed(response == null ? "" : response.getMsg());
                }
                return;
            }
            // The config is stored before the flag is set, so any thread that sees the flag as
            // true also sees the config.
            adConfig = response.getModel();
            // The ad networks start only here, once the config, and with it the CSJ app id, is
            // known.
            initAdNetworks(application, adConfig.getAid());
            initFlag.set(true);
            if (callback != null) {
                callback.onInitSuccess();
            }
        });
    }

    /** CSJ and GroMore start with the CSJ app id of the ad config; failures only leave their ads unavailable. */
    private void initAdNetworks(Context context, String appId) {
        // Both callbacks are empty, so the outcome of CSJ startup is not recorded here.
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(appId).build(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
            }

            @Override
            public void fail(int code, String message) {
            }
        });
        // GroMore is given the same app id as CSJ.
        GMMediationAdSdk.initialize(context, new GMAdConfig.Builder().setAppId(appId).build());
    }

    public Context getContext() {
        return context;
    }

    /** null until CSJ has started */
    public TTAdManager getAdManager() {
        // Read from TTAdSdk on every call, not cached.
        return TTAdSdk.getAdManager();
    }

    public AdConfig3.AdConfigModel getAdConfig() {
        return adConfig;
    }

    public MediaConfig getMediaInfo() {
        return sdkConfig == null ? null : sdkConfig.getExtraInfo();
    }

    public String getAppId() {
        return sdkConfig == null ? null : sdkConfig.getAppId();
    }

    public boolean isDebugMode() {
        return sdkConfig != null && sdkConfig.isDebug();
    }

    public String getOaid() {
        return oaid;
    }

    /** 设备的 Android ID */
    public String getDeviceId() {
        // Read from secure settings on every call; null before init has set the context.
        return context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getLoginId() {
        // null both before login and when the login reply carries no model.
        return userInfo == null || userInfo.getModel() == null ? null : userInfo.getModel().getId();
    }

    public String getToken() {
        return userInfo == null || userInfo.getExt() == null ? null : userInfo.getExt().getToken();
    }

    public UserInfoResponse getUserInfo() {
        return userInfo;
    }

    public void setLoginInfo(UserInfoResponse userInfo) {
        this.userInfo = userInfo;
    }

    /** 点击事件上报到埋点，风控按渠道与广告类型统计 */
    public void handleAdClick(String channel, int adType) {
        // Example: handleAdClick("csj", 5) tracks AdClick with {"channel":"csj","adType":5}.
        JSONObject properties = new JSONObject();
        try {
            properties.put("channel", channel);
            properties.put("adType", adType);
        } catch (JSONException ignored) {
            // fixed keys never fail
        }
        SensorsPresetHelper.trackEvent3("AdClick", properties);
    }
}
