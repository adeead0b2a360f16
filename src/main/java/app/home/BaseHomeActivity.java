/*
 * Hosts the app's home screen around a splash flow and a set of timed reward and ad prompts.
 * onCreate runs only for the task root: it inflates the layout, hides the root view and starts the
 * splash through SplashManager. The splash callbacks onSplashShown and onSplashFinished then build
 * the tab container, show the content, mark the first home display and start deferred SDK work.
 * After that first display, each minute of resumed time launches a payment flow with request code
 * 70. onActivityResult turns its result into a reward screen, a reward video and, for some users,
 * a newcomer reward request. Subclasses supply the layout and switch features through the
 * overridable boolean hooks.
 */
package app.home;

import app.util.CalendarUtils;
import app.reservation.ReservationManager;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import ads.sdk.core.base.AdManager;
import ads.selection.ReceiverRegistrar;
import app.sensors.preset.AdApi;
import app.sensors.preset.AdUtils;
import app.sensors.preset.ServiceLocator;
import app.update.TextHolder;

import ad.callback.AdListenerHelper;
import ad.callback.AdLoadOptions;
import ad.callback.RewardDialogConfig;
import ad.callback.VideoShowListener;
import app.config2.AdConfigCache;
import app.hub.AppInstallChecker;
import app.hub.HttpRequest;
import app.hub.PageRouter;
import app.hub.ScreenStatusUtil;
import app.hub.SystemInfo;
import app.hub.ToastUtil;
import app.startup.SplashCallback;
import app.startup.splash.SplashActivity;
import app.update.dialog.UpdateDialogProvider;
import app.home2.ApiUrls;
import app.home2.UserCenterViewModel;
import app.webconfig.WebPageConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.shell.main.core.QfqSdkManager;
import app.ad.loader.helper.AdLoadHelper;
import app.data.model.ApiResponse;
import app.data.model.CheckinConfig;
import app.model.awake.AwakeConfig;
import app.model.awake.DownloadRecord;
import app.privacy.SplashManager;
import app.reward.CheckInActivity;
import app.reward.VideoRewardActivity;
import app.settings.RemoteSettings;
import qfq.ads.view.TabContainerView;

import org.json.JSONException;
import org.json.JSONObject;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.module.IQfqModule;
import vch.qqf.common.utils.QfqPreferencesUtil;
import vch.qqf.common.utils.QfqStringUtil;

/**
 * Abstract home host that SplashManager notifies as a SplashCallback; subclasses must supply
 * getLayoutId and may override the hooks declared below to enable features.
 */
public abstract class BaseHomeActivity extends FragmentActivity implements SplashCallback {

    public static final String TAG = BaseHomeActivity.class.getSimpleName();

    /**
     * Main-looper handler shared by the usage timer, the delayed SDK init, the delayed reward ad
     * and the no-install polling; onDestroy removes only the poll runnable from it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public TabContainerView tabView;
    public ViewGroup rootView;

    /**
     * Stays true until the first onResume, so onResume re-shows the splash only on later resumes,
     * never on the first one that follows initView.
     */
    public boolean firstResume = true;
    /**
     * Zero means usage timing has not started: scheduleTimer then posts with no delay, and onPause
     * and onResume skip their bookkeeping. onTimerFired sets it; the newcomer request's onFinish
     * resets it to zero.
     */
    public long lastResumeTime;
    /**
     * Resumed time accumulated by onPause since the timer last fired; scheduleTimer waits 60000
     * minus this, so 45000 accumulated gives a 15000 ms delay.
     */
    public long elapsedMillis;
    public boolean autoTimerEnabled = true;
    /**
     * Created lazily once, so cancelTimer always removes the same instance that scheduleTimer
     * posted.
     */
    public Runnable timerRunnable;
    /**
     * Time of the last back press that showed the exit toast; onBackPressed compares against it.
     */
    public long lastBackPressTime;

