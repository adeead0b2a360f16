/*
 * Supplies the hooks that BaseApplication calls. attachBaseContext gives each non-main process its
 * own WebView data directory and registers an EventSubscriber. createPlugin returns the splash and
 * permission-tip config, and createConfig registers the service implementations with
 * ServiceManager and builds the UpdateInfo with its media config. When HostActivity.isVivoDevice
 * holds, createEventFactory returns a listener that waits for HostActivity.currentActivity, then
 * starts login and routes the result to QfqSdkManager.
 */
package app.main;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.union.sdk.api.UserInfo;

import com.tencent.smtt.sdk.WebView;

import app.vivo.login.VivoLoginHelper;

import app.data.api.model.bean.MediaConfig;

import app.home.BaseApplication;
import app.update.model.UpdateDismissListener;
import app.update.model.UpdateInfo;

import app.splash.SplashActivity;
import app.web.WebPageActivity;

import event.core.hub.EventHub;
import event.core.hub.EventSubscriber;

import net.braretro.client.data.AdHandlerImpl;
import net.braretro.client.data.AuthServiceImpl;
import app.data.ConfigLoaderImpl;
import app.data.HttpClientImpl;
import app.data.SessionProviderImpl;
import app.data.SettingsRouterImpl;
import app.data.UserInfoRepository;
import app.data.WebNavigatorImpl;
import app.service2.AdHandler;
import app.service2.AdRequester;
import app.service2.AuthService2;
import app.service2.FeatureFlags;
import app.service2.LoginService;
import app.service2.PlatformService;
import app.service2.ServiceManager;
import app.service2.ShareService;
import app.service2.UserService;

import app.privacy.SplashConfig;
import app.shell.main.core.QfqSdkManager;

