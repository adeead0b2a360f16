package app.privacy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.data.api.model.bean.AdRequest;
import app.hub.ActivityNavigator;
import app.hub.SystemInfo;
import ad.sdk.core.api.AdCallbacks;
import ad.sdk.core.api.AdManager;
import app.sensors.preset.AdUtils;
import app.sensors.preset.ServiceLocator;
import app.shell.main.core.QfqSdkManager;
import app.startup.StartupCallback;
import app.startup.SplashCallback;
import app.startup.StringCheck;
import app.startup.lifecycle.AppLifecycleOwner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.module.IQfqModule;
import app.hub.DisplayUtils;
import vch.qqf.common.utils.QfqPreferencesUtil;
import vch.qqf.common.utils.QfqStringUtil;

/**
 * Process-wide singleton that loads splash ads, runs one main-channel load timer and reports a
 * result code to listeners: 0 closed, 1 ad timeout, 2 error or no handle, 3 filtered out, 4 max
 * load time exceeded.
 */
public class SplashManager {

    private static final SplashManager INSTANCE = new SplashManager();

    public static SplashManager getInstance() {
        return INSTANCE;
    }

    private SplashConfig splashConfig;
    private final List<SplashCallback> listeners = new ArrayList<>();
    private boolean loading = false;
    private StringCheck splashFilter;
    private long backgroundTimeNanos;
    /**
     * Bound to the main looper so a timed-out load finishes the splash on the UI thread.
     */
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // 开屏加载超过最大时长
            if (msg.what == 46) {
                finishSplash(4);
            }
        }
    };
    /**
     * 上次展示过的后台开屏广告位，用于在 splash2 与 splash2_backup 之间轮流加载
     */
    private String lastLoadBackgroundSplashCode;

    public SplashManager() {
    }

    public void setup(Application app, boolean registerBackgroundSplash) {
        registerLifecycleObserver(app, registerBackgroundSplash);
    }

    /**
     * The foreground observer is added only when the caller asks for it and the ad API enables
     * background splash.
     */
    private void registerLifecycleObserver(Application app, boolean registerBackgroundSplash) {
        if (!registerBackgroundSplash) {
            return;
        }
        if (!ServiceLocator.getAdApi().isBackgroundSplashEnabled()) {
            return;
        }
        AppLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onForeground() {
                // A splash on return needs login, a long enough stay in background, and no splash
                // already loading.
                if (QfqSdkManager.getInstance().isLoginSuccessful()
                        && isBackgroundTimeout() && !loading) {
                    startSplash(app, getBackgroundSplashCode());
                }
                // Reset on every start so a later start without a new stop is never counted as a
                // timeout.
                backgroundTimeNanos = 0L;
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onBackground() {
                backgroundTimeNanos = System.nanoTime();
            }
        });
    }

    public SplashConfig getSplashConfig() {
        return splashConfig;
    }

    public StringCheck getSplashFilter() {
        return splashFilter;
    }

    public void initialize(Application application, SplashConfig config) {
        if (!SystemInfo.isMainProcess(application)) {
            return;
        }
        loadSplashConfig(application, config);
        QfqSdkManager.getInstance().addCallback(new StartupCallback(this, application));
    }

    public boolean isBackgroundTimeout() {
        if (splashConfig == null || !splashConfig.isSupportTimeoutStarted()) {
            return false;
        }
        // Zero means no stop has been recorded since the last start.
        if (backgroundTimeNanos == 0L) {
            return false;
        }
        // Nanoseconds to milliseconds; 45,000,000,000 ns is 45,000 ms, which triggers only if
        // above getMaxTimeout().
        long durationMillis = (System.nanoTime() - backgroundTimeNanos) / 1000000L;
        return durationMillis > splashConfig.getMaxTimeout();
    }

    @NonNull
    public String getBackgroundSplashCode() {
        // Returns splash2 until a background splash has shown, then alternates with the last code
        // shown.
        if (lastLoadBackgroundSplashCode == null) {
            return "splash2";
        }
        return lastLoadBackgroundSplashCode.equals("splash2")
                ? "splash2_backup" : "splash2";
    }

    /**
     * Stored JSON beats the given default; if both are null a fresh SplashConfig is used, so
     * splashConfig is never null afterwards.
     */
    public final void loadSplashConfig(Context context, SplashConfig defaultConfig) {
        String configString = QfqPreferencesUtil.getString(context, "qfq_splash_config");
        SplashConfig config = QfqStringUtil.fromJson(configString, SplashConfig.class);
        if (config != null) {
            defaultConfig = config;
        }
        if (defaultConfig == null) {
            defaultConfig = new SplashConfig();
        }
        splashConfig = defaultConfig;
    }

    /**
     * Clears every pending message and callback on this handler, not just message 46.
     */
    public final void cancelLoadTimeout() {
        if (!timeoutHandler.hasMessages(46)) {
            return;
        }
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    @SuppressLint("AllowAllHostnameVerifier")
    public final void loadSplash(
            Activity activity
            , ViewGroup adContainer
            , String code
            , String backupChannel
            , boolean otherSplash) {
        final int screenHeight = DisplayUtils.getScreenHeight(activity.getApplicationContext());
        final int navBarHeight = AdUtils.getNavBarHeight(activity);
        // Height offered to the ad, e.g. screen 2340 + nav bar 126 - bottom padding 0 = 2466.
        int acceptedHeight = screenHeight + navBarHeight - adContainer.getPaddingBottom();
        final AdRequest adRequest = new AdRequest.Builder()
                .adCode(code)
                .adViewAcceptedSize(DisplayUtils.getScreenWidth(activity.getApplicationContext()), acceptedHeight)
                .isOtherSplash(otherSplash).build();
        final AdCallbacks adHandle;
        // An empty backup channel means the main channel; only this path arms the load timer.
        if (TextUtils.isEmpty(backupChannel)) {
            // 开屏正在加载，不再重复请求
            if (timeoutHandler.hasMessages(46)) {
                return;
            }
            // 15 seconds unless the config gives a positive value.
            long timeout = 15000L;
            if (splashConfig != null && splashConfig.getLoadSplashTimeout() > 0) {
                timeout = splashConfig.getLoadSplashTimeout();
            }
            // 主渠道开屏启动最大加载时长计时
            timeoutHandler.sendEmptyMessageDelayed(46, timeout);
            adHandle = AdManager.getFactory().createRewardAd(adRequest, activity);
        } else {
            adHandle = AdManager.getFactory().loadRewardVideo(adRequest, backupChannel, activity);
        }
        if (adHandle == null) {
            finishSplash(2);
            return;
        }
        QfqStatistics.create("appSenseVisitor").send();
        // 开屏广告是否可以进行缓存
        boolean shouldCache = splashConfig == null || splashConfig.isShouldCache();
        // Stays true until finishSplash, which keeps the foreground observer from starting another
        // splash.
        loading = true;
        adHandle.show(adContainer, new AdCallbacks.AdCallback() {
            @Override
            public void onShow(String channelTag, String requestId) {
                // Only background codes feed the splash2 / splash2_backup alternation.
                if (code.equals("splash2") || code.equals("splash2_backup")) {
                    lastLoadBackgroundSplashCode = code;
                }
                notifyListeners(code, channelTag, requestId);
            }

            @Override
            public void onError(int errorCode, String message, String backupCode) {
                // 主渠道失败且返回了备份渠道时，改为请求备份渠道
                if (TextUtils.isEmpty(backupChannel)
                        && !TextUtils.isEmpty(backupCode)) {
                    // The retry passes a non-empty backup channel, so its own error ends with
                    // result 2 and the main timer keeps running across it.
                    loadSplash(
                            activity
                            , adContainer
                            , code
                            , backupCode
                            , otherSplash);

                } else {
                    finishSplash(2);
                }
            }

            @Override
            public void onTimeout() {
                finishSplash(1);
            }

            @Override
            public void onSkip() {
                finishSplash(0);
            }

            @Override
            public void onAdClicked() {
            }
        }, shouldCache);
        // Only ComponentActivity hosts get the ad handle destroyed automatically with the
        // activity.
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        owner.getLifecycle().removeObserver(this);
                        adHandle.destroy();
                    }
                }
            });
        }
    }

    public void showSplash(
            Activity activity
            , ViewGroup adContainer
            , String code
            , boolean otherSplash) {
        loadSplash(
                activity
                , adContainer
                , code
                , null
                , otherSplash);
    }

    /**
     * Each listener receives one finish result and is then removed, so it must be added again for
     * the next splash.
     */
    public void finishSplash(int result) {
        loading = false;
        // 由超时消息触发时无需再取消超时
        if (result != 4) cancelLoadTimeout();
        for (Iterator<SplashCallback> iterator = listeners.iterator(); iterator.hasNext(); ) {
            iterator.next().onSplashFinished(result);
            iterator.remove();
        }
    }

    public final void notifyListeners(String code, String channelTag, String requestId) {
        // Once shown, the ad is not cut off by the timer; listeners stay registered until
        // finishSplash.
        cancelLoadTimeout();
        for (SplashCallback callback : listeners) {
            callback.onSplashShown(code, channelTag, requestId);
        }
    }

    public void addListener(SplashCallback callback) {
        if (callback == null) {
            return;
        }
        if (listeners.contains(callback)) {
            return;
        }
        listeners.add(callback);
    }

    public static void startSplash(Context context) {
        startSplash(context, null);
    }

    public static void startSplash(Context context, String code) {
        // Background codes are dropped while the root activity is on the white list.
        if ("splash2".equals(code) || "splash2_backup".equals(code)) {
            ComponentName componentName = ActivityNavigator.getRootComponent(context);
            if (componentName != null) {
                String activityName = componentName.getClassName();
                // 开屏白名单页面不跳转
                for (String whiteName : getSplashWhiteList()) {
                    if (whiteName.equals(activityName)) {
                        return;
                    }
                }
            }
        }
        final StringCheck filter = getInstance().getSplashFilter();
        // A rejected code ends the splash with result 3 without starting anything.
        if (filter != null && !filter.check(code)) {
            getInstance().finishSplash(3);
            return;
        }

        // With an active task the configured splash activity is started directly; otherwise the
        // app launch intent is sent.
        final boolean hasTask = SystemInfo.hasActiveTask(context);
        if (hasTask) {
            final Bundle params = new Bundle();
            params.putString("code", code);
            final Intent intent = new Intent(context, getInstance().getSplashConfig().getSplashActivity());
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtras(params);
            ActivityNavigator.startActivity(context, intent);
        } else {
            sendSplashIntent(context, code);
        }
        // Suppresses the transition animation when the caller is an activity.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    public static void sendSplashIntent(Context context, String msgHeader) {
        final PackageManager pm = context.getPackageManager();
        final Intent splashIntent = pm.getLaunchIntentForPackage(context.getPackageName());
        if (splashIntent == null) {
            return;
        }
        // Same "code" extra key as the direct start path.
        splashIntent.putExtra("code", msgHeader);
        PendingIntent pendingIntent;
        Random random = new Random(System.nanoTime());
        // A random request code keeps this PendingIntent from matching an existing one.
        final int requestCode = random.nextInt();
        int flags = PendingIntent.FLAG_ONE_SHOT;
        // Android 12 and later require an explicit mutability flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = PendingIntent.FLAG_IMMUTABLE;
        }
        pendingIntent = PendingIntent.getActivity(context,
                requestCode, splashIntent, flags);

        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    public static Set<String> getSplashWhiteList() {
        return IQfqModule.splashWhiteList;
    }

}