    /**
     * Counts tab switches toward the remote tab-click interval; onTabClickConfig resets it to zero
     * when it reaches that interval.
     */
    public int tabClickCount = 0;
    /**
     * Records still to prompt for, filled by fetchNoInstallList and drained one visited record at
     * a time by pollPendingList.
     */
    public List<DownloadRecord> noInstallList;
    /**
     * Created once by the first response that leaves records, so it keeps that response's interval
     * for all later polls.
     */
    public Runnable pollRunnable;
    /**
     * False makes onWindowAttributesChanged add FLAG_SECURE; set from ScreenStatusUtil in
     * onSplashFinished.
     */
    public boolean allowCapture = true;
    /**
     * Set by onSplashShown so that the following onSplashFinished does not call showHomeContent a
     * second time.
     */
    public boolean fromSplash;
    /**
     * Set in onSplashFinished; markFirstShown does nothing until it is true.
     */
    public boolean ready;
    /**
     * Held so onDestroy can unregister it; stays null for instances that finish in onCreate.
     */
    public ExitReceiver exitReceiver;
    /**
     * Gates the timer and data refreshes in onResume, which run only after the home content has
     * been shown once.
     */
    public boolean firstShowDone;
    /**
     * Hook: when true, onResume refreshes ext data after the first display.
     */
    public boolean shouldRefreshExt() {
        return true;
    }
    /**
     * Hook: when true, onResume also fetches the withdraw list.
     */
    public boolean shouldRefreshCoin() {
        return false;
    }
    /**
     * Hook: reportMemberFlag sends nothing unless a subclass returns true.
     */
    public boolean canReportMemberFlag() {
        return false;
    }
    /**
     * Hook: enables fetchNoInstallList from onSplashFinished.
     */
    public boolean shouldLoadNoInstallList() {
        return false;
    }
    /**
     * Hook: when true, onSplashFinished initializes AdManager.
     */
    public boolean shouldInitAnalytics() {
        return false;
    }
    /**
     * Hook: enables the screen-status check and the FLAG_SECURE handling.
     */
    public boolean supportsWindowAttrs() {
        return true;
    }
    /**
     * Hook: controls whether showHomeContent attaches this activity to UserCenterViewModel.
     */
    public boolean shouldShowSplash() {
        return true;
    }

    /**
     * Layout passed to setContentView; its first child, when it is a ViewGroup, becomes rootView.
     */
    public abstract int getLayoutId();

    public void onSplashResult(boolean success) {
        onSplashDone(success);
    }

    /**
     * Chooses the reward path from the current CheckinConfig: newcomers flagged for no video get
     * the reward request directly; all others, including when the config is null, get a video ad,
     * with "np_reward" used when the config is null.
     */
    private void showRewardAd(float count, String unit) {
        CheckinConfig bean = UserCenterViewModel.getInstance().getPayResultLiveData().getValue();
        // 检测新人用户
        if (bean != null && bean.isNoVideo4NewCommer()) {
            requestNewcomerReward(count, unit);
        } else {
            boolean showFullscreen = bean != null && bean.isShowFullScreenVideo();

            AdLoadOptions options = new AdLoadOptions();
            // The fullscreen flag picks both the placement and the setMaxCount argument; skipping
            // is disabled in both cases.
            options.setPlacementId(showFullscreen ? "np_fullscreen" : "np_reward");
            options.setMaxCount(showFullscreen);
            options.setAllowSkip(false);

            // onVideoShow records the not-watched code and loads the award feed; onResponse either
            // requests the newcomer reward or raises flagLiveData, then may report the member
            // flag.
            AdLoadHelper.loadVideoAdByType(this, options, new VideoShowListener() {
                @Override
                public void onVideoShow(String didNotWatchFullVideoCode) {
                    // Stored on this listener instance, so onResponse reports the code from this
                    // same ad show rather than shared activity state.
                    this.didNotWatchFullVideoCode = didNotWatchFullVideoCode;
                    app.hub.AdManager.loadFeed(BaseHomeActivity.this, "np_award_feed");
                }

                private String didNotWatchFullVideoCode;

                @Override
                public void onVideoSkip() {
                    AdListenerHelper.attach(this);
                }

                @Override
                public void onResponse(boolean keepListening, String placementId) {
                    if (keepListening) {
                        requestNewcomerReward(count, unit);
                    } else {
                        // Raising flagLiveData is the same signal this class sends after a
                        // rejected payment, a failed reward request and a closed reward dialog.
                        UserCenterViewModel.getInstance().flagLiveData.setValue(true);
                    }

                    // The member flag is reported only for the "npVideo" user label here, and only
                    // for "splash" in onSplashShown.
                    if ("npVideo".equals(AdConfigCache.getUserLabel())) {
                        reportMemberFlag(placementId, didNotWatchFullVideoCode);
                    }
                }
            });
        }
    }