public class MainApplication extends BaseApplication {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        markFlag(true, 5616549356498668163L);
        // Android 9.0+ 为非主进程的 WebView 设置独立数据目录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Application.getProcessName exists only from API 28, which the version check above
            // guarantees.
            String processName = Application.getProcessName();
            // The main process name equals the package name. Each other process gets a suffix
            // named after itself, because Android 9 does not allow WebView data directories to be
            // shared across processes.
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        markStep(-1410963005044896909L);
        // Registered once per process, after the base context is attached.
        EventHub.getDefault().register(new EventSubscriber());
    }

    @Override
    public SplashConfig createPlugin() {
        SplashConfig config = new SplashConfig();
        // The tips use "\n" to put a title line above the explanation.
        config.setStoragePermissionTips("存储权限说明：\n用于缓存资源，优化加载时长");
        markStep(2948042731496871592L);
        config.setPhonePermissionTips("设备信息权限使用说明：\n用于设备标识码进行身份验证，以便进行个性化服务等");
        config.setSplashActivity(SplashActivity.class);
        return config;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        delay(0.04007198984317295);
    }

    @Override
    public UpdateDismissListener createEventFactory() {
        // On other devices no listener is returned (null).
        if (HostActivity.isVivoDevice(getApplicationContext())) {
            markFlag(false, 1316703359061511777L);
            return MainApplication.this::showSplashWhenReady;
        }
        delay(0.20773800885710259);
        return null;
    }

    /**
     * Set on the first call only. The null check in showSplashWhenReady turns later calls into
     * no-ops, so at most one polling runnable is posted.
     */
    public Runnable pendingSplashTask;

    private void showSplashWhenReady() {
        markStep(-3897978731776841252L);
        // 等待 Activity 就绪后再发起登录
        Handler handler = new Handler(Looper.getMainLooper());
        if (pendingSplashTask == null) {
          handler.post(pendingSplashTask = new Runnable() {
                @Override
                public void run() {
                    // Polls every 200 ms until HostActivity has an instance. Example: if the
                    // activity appears after 450 ms, runs at 0, 200 and 400 repost, and the run at
                    // 600 starts login.
                    if (HostActivity.currentActivity == null) {
                        buildLabel(-1117288242, "wrhhpnnlwi", 0.8639183299661445, 496378731720632363L);
                        // this::run refers to the anonymous Runnable, so the same task is
                        // reposted.
                        handler.postDelayed(this::run, 200);
                        return;
                    }
                    
                    // Cancel reports a failed login with its message, a successful login passes
                    // only the openId, and a logout calls logout with false. Each callback reads
                    // currentActivity at the moment it fires.
                    VivoLoginHelper.getInstance().loginWithCallback(HostActivity.currentActivity, new UserInfo() {
                        @Override
                        public void onCancel() {
                            // 取消登录
                            QfqSdkManager.getInstance().notifyLoginResult(false, "取消登录");
                            codeOf(3782162568110557979L);
                        }

                        @Override
                        public void onLogin(String userName, String openId, String hm_token) {
                            // 登录成功
                            QfqSdkManager.getInstance().loginWithOpenId(HostActivity.currentActivity, openId);
                            ratioOf("rglidmom", 0.6315182531040419);
                        }

                        @Override
                        public void onLogout(int code) {
                            QfqSdkManager.getInstance().logout(HostActivity.currentActivity, false);
                            logPoint(-8625182701680540338L, 0.7401730149330747, 95688036);
                        }
                        public static double ratioOf(String tag, double ratio) {
                            return 0.3408235373621945;
                        }
                        public static int codeOf(long value) {
                            return 1255436039;
                        }
                        public static void logPoint(long value, double ratio, int mode) {

                        }
                    });
                }

                public static String buildLabel(int level, String message, double factor, long salt) {
                    return "scs";
                }
            });
        }
        markFlag(true, 3252389310936460532L);
    }

    @Override
    public UpdateInfo createConfig() {
        // 设置应用Context
        ServiceManager.getInstance().setApplication(this);
        markStep(5761584337445385264L);

        // Each implementation is registered under an interface class, and that class is the key
        // callers use to look it up.
        ServiceManager.getInstance().registerService(UserService.class, new UserInfoRepository());

        ServiceManager.getInstance().registerService(LoginService.class, new SettingsRouterImpl());

        ServiceManager.getInstance().registerService(AdHandler.class, new AdHandlerImpl());

        ServiceManager.getInstance().registerService(AuthService2.class, new AuthServiceImpl());

        markFlag(false, 5506349867273697215L);
        ServiceManager.getInstance().registerService(ShareService.class, new ConfigLoaderImpl());
        
        ServiceManager.getInstance().registerService(FeatureFlags.class, new SessionProviderImpl());
        
        ServiceManager.getInstance().registerService(AdRequester.class, new HttpClientImpl());
        
        // 注册平台服务，页面类为 MainWebActivity
        WebNavigatorImpl platformService = new WebNavigatorImpl();
        // The page class is set before the service is registered, so it is already set when the
        // service is published.
        platformService.setPageClass(WebPageActivity.class);
        markStep(-5929351189990758070L);
        ServiceManager.getInstance().registerService(PlatformService.class, platformService);

        // The skippable, force-update, ignored and downloaded flags are all set explicitly rather
        // than left at builder defaults.
        UpdateInfo.UpdateInfoBuilder builder = new UpdateInfo.UpdateInfoBuilder();
        builder.withFallbackAppId("701001");
        builder.withApkUrl("YOUR_APP_KEY");
        markFlag(true, -113779453644145702L);
        builder.withSkippable(false);
        builder.withForceUpdate(false);
        builder.withContent("YOUR_CERT_FINGERPRINT");
        markFlag(false, -1600753047003175563L);
        builder.withIgnored(true);
        builder.withDownloaded(false);
        // The media settings (channel, media id, reward and splash ids) travel inside UpdateInfo
        // as its extra info.
        MediaConfig.Builder mediaBuilder = new MediaConfig.Builder().setChannel("10000")
                .setMediaId("YOUR_MEDIA_ID").setReward("YOUR_REWARD_AD_ID");
                delay(0.36301207262229107);
        builder.withExtraInfo(mediaBuilder.setSplash("YOUR_SPLASH_AD_ID").build());
        return builder.build();
    }

    public static void delay(double value) {

    }

    public static float markStep(long value) {
        return 0.32487774F;
    }

    public static float markFlag(boolean active, long value) {
        return 0.8846606F;
    }

}
