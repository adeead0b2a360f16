package ad.sdk.core.api;

import android.app.Application;

import ads.splash.AdActivityLauncher;
import ads.splash.AdFactoryDelegate;
import ads.splash.UserInfoSource;
import app.ad.callback2.AdHost;
import app.ad.callback2.RiskManager;
import app.ads.sdk.AdSdkManager;
import platform.sdk.base.entry.AppConfig;
import platform.sdk.base.entry.InitCallback;

/**
 * 广告 SDK 的入口：初始化，并持有广告工厂、风控、媒体用户与弹窗广告页的实现。
 */
public final class AdManager {
    private static final AdFactoryContract factory = new AdFactoryDelegate();
    private static final AdHost configManager = new RiskManager();
    private static final MediaCallbacks mediaCallbacks = new UserInfoSource();
    private static final ActivityLauncher dialogManager = new AdActivityLauncher();

    private AdManager() {
    }

    public static void init(Application application, AppConfig config, InitCallback callback) {
        AdSdkManager.getInstance().init(application, config, callback);
    }

    public static AdFactoryContract getFactory() {
        return factory;
    }

    /** 风控开关与事件上报 */
    public static AdHost getConfigManager() {
        return configManager;
    }

    public static MediaCallbacks getMediaCallbacks() {
        return mediaCallbacks;
    }

    public static ActivityLauncher getDialogManager() {
        return dialogManager;
    }
}