    /**
     * Adapter used as the tab container's selection listener method reference.
     */
    private void onTabSelected(int index) {
        onTabSwitched(index);
    }

    /**
     * Posted 200 ms after the splash finishes.
     */
    private void initAdSdk() {
        QfqSdkManager.getInstance().bindShareCode(getApplicationContext());
    }

    /**
     * Callback target for ScreenStatusUtil.applyScreenStatus.
     */
    private void setAllowCapture(boolean allow) {
        allowCapture = allow;
    }

    /**
     * Queued through rootView.post by showHomeContent, so the window background turns transparent
     * only after the root has been made visible.
     */
    private void clearWindowBackground() {
        Window window = getWindow();
        if (null != window) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Counts only when the config is present and its interval is positive; with interval 3, the
     * third, sixth and every later third switch call onTabBecameActive. A null config or an
     * interval of zero or less leaves the count unchanged.
     */
    private void onTabClickConfig(RemoteSettings config) {
        if (null != config) {
            int interval = config.getTabClickInterval();
            if (interval > 0) {
                ++tabClickCount;
                if (tabClickCount >= interval) {
                    tabClickCount = 0;
                    onTabBecameActive();
                }
            }
        }
    }

    /**
     * Launches the payment flow with request code 70, the code onActivityResult checks, then
     * restarts a full 60-second period by clearing elapsedMillis and stamping lastResumeTime
     * before rescheduling.
     */
    private void onTimerFired() {
        UserCenterViewModel.getInstance().launchPayment(this,70);
        elapsedMillis = 0;
        lastResumeTime = System.currentTimeMillis();
        scheduleTimer();
    }

    /**
     * Static accessors for the pending list, the poll runnable and the handler; each setter stores
     * its argument and returns it unchanged.
     */
    public static List getPendingList(BaseHomeActivity baseHomeActivity) {
        return baseHomeActivity.noInstallList;
    }

    public static List setPendingList(BaseHomeActivity baseHomeActivity, List list) {
        baseHomeActivity.noInstallList = list;
        return list;
    }

    public static Runnable getPollRunnable(BaseHomeActivity baseHomeActivity) {
        return baseHomeActivity.pollRunnable;
    }

    public static Runnable setPollRunnable(BaseHomeActivity baseHomeActivity, Runnable runnable) {
        baseHomeActivity.pollRunnable = runnable;
        return runnable;
    }

    public static Handler getHandler(BaseHomeActivity baseHomeActivity) {
        return baseHomeActivity.handler;
    }

    /**
     * Expects tabView to have been created already by setupTabView through showHomeContent; a
     * failed splash result leaves the menu and tabs uninitialized.
     */
    private void onSplashDone(boolean success) {
        if (success) {
            UserCenterViewModel.getInstance().initMenu(this);
            tabView.init(this);
            markFirstShown();
        }
    }

    /**
     * Adds this activity as a listener before starting the splash, so callbacks raised by the
     * start reach it.
     */
    public void showFloatingEntry() {
        SplashManager.getInstance().addListener(this);
        SplashManager.startSplash(this);
    }

    /**
     * Builds a fresh tab container on every call, reveals the root and asks the update dialog
     * shower to run with false as its second argument.
     */
    public void showHomeContent() {
        setupTabView();
        rootView.setVisibility(View.VISIBLE);
        rootView.post(this::clearWindowBackground);
        if (shouldShowSplash()) {
            UserCenterViewModel.getInstance().attachActivity(this);
        }
        UpdateDialogProvider.getDialogShower().show(this, false);
    }

    /**
     * Hides the keyboard on every switch; the remote config is requested only while an ad is
     * available, and its callback does the interval counting.
     */
    public void onTabSwitched(int index) {
        KeyboardUtils.hideSoftInput(this);
        if (ServiceLocator.getAdApi().isAdAvailable()) {
            AdConfigCache.requestConfig(BaseHomeActivity.this::onTabClickConfig);
        }
    }

    /**
     * Empty hook that subclasses override to react every Nth tab switch.
     */
    public void onTabBecameActive() {
    }

    /**
     * Uses the content frame's first child as rootView when it is a ViewGroup, otherwise the
     * content frame itself. The root stays hidden until a splash callback calls showHomeContent.
     */
    public void initView(@Nullable Bundle savedInstanceState) {
        setContentView(getLayoutId());
        ViewGroup content = findViewById(android.R.id.content);
        if (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            if (child instanceof ViewGroup) {
                rootView = (ViewGroup) child;
            }
        }
        if (rootView == null) {
            rootView = content;
        }
        showFloatingEntry();
        // INVISIBLE is the state onResume checks, through visibility != VISIBLE, to decide whether
        // to start the splash again.
        rootView.setVisibility(View.INVISIBLE);
        registerExitReceiver();
    }

    /**
     * Runs at most once, and only after onSplashFinished has set ready. Earlier calls do nothing,
     * which is why both onSplashDone and onSplashFinished call it.
     */
    public void markFirstShown() {
        if (ready && !firstShowDone) {
            firstShowDone = true;
            // Persists that the first home display has happened, then sends the matching
            // statistics event.
            QfqPreferencesUtil.putBoolean(getApplicationContext(), "app_first_show", false);
            QfqStatistics.create("app_init_w")
                    .params("init_state_w", "进入主页展示")
                    .send();
        }
    }

    /**
     * Sends a GET to Home/DoFirst. On success it logs the coin amount and shows the reward dialog;
     * on error it only raises flagLiveData. In every case onFinish clears lastResumeTime.
     */
    public void requestNewcomerReward(float count, String unit) {
        HttpRequest.newGet()
                .setUrl(ApiUrls.getMemberConfigUrl())
                .setPath("Home/DoFirst")
                .send(new HttpRequest.ApiCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject obj) {
                        super.onSuccess(obj);
                        int gold = 0;
                        try {
                            // A missing or non-integer coin field leaves gold at 0 and still shows
                            // the dialog.
                            gold = obj.getInt("coin");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        QfqStatistics.create("npWindows")
                                .params("gold_number", gold)
                                .params("first_time", QfqPreferencesUtil.getBoolean(BaseHomeActivity.this, "is_first_show_newcomer_reward_dialog", true))
                                .params("np_event", "新人礼完成")
                                .send();
                        RewardDialogConfig config = new RewardDialogConfig();
                        config.setTitle("新人奖励");
                        config.setAdCode("np_award_feed");
                        config.setTime(3);
                        // Locale.ENGLISH keeps a dot separator with one decimal, so 3 becomes
                        // "3.0" and 2.25 becomes "2.2" or "2.3" by the formatter's rounding.
                        config.setRewardCountText(String.format(Locale.ENGLISH, "%.1f", count));
                        config.setRewardUnit(unit);
                        config.setNoCache(true);
                        AdLoadHelper.loadPopWindowWithParams(BaseHomeActivity.this, "newcomer_rewarad_success", config, success -> {
                            // 领取完毕后再刷新一下
                            UserCenterViewModel.getInstance().flagLiveData.setValue(true);
                        });
                        MMKV.defaultMMKV().encode("need_cache_newcommer_feed", false);
                    }

                    @Override
                    public void onError(String err) {
                        super.onError(err);
                        //领取失败 刷新弹窗
                        UserCenterViewModel.getInstance().flagLiveData.setValue(true);
                    }

                    @Override
                    public void onFinish(boolean success) {
                        super.onFinish(success);
                        // With lastResumeTime zero, onResume no longer stamps a start time and the
                        // next scheduleTimer posts with no delay.
                        lastResumeTime = 0L;
                    }
                });
    }

    /**
     * Listens for the "EXIT_APP" action; the receiver is stored so unregisterExitReceiver can
     * remove it in onDestroy.
     */
    public final void registerExitReceiver() {
        IntentFilter filter = new IntentFilter("EXIT_APP");
        exitReceiver = new ExitReceiver(BaseHomeActivity.this);
        ReceiverRegistrar.registerReceiver(BaseHomeActivity.this, exitReceiver, filter, false);
    }

    /**
     * Holds the activity weakly, so a registered receiver does not keep it reachable; on a
     * matching action it finishes the activity with no exit animation.
     */
    public static class ExitReceiver extends BroadcastReceiver {
        public final WeakReference<Activity> activityRef;

        public ExitReceiver(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (null != intent && "EXIT_APP".equals(intent.getAction())) {
                Activity activity = activityRef.get();
                if (null != activity) {
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
            }
        }
    }

    @Override
    public void onSplashShown(String placementId, String willShowFullscreenVideoCode, String didNotWatchFullVideoCode) {
        // Set before showHomeContent so that the later onSplashFinished skips its own call.
        fromSplash = true;
        if ("splash".equals(AdConfigCache.getUserLabel())) {
            reportMemberFlag(willShowFullscreenVideoCode, didNotWatchFullVideoCode);
        }
        showHomeContent();
    }

    /**
     * Enabling schedules at once, even before the first display, whereas onResume schedules only
     * after firstShowDone; disabling removes any pending firing.
     */
    public void setAutoTimerEnabled(boolean enable) {
        autoTimerEnabled = enable;
        if (autoTimerEnabled) {
            scheduleTimer();
        } else {
            cancelTimer();
        }
    }

    /**
     * Sends "state|code" with empty parts for missing values, so ("np_reward", null) becomes
     * "np_reward|". Nothing is sent for an empty state or while canReportMemberFlag is false.
     */
    public void reportMemberFlag(String state, String didNotWatchFullVideoCode) {
        if (TextUtils.isEmpty(state)) {
            return;
        }
        if (!canReportMemberFlag()) {
            return;
        }
        HttpRequest.newGetWithPath(ApiUrls.getMemberConfigUrl(), "Home/SetMemberFlag")
                .addParam("type", 1)
                .addParam("value", String.format(
                        "%s|%s",
                        TextUtils.isEmpty(state) ? "" : state,
                        TextUtils.isEmpty(didNotWatchFullVideoCode) ? "" : didNotWatchFullVideoCode
                ))
                .send(new HttpRequest.ApiCallback<JSONObject>(JSONObject.class) {
                });
    }

    @Override
    public void onSplashFinished(int index) {
        // When onSplashShown has already shown the content, this avoids showing it twice. The flag
        // is cleared so a later page change shows it again.
        if (!fromSplash) {
            showHomeContent();
        }
        fromSplash = false;
        // Set before markFirstShown below so that call can take effect here.
        ready = true;
        if (tabView != null) {
            // First display counts only when the tab container has at least one page.
            if (tabView.getPageSize() > 0) {
                markFirstShown();
            }
            tabView.setOnTabSelectedListener(this::onTabSelected);
        }
        if (shouldLoadNoInstallList()) {
            fetchNoInstallList();
        }

        // SDK share-code binding is deferred 200 ms past the splash.
        handler.postDelayed(this::initAdSdk, 200L);
        if (shouldInitAnalytics()) {
            AdManager.getInstance().init(getApplicationContext(), "YOUR_APP_KEY");
        }

        if (supportsWindowAttrs()) {
            // ScreenStatusUtil reports through setAllowCapture whether capture stays allowed;
            // onWindowAttributesChanged acts on that value.
            ScreenStatusUtil.applyScreenStatus(getWindow().getAttributes(), BaseHomeActivity.this::setAllowCapture);
        }
    }

    /**
     * Removes any pending firing first, so at most one timer post is queued. Before timing starts
     * the delay is zero; otherwise it is the rest of the 60-second period.
     */
    public final void scheduleTimer() {
        cancelTimer();
        if (timerRunnable == null) {
            timerRunnable = BaseHomeActivity.this::onTimerFired;
        }
        long delay = 0L;
        if (lastResumeTime != 0L) {
            // Clamped at zero, so 70000 ms already elapsed fires at once instead of passing a
            // negative delay.
            delay = Math.max(0L, 60_000L - elapsedMillis);
        }
        handler.postDelayed(timerRunnable, delay);
    }

    /**
     * 借助wap站加载小游戏
     */
    public boolean openWebGame(String code) {
        // Switches to the tab holding the module when one exists and is not already current;
        // otherwise it falls through to opening a web page.
        if (tabView != null) {
            int index = tabView.getModulePosition(code);
            // Negative or out-of-range positions and the current page fall through to the web
            // path.
            if (index >= 0 && index < tabView.getPageSize() && index != tabView.getCurPageIndex()) {
                tabView.setCurPage(index);
                return true;
            }
        }
        WebPageConfig webPageConfig = new WebPageConfig();
        // 加载对应的游戏页面
        if ("qfq_web_idiom".equals(code)) {
            // 成语挑战
            webPageConfig.setTitle("猜成语");
            webPageConfig.setUrl(ApiUrls.getStaticSiteUrl() + "game/idiom");
            webPageConfig.setStatusbarColor("#4e01d3");
            webPageConfig.setHasRefresh(false);
        } else if ("qfq_web_scrapcard".equals(code)) {
            // 刮刮卡
            webPageConfig.setTitle("刮刮卡");
            webPageConfig.setUrl(ApiUrls.getStaticSiteUrl() + "game/scratchcard");
            webPageConfig.setStatusbarColor("#f76a1a");
            webPageConfig.setHasRefresh(false);
        } else if ("qfq_web_lucky_turntable".equals(code)) {
            // 转盘
            webPageConfig.setUrl(ApiUrls.getStaticSiteUrl() + "game/turntable");
            webPageConfig.setStatusbarColor("#ffffff");
            webPageConfig.setHasRefresh(false);
        }
        // Only the three known codes set a URL, so any other code returns false without opening a
        // page.
        if (!TextUtils.isEmpty(webPageConfig.getUrl())) {
            PageRouter.openPageWithParams(BaseHomeActivity.this, webPageConfig);
            return true;
        }
        return false;
    }

    /**
     * Does nothing before the runnable has been created.
     */
    public final void cancelTimer() {
        if (timerRunnable != null) {
            handler.removeCallbacks(timerRunnable);
        }
    }

    /**
     * Null before setupTabView has created the tab container.
     */
    public IQfqModule getCurrentModule() {
        if (tabView != null) {
            return tabView.getModule(tabView.getCurPageIndex());
        }
        return null;
    }

    /**
     * Fetches the three-day no-install list. A zero awakenSeconds becomes 180, giving a 180000 ms
     * interval. Installed packages are dropped; if records remain, they replace noInstallList and
     * polling starts, otherwise the fetch retries after the interval. Parse failures and error
     * responses schedule nothing further.
     */
    public void fetchNoInstallList() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        ServiceLocator.getAdApi().submitAd(null, "GetThreeDayNoInstallList", null, new AdApi.ResponseCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String json = response != null ? response.toString() : null;
                    ApiResponse<AwakeConfig> data = QfqStringUtil
                            .fromJson(json, new TypeToken<ApiResponse<AwakeConfig>>() {
                            }.getType());
                    if (data != null && data.status == 0 && data.model != null) {
                        List<DownloadRecord> list = data.model.list;
                        if (data.model.awakenSeconds == 0) {
                            data.model.awakenSeconds = 180;
                        }
                        int interval = data.model.awakenSeconds * 1000;
                        if (list != null && !list.isEmpty()) {
                            // 过滤掉已安装的应用
                            for (int i = list.size() - 1; i >= 0; i--) {
                                if (AppInstallChecker.isPackageInstalled(getApplicationContext(), list.get(i).Package)) {
                                    list.remove(i);
                                }
                            }
                            if (!list.isEmpty()) {
                                if (noInstallList == null) {
                                    noInstallList = new ArrayList<>();
                                }
                                noInstallList.clear();
                                noInstallList.addAll(list);
                                if (pollRunnable == null) {
                                    // Built only once, so later responses keep polling at the
                                    // first response's interval.
                                    pollRunnable = () -> pollPendingList(interval);
                                }
                                handler.postDelayed(pollRunnable, interval);
                            }
                        }
                        // Retries the fetch when no records are pending, including when every
                        // listed package was already installed.
                        if (noInstallList == null || noInstallList.isEmpty()) {
                            handler.postDelayed(() -> BaseHomeActivity.this.fetchNoInstallList(), interval);
                        }
                    }
                } catch (Exception ignore) {
                }
            }

            @Override
            public void onErrorResponse(String error) {
            }

            // Skips while the app is in the background and reposts. Otherwise it removes each
            // visited record until the first uninstalled one, which gets an ad check: [A
            // installed, B not, C] removes A and B, prompts for B, and keeps C for the next poll.
            private void pollPendingList(int interval) {
                if (BaseHomeActivity.this.isDestroyed() || BaseHomeActivity.this.isFinishing()) {
                    return;
                }
                if (!SystemInfo.isAppInForeground(getApplicationContext())) {
                    handler.postDelayed(pollRunnable, interval);
                    return;
                }
                try {
                    boolean found = false;
                    for (Iterator<DownloadRecord> iterator = noInstallList.iterator(); iterator
                            .hasNext() && !found; ) {
                        DownloadRecord item = iterator.next();
                        if (!AppInstallChecker.isPackageInstalled(getApplicationContext(), item.Package)) {
                            TextHolder downloadInfo = new TextHolder();
                            downloadInfo.first = item.File_Address;
                            downloadInfo.second = item.Package;
                            downloadInfo.third = item.Name;
                            AdUtils.checkAndLoadAd(BaseHomeActivity.this, downloadInfo, showResult -> onAdResult(showResult));
                            found = true;
                        }
                        iterator.remove();
                    }
                    // Refetches once the list is exhausted without a prompt; any other outcome
                    // polls again after the interval.
                    if (!found && noInstallList.isEmpty()) {
                        handler.postDelayed(() -> BaseHomeActivity.this.fetchNoInstallList(), interval);
                    } else {
                        handler.postDelayed(pollRunnable, interval);
                    }
                } catch (Exception ignore) {
                }
            }

            private void onAdResult(int showResult) {
                // A -1 result drops the pending poll and runs it immediately, moving on to the
                // next record.
                if (showResult == -1) {
                    handler.removeCallbacks(pollRunnable);
                    handler.post(pollRunnable);
                }
            }
        });
    }

    /**
     * Removes any TabContainerView already in the root before adding the new full-size one, and
     * registers a new SplashFilter callback on every call.
     */
    public final void setupTabView() {
        tabView = new TabContainerView(BaseHomeActivity.this);
        int count = rootView.getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                if (rootView.getChildAt(i) instanceof TabContainerView) {
                    rootView.removeViewAt(i);
                }
            }
        }
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tabView.setLayoutParams(lp);
        rootView.addView(tabView);
        QfqSdkManager.getInstance().addCallback(new SplashFilter(BaseHomeActivity.this));
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(i, permissions, grantResults);
        // The web tab's calendar request (code 1) is answered here, as on the other hosts.
        if (i == 1 && CalendarUtils.hasCalendarPermission(this)) {
            ReservationManager.startBackgroundService(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 70 is the payment flow launched by onTimerFired; only an OK result that carries
        // data is handled.
        if (requestCode == 70 && resultCode == Activity.RESULT_OK && data != null) {
            boolean canceled = data.getBooleanExtra("reject", false);
            // A rejected flow only raises flagLiveData, with no reward screen or video.
            if (canceled) {
                UserCenterViewModel.getInstance().flagLiveData.setValue(true);
                return;
            }

            float count = data.getFloatExtra("count", 0F);
            String unit = data.getStringExtra("unit");
            // The reward ad is delayed 2000 ms while VideoRewardActivity shows "+count unit"
            // formatted to one decimal, so a count of 1.5 with unit X reads "+1.5X".
            handler.postDelayed(() -> showRewardAd(count, unit), 2000L);
            Intent i = new Intent(this, VideoRewardActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            i.putExtra("data", String.format(Locale.ENGLISH, "+%.1f%s", count, unit));
            startActivity(i);
            CheckInActivity.showFeedAd(this);
        }
    }

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // A second press within 1000 ms of the toast moves the task to the back without finishing
        // it; a slower press shows the toast again.
        if (now - lastBackPressTime > 1000) {
            ToastUtil.show(this, "再按一次退出");
            lastBackPressTime = now;
        } else {
            moveTaskToBack(true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Non-root instances finish before initView, so they never start the splash or register
        // the exit receiver.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        initView(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Unregisters the exit receiver and removes the pending poll before the base teardown
        // runs.
        unregisterExitReceiver();
        if (pollRunnable != null && handler != null) {
            handler.removeCallbacks(pollRunnable);
        }
        super.onDestroy();
    }

    public final void unregisterExitReceiver() {
        if (null != exitReceiver) {
            unregisterReceiver(exitReceiver);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the timer and adds this resumed span to elapsedMillis, but only once timing has
        // started.
        cancelTimer();
        if (lastResumeTime != 0L) {
            elapsedMillis += System.currentTimeMillis() - lastResumeTime;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the splash when returning with the root still hidden and no SplashActivity
        // active; the first resume is excluded because initView already started it.
        if (!firstResume && rootView != null && rootView.getVisibility() != View.VISIBLE
                && !SplashActivity.active) {
            showFloatingEntry();
        }
        firstResume = false;
        // Restamps the resume clock only when timing has started, so onPause measures this resumed
        // span alone.
        if (lastResumeTime != 0L) {
            lastResumeTime = System.currentTimeMillis();
        }
        if (firstShowDone) {
            if (autoTimerEnabled) {
                scheduleTimer();
            }
            if (shouldRefreshExt()) {
                UserCenterViewModel.getInstance().fetchExt();
            }
            if (shouldRefreshCoin()) {
                UserCenterViewModel.getInstance().fetchWithdrawList();
            }
        }
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        // While capture is disallowed, FLAG_SECURE is added on every attribute change, so a later
        // change to the window attributes keeps the flag set.
        if (supportsWindowAttrs() && !allowCapture) {
            if ((params.flags & WindowManager.LayoutParams.FLAG_SECURE) == 0) {
                params.flags |= WindowManager.LayoutParams.FLAG_SECURE;
            }
        }
        super.onWindowAttributesChanged(params);
    }
}
