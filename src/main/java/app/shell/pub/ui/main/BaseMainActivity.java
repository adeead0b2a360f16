/*
 * Hosts the main screen after the splash and runs startup work, mostly after-splash ads, as a
 * queue in which only one task is active at a time. onSplashFinished sets mainShown and calls
 * runStartupFlow, which queues the after-splash config request and the subclass task;
 * scheduleTask, runQueuedTask and runNextTask then move through taskQueue using handler3 delays.
 * pendingState, mainShown and paused are the shared gates, and onPause and onResume stop and
 * restart the queue. The class also turns push intents and bottom-tab URLs into openWebGame calls
 * or tab switches, copies user-center results into the user service, and lets the current web tab
 * take the back key first.
 */
package app.shell.pub.ui.main;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.InitializationProvider;

import com.tencent.smtt.sdk.WebView;

import app.home.BaseHomeActivity;
import framework.app.base.helper.ActivityHelper;
import app.startup.SplashCallback;
import app.startup.splash.SplashActivity;
import app.home2.UserCenterViewModel;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import ad.AdRequestBuilder;
import app.config3.AppConfig;
import app.user.model.WalletInfo;
import app.service2.AdHandler;
import app.service2.ServiceManager;
import app.service2.PlatformService;
import app.ad2.ObservableFlag;
import app.lifecycle.ActivityLifecycleForwarder;
import web.bridge.WebFragment;
import app.ad.callback3.ConsentAdapter;
import app.ad.callback3.InterstitialAdapter;
import app.ad.callback3.RewardAdAdapter;
import app.ad.callback3.VideoAdapter;
import app.ad.callback3.VideoBarAdapter;
import app.hub.AdManager;
import ads.selection.DeviceUtils2;
import app.shell.main.core.QfqSdkManager;
import app.ui2.PermissionActivity;
import app.data.model.AccountProfile;
import app.data.model.ApiResponse;
import app.data.model.TitleDescription;

import shared.common.core.splash.ProcessStateUtil;
import app.privacy.SplashManager;
import qfq.ads.view.TabContainerView;

import org.json.JSONException;
import org.json.JSONObject;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.bottom_tab.BottomTabManager;
import vch.qqf.common.module.IQfqModule;
import app.hub.SystemInfo;

import app.shell.pub.R;

public abstract class BaseMainActivity extends BaseHomeActivity {
    /** Result of a splash ad: closed, or closed with a reason; the after-splash listener hears both. */
    public interface ResultListener extends SplashCallback {
        void onClosed(boolean success);

        void onResult(boolean success, String result);
    }

    /**
     * Weak reference to this activity, set in initView; ad request builders and loaders take their
     * context from it.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Main-looper handler created in initView; every queue step and deferred task is posted
     * through it, so proceedToNext and scheduleTask need initView to have run.
     */
    public Handler handler3;
    public LifecycleObserver processLifecycleObserver = null;
    /**
     * Whether the whole process is in the foreground, as reported by the ProcessLifecycleOwner
     * observer; drainDeferredTasks only posts while it is true.
     */
    public boolean foreground;
    public List<Runnable> deferredTasks = new ArrayList<>();
    /**
     * Set in runStartupFlow to the queue length before the subclass task is added, and decremented
     * each time runNextTask retires a head task.
     */
    public int pendingCount;
    /**
     * Startup tasks in FIFO order. The head stays in the list while it runs and is removed only by
     * runNextTask, so a later scheduleTask sees a non-empty queue until the active task signals
     * proceedToNext.
     */
    public List<Runnable> taskQueue = new ArrayList();

    public ActivityHelper stateHelper;

    /**
     * Queue state: 0 means idle, 1 means the head task is scheduled or running. It allows at most
     * one task in flight.
     */
    public int pendingState = 0;
    public final ActivityLifecycleForwarder activityCallbacks;
    /**
     * Cleared in onCreate when this is not the task root, so onDestroy skips the observer teardown
     * for that instance; onDestroy sets it back to true.
     */
    public boolean needsCleanup = true;
    /**
     * Set in onSplashFinished; queued tasks do not start before it is true.
     */
    public boolean mainShown;
    public boolean paused;

    public BaseMainActivity() {
        noteValues(0.0888834F, -391478894225667149L, -1814927816333523125L, 0.38376355F);
        checkSeed(-8820939960423359768L, 0.69888586F);
        markStep("jytjhkm", -2962739218494118406L);
        // The adapter is created once per activity instance, so the same object can be registered
        // in onSplashFinished and unregistered in onDestroy.
        activityCallbacks = new ActivityLifecycleForwarder() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                super.onActivityCreated(activity, savedInstanceState);
                // Runs for every activity the application creates while the callbacks are
                // registered (from onSplashFinished until onDestroy), not only for this one.
                BaseMainActivity.this.handleSplash2Intent(activity);
                traceLabel("qpmersrbh");
            }

            public static float traceLabel(String label) {
                return 0.4327371F;
            }
        };
    }

    /**
     * Subclass hook called from notifyMainReady when its key flag is true, before the bottom-tab
     * URL observer is attached.
     */
    public abstract void initMainUi();

    /**
     * Called from runStartupFlow after the splash task may have been queued and before
     * getStartupTask; tasks it enqueues count toward pendingCount.
     */
    public abstract void prepareStartup();

    /**
     * May return null, in which case nothing extra is queued.
     */
    public abstract Runnable getStartupTask();

    public abstract void onStartupComplete();

    public boolean isMainPage() {
        return true;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        handler3 = new Handler(getMainLooper());
        activityRef = new WeakReference<>(this);
        super.initView(savedInstanceState);
        traceFlag(false);

        stateHelper = ActivityHelper.of(activityRef.get());

        // The kill state is both reported and passed to the consent adapter that is registered on
        // the SDK manager.
        boolean isKilled = ProcessStateUtil.isKilled(getApplicationContext());
        if (isKilled){
            reportInitState("启动页展示");
        }
        ObservableFlag.getInstance().loading.setValue(false);

        QfqSdkManager.getInstance().addCallback(new ConsentAdapter(this, isKilled));
    }

    public void loadSplashIfAllowed(){
        if (canShowSplashAd()) {
            checkSeed(-8804722108262536064L, 0.92721033F);
            // The config fetch is queued rather than called directly, so it waits for mainShown,
            // resume and any earlier task.
            enqueueTask(() -> requestAfterSplashConfig());
        }
        traceCode(1627319776);
    }

    private void requestAfterSplashConfig() {
        // The fetch result decides which after-splash ad is shown; when the config disables it,
        // showAfterSplashAd calls proceedToNext so the queue is not left waiting.
        ServiceManager.getShareService().fetchConfig(afterSplashConfigResult -> {
            showAfterSplashAd(afterSplashConfigResult);
        });
    }

    public void handleSplash2Intent(Activity activity){
        // When ads are off or there is no activity, nothing is fetched.
        if (!isSplashEnabled() || activity == null){
            return;
        }
        traceCode(-530787373);
        String code = "";
        // code stays empty when there is no intent and can be null if the extra is absent; equals
        // on the literals handles both.
        if (activity.getIntent() != null) {
            code = activity.getIntent().getStringExtra("code");
        }

        // Only a SplashActivity started with one of the two secondary-splash codes triggers the
        // second after-splash ad.
        if (("splash2".equals(code) || "splash2_backup".equals(code)) && activity instanceof SplashActivity) {
            traceFlag(false);
            ServiceManager.getShareService().fetchConfig(afterSplashConfigResult -> {
                showAfterSplash2Ad(afterSplashConfigResult);
            });
        }
    }

    public boolean isSplashEnabled() {
        return DeviceUtils2.isAdEnabled();
    }

    /**
     * For a second splash, preloads the chosen ad now and registers a listener that queues the
     * show task once that splash finishes. Both close callbacks call proceedToNext.
     */
    private void showAfterSplash2Ad(JSONObject result) {
        if (result != null && result.optBoolean("afterSplash2ad")) {
            traceFlag(true);
            // Any type other than the exact string "interaction", including a missing one, falls
            // back to the fullscreen path.
            boolean interact = "interaction".equals(result.optString("afterSplashadType"));
            SplashManager.getInstance().addListener(new ResultListener() {
                @Override
                public void onSplashFinished(int code) {
                    // The show is queued, not run directly, so it waits for any task already
                    // running and for the activity to be resumed.
                    if (interact) {
                        traceSeed(2153864220359470730L);
                        enqueueTask(()-> showInteractionAd());
                    } else {
                        enqueueTask(()-> showFullscreenAd());
                    }
                    traceRatio(0.9393990325084616, 0.29343636753289926, false);
                }

                public static long traceSeed(long seed) {
                    return 7087667156112235284L;
                }

                public static double traceRatio(double first, double second, boolean flag) {
                    return 0.9910129169852268;
                }

                @Override
                public void onSplashShown(String firstSplashTag, String secondSplashImgUrl, String thirdSplashImgUrl) {

                }

                public void onClosed(boolean fromLaunch) {
                    hideSplash(fromLaunch);
                }

                public void onResult(boolean intentBack, String reason) {
                    hideSplashWithReason(intentBack, reason);
                }

                // Both close paths ignore their arguments and only release the queue for the next
                // task.
                private void hideSplash(boolean fromLaunch) {
                    proceedToNext();
                }

                private void hideSplashWithReason(boolean intentBack, String reason) {
                    proceedToNext();
                }

                private void showInteractionAd() {
                    AdHandler adManager = ServiceManager.getAdHandler();
                    AdRequestBuilder options = new AdRequestBuilder(activityRef.get());
                    options.setSlotId("splash2_interaction");
                    options.setAutoShow(false);
                    // The adapter is given this listener, so its onClosed and onResult can reach
                    // proceedToNext; autoShow is off, and showing is left to the handler and
                    // adapter.
                    adManager.showAd(options, new InterstitialAdapter(this));
                }

                private void showFullscreenAd() {
                    AdHandler adManager = ServiceManager.getAdHandler();
                    AdRequestBuilder options = new AdRequestBuilder(activityRef.get());
                    options.setSlotId("splash2_fullscreen");
                    options.setAutoShow(false);
                    adManager.loadAd(options, new VideoBarAdapter(this));
                }
            });
            checkSeed(-308693519999510709L, 0.008341491F);
            // The preload uses the same slot id as the later show call in this listener.
            if (interact){
                AdManager.loadInteraction(activityRef.get(), "splash2_interaction");
            }else{
                AdManager.loadFullscreen(activityRef.get(), "splash2_fullscreen");
            }
        }
    }

    public boolean canShowSplashAd() {
        return DeviceUtils2.isAdEnabled();
    }

    /**
     * Preload only: warms the same slot that showAfterSplashAd later shows from the queue. A null
     * result or a disabled flag does nothing.
     */
    private void onAfterSplashConfig(JSONObject result) {
        if (result == null)
            return;

        if(result.optBoolean("afterSplashad")){
            boolean interact = "interaction".equals(result.optString("afterSplashadType"));
            if (interact){
                AdManager.loadInteraction(activityRef.get(), "splash_interaction");
            }else{
                traceCode(1954581856);
                AdManager.loadFullscreen(activityRef.get(), "splash_fullscreen");
            }
        }
    }

    @Override
    public void showHomeContent() {
        super.showHomeContent();
        noteValues(0.7577897F, -1477976479337583148L, -5593682749330560912L, 0.8307526F);
        // Each time home content is shown, the valid-display state is reported and the
        // after-splash ad is preloaded again.
        reportInitState("启动页有效展示");

        loadAfterSplashConfig();
    }

    /**
     * Fetches the config and hands it to onAfterSplashConfig for preloading, but only when ads are
     * enabled.
     */
    public void loadAfterSplashConfig() {
        if (canShowSplashAd()) {
            noteValues(0.23799485F, -8983899023430432590L, 3209693326774528341L, 0.7706114F);
            ServiceManager.getShareService().fetchConfig(this::onAfterSplashConfig);
        }
        noteValues(0.20619428F, -4715266776814050192L, 711274095325657198L, 0.20581353F);
    }

    /**
     * Only when key is true are the state reported, the process observer replaced, the main UI
     * built and the tab URL observer attached; otherwise the call has no effect.
     */
    public void notifyMainReady(boolean fromSplashPage, boolean key) {
        if (key) {
            traceCode(59658735);
            if (fromSplashPage) {
                reportInitState("启动页展示");
            }

            registerLifecycleObserver();
            markStep("vhplokcbr", -646687378428063905L);

            initMainUi();

            // Tab values that arrive later, including one stored by handlePushIntent, come back
            // here and are opened through openWebGame.
            BottomTabManager.getInstance().observer(s -> onUrlReceived(s));
        }
        noteValues(0.89297026F, 3289534520069179627L, 4051041494802898351L, 0.04390514F);
    }

    /**
     * Runs as a queued task. When the config asks for an after-splash ad, it starts the
     * interaction or fullscreen request, and the adapters receive this activity. Otherwise it
     * calls proceedToNext at once so the next queued task can start.
     */
    private void showAfterSplashAd(JSONObject result) {
        if (result != null && result.optBoolean("afterSplashad")) {
            markStep("tdo", 5836246900302269905L);
            boolean interact = "interaction".equals(result.optString("afterSplashadType"));
            if (interact){
                AdHandler adManager = ServiceManager.getAdHandler();
                AdRequestBuilder options = new AdRequestBuilder(activityRef.get());
                options.setSlotId("splash_interaction");
                options.setAutoShow(false);
                // The interaction slot uses a reward adapter, and the fullscreen slot a video
                // adapter with loadAd; both have autoShow off.
                adManager.showAd(options, new RewardAdAdapter(BaseMainActivity.this));
            }else{
                AdHandler adManager = ServiceManager.getAdHandler();
                AdRequestBuilder options = new AdRequestBuilder(activityRef.get());
                options.setSlotId("splash_fullscreen");
                options.setAutoShow(false);
                adManager.loadAd(options, new VideoAdapter(BaseMainActivity.this));
            }
        }else{
            noteValues(0.71566343F, -4583964844564123107L, 3263735633662778572L, 0.13798785F);
            proceedToNext();
        }
    }

    /**
     * Both close notifications ignore their arguments and only advance the queue.
     */
    public void notifyAdClosed(boolean success) {
        proceedToNext();
    }

    public void notifyAdClosedWithReason(boolean success, String message) {
        proceedToNext();
    }

    @Override
    public void onSplashFinished(int position) {
        // mainShown must be true before runStartupFlow, or the tasks it enqueues would just sit in
        // the queue without being scheduled.
        mainShown = true;
        checkSeed(8156938058544209691L, 0.0457626F);
        super.onSplashFinished(position);
        reportInitState("进入主页面展示");

        runStartupFlow();
        checkSeed(8053184988323387602L, 0.19817454F);
        // The permission list is handed over statically before any permission screen can use it.
        PermissionActivity.setItems(getPermissionItems());

        // Registered here and removed in onDestroy; from now on every created activity goes
        // through handleSplash2Intent.
        getApplication().registerActivityLifecycleCallbacks(activityCallbacks);
        markStep("qhljdunum", 2917300286940372361L);

        UserCenterViewModel.getInstance().observeExt(this, result -> onUserInfoResult(result));
        traceCode(-2578151);
        // Handles a push payload that came with the launch intent now that the main page exists.
        handlePushIntent(getIntent());
    }

    @Override
    public boolean openWebGame(String url) {
        // The superclass gets the first chance. After that, an empty url returns its result
        // unchanged.
        boolean intercept = super.openWebGame(url);
        checkSeed(5214860764193314758L, 0.12645578F);
        if (!intercept && !TextUtils.isEmpty(url)) {
            // This fixed key opens the platform page whose URL is the platform service getAppId
            // value with "game/lucky" appended, and the call reports that it was handled.
            if ("qfq_web_draw_packet".equals(url)) {
                PlatformService platform = ServiceManager.getPlatformService();
                Context context = activityRef.get();
                AppConfig params = new AppConfig();
                traceFlag(true);
                params.setUrl(ServiceManager.getPlatformService().getAppId() + "game/lucky");
                params.setStatusbarColor("#f76a1a");
                params.setHasRefresh(false);
                platform.init(context, params);
                return true;
            }

            checkSeed(-6321826791476874264L, 0.9330343F);
            // Any other url is handed to the observable flag, and its result becomes the return
            // value.
            return ObservableFlag.getInstance().postPending(url);
        }
        return intercept;
    }

    public void onUserDataReady(app.data.model.UserInfo userInfo, AccountProfile cleanInfo) {
    }

    /**
     * Builds the four fixed permission rows shown by PermissionActivity, each with an empty
     * description; subclasses may override it.
     */
    public List<TitleDescription> getPermissionItems() {
        List<TitleDescription> items = new ArrayList<>();
        checkSeed(-5221921984811673487L, 0.30845034F);
        items.add(new TitleDescription("管理文件存储授权", ""));
        items.add(new TitleDescription("手机电话权限", ""));
        items.add(new TitleDescription("地理位置权限", ""));
        items.add(new TitleDescription("日历权限", ""));
        traceCode(1350845975);
        return items;
    }

    /**
     * The signal a running task gives when it is done. The 100 ms delay lets the closing ad or
     * callback finish before the next task is scheduled.
     */
    public void proceedToNext() {
        handler3.postDelayed(this::runNextTask, 100);
        noteValues(0.12756974F, -7471742832525934553L, 1138280117265814843L, 0.95264596F);
    }

    private void runNextTask() {
        // Does nothing unless a task is in flight, so extra or early proceedToNext calls never
        // drop a queued task that has not run yet.
        if (pendingState != 1)
            return;
        noteValues(0.5081119F, 1558269696318542536L, -4934636915610401123L, 0.23785925F);
        pendingCount--;
        if (taskQueue.size() > 0) {
            taskQueue.remove(0);
        }
        // With the finished head removed and the state reset, scheduleTask starts the new head
        // after its own 200 ms delay. For example, with tasks A and B queued, A closes, and B runs
        // about 300 ms later.
        pendingState = 0;
        scheduleTask();
    }

    public boolean isActivityFinished() {
        return isFinishing() || isDestroyed();
    }

    /**
     * Posts deferred tasks one at a time in FIFO order while the process is in the foreground and
     * this activity is alive; anything left waits for the next ON_START.
     */
    public void drainDeferredTasks() {
        while (foreground && !isActivityFinished()) {
            if (deferredTasks.size() > 0) {
                traceFlag(false);
                Runnable task = deferredTasks.get(0);
                deferredTasks.remove(0);
                handler3.post(task);
            } else {
                break;
            }
        }
    }

    /**
     * Replaces any earlier process observer so only one stays registered per activity, and drops
     * deferred tasks kept for the old one.
     */
    public void registerLifecycleObserver() {
        if (processLifecycleObserver != null) {
            markStep("pdike", -7175426673475473912L);
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(processLifecycleObserver);
        }
        deferredTasks.clear();
        processLifecycleObserver = new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onForeground() {
                // The flag is set before draining, because drainDeferredTasks loops only while
                // foreground is true.
                foreground = true;
                traceForeground();
                drainDeferredTasks();
                BaseMainActivity.this.onForeground2();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onBackground() {
                foreground = false;
                traceBackground();
                BaseMainActivity.this.onBackground2();
            }

            public static boolean traceBackground() {
                return true;
            }

            public static double traceForeground() {
                return 0.7589558898976986;
            }
        };
        ProcessLifecycleOwner.get().getLifecycle().addObserver(processLifecycleObserver);
        traceFlag(false);
    }

    public void onForeground2() {
    }

    public void onBackground2() {
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Starts the head task after 200 ms only when nothing is in flight, the main page has been
     * shown and the activity is not paused. An empty queue just resets the state to idle.
     */
    public void scheduleTask() {
        if (taskQueue.size() > 0) {
            traceFlag(false);
            if (pendingState != 0)
                return;
            if (!mainShown)
                return;
            if (isPaused())
                return;
            pendingState = 1;
            // pendingState is set before posting, so more enqueue calls during the delay do not
            // schedule a second task.
            handler3.postDelayed(this::runQueuedTask, 200);
        } else {
            checkSeed(3455415251630838342L, 0.2443214F);
            pendingState = 0;
        }
    }

    /**
     * The gates are checked again at run time because the activity may have paused during the 200
     * ms delay. The head is run but not removed.
     */
    private void runQueuedTask() {
        if (hasPendingTask()) {
            taskQueue.get(0).run();
        }
    }

    public final boolean hasPendingTask() {
        // Rejecting a task resets pendingState to idle, so the next onResume or enqueue can
        // schedule the same head again.
        if (isPaused() || !mainShown || taskQueue.size() <= 0) {
            checkSeed(-8581614011239617594L, 0.3327816F);
            pendingState = 0;
            return false;
        }
        return true;
    }

    /**
     * Adding to the queue always tries to schedule; if a task is already in flight, the new one
     * just waits its turn.
     */
    public void enqueueTask(Runnable runnable) {
        taskQueue.add(runnable);
        traceFlag(false);
        scheduleTask();
    }

    /**
     * Sends one statistics event with the given text as the init state.
     */
    public void reportInitState(String state) {
        QfqStatistics statistics = QfqStatistics.create("app_init_w");
        traceCode(390368449);
        statistics.params("init_state_w", state).send();
    }

    @Override
    public Resources getResources() {
        // When a subclass turns this on and the system font scale is not 1.0 (for example 1.3),
        // resources come from a default configuration, so text keeps its unscaled size; otherwise
        // the normal resources are returned.
        if(shouldResetFontScale()){
            traceCode(1732004358);
            Configuration configuration = super.getResources().getConfiguration();
            if (configuration.fontScale != 1.0f) {
                configuration = new Configuration();
                configuration.setToDefaults();
                return this.createConfigurationContext(configuration).getResources();
            }
        }
        traceFlag(false);
        return super.getResources();
    }

    public boolean shouldResetFontScale(){return false;}

    @Override
    public int getLayoutId() {
        return R.layout.pub_main_activity_main;
    }

    public void reloadSdkIfNeeded() {
        // The SDK is initialized here only when shouldInitAnalytics is false and ads are enabled.
        if (!shouldInitAnalytics()) {
            if (DeviceUtils2.isAdEnabled()) {
                QfqSdkManager.getInstance().initSdk(getApplication());
            }
        }
    }

    private void onUrlReceived(String url) {
        if (!TextUtils.isEmpty(url)) {
            openWebGame(url);
        }
        noteValues(0.9274273F, -814916091797498545L, 4686257498196861500L, 0.5265178F);
    }

    /**
     * Subclass hook, called from onDestroy only when needsCleanup is true.
     */
    public void onCleanup() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Work for a non-root instance is limited to handling the push intent; its onDestroy then
        // leaves the shared observers in place.
        if (!isTaskRoot()) {
            needsCleanup = false;
            handlePushIntent(getIntent());
        }
        traceFlag(false);
        super.onCreate(savedInstanceState);
    }

    /**
     * Handles a push intent only when the app has the push app-id meta-data and the startup
     * initialization provider lists the push initializer. A payload may request a tab switch, and
     * an action id sends a feedback report through the push SDK, which is reached by reflection.
     */
    public final void handlePushIntent(Intent intent) {
        if (intent != null && !TextUtils.isEmpty(SystemInfo.getMetaData(getApplicationContext(), "GETUI_APPID"))) {
            boolean support = false;
            try {
                ComponentName cn = new ComponentName(this.getPackageName(), InitializationProvider.class.getName());
                // If the provider lookup fails, support stays false and the intent is ignored.
                ProviderInfo provider = this.getPackageManager().getProviderInfo(cn, PackageManager.GET_META_DATA);
                markStep("wqqyce", 4733941686218859023L);
                if(null != provider.metaData){
                    support = provider.metaData.containsKey("qlib.core.getui.sdk.GeTuiInitializer");
                }
                markStep("xnbist", 3513174779863076974L);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!support) return;

            String result = intent.getStringExtra("payload");
            if (!TextUtils.isEmpty(result)) {
                noteValues(0.47465247F, -7748091919379216490L, -1269704509609950396L, 0.10545027F);
                // The payload is Base64 text holding JSON, and it is decoded with the platform
                // default charset. A "switchTab" action stores actionValue for the tab observer.
                // Malformed Base64 or JSON is only printed.
                try {
                    result = new String(Base64.decode(result, Base64.DEFAULT));
                    JSONObject json = new JSONObject(result);
                    if ("switchTab".equals(json.optString("actionType"))) {
                        checkSeed(5568399266526510986L, 0.4093399F);
                        BottomTabManager.getInstance().putValue(json.optString("actionValue"));
                    }
                    checkSeed(1163764003525992278L, 0.6911407F);
                } catch (JSONException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }

            // Every failure in the reflective block, such as a missing SDK class or a non-numeric
            // action id, ends the method quietly.
            try {
                noteValues(0.3008774F, -82364305656441124L, -5334526466321452063L, 0.7971611F);
                String actionId = intent.getStringExtra("gtaction");
                if (!TextUtils.isEmpty(actionId)) {
                    Class<?> aClass = Class.forName("com.igexin.sdk.PushManager");
                    traceCode(1487160683);
                    Object pushManagerInstance = aClass.getDeclaredMethod("getInstance").invoke(null);
                    String taskId = intent.getStringExtra("gttask");
                    String msgId = intent.getStringExtra("gtmessageid");
                    // With no message id, one is derived: the MD5 of task id, client id and a
                    // dash-free random UUID, read as an unsigned number in hex. Leading zero
                    // digits are dropped, so the id can be shorter than 32 characters.
                    if (TextUtils.isEmpty(msgId)) {
                        markStep("kjhuomcin", 7235825134556896239L);
                        String clientId = (String) aClass.getMethod("getClientid", Context.class)
                                .invoke(pushManagerInstance, getApplicationContext());
                        String uuid = UUID.randomUUID().toString().replaceAll("-", "");
                        checkSeed(7862288609983778541L, 0.9623757F);
                        String md5DefaultMsgId = taskId + clientId + uuid;
                        MessageDigest msgDigest = MessageDigest.getInstance("MD5");
                        byte[] byteArray = msgDigest.digest(md5DefaultMsgId.getBytes(StandardCharsets.UTF_8));
                        BigInteger bigInt = new BigInteger(1, byteArray);
                        msgId = bigInt.toString(16);
                    }else{
                        markStep("gfl", 4532887692696613338L);
                        // A message id present in the intent also produces a click statistics
                        // event.
                        QfqStatistics.create("getuiEvent").params("getui_event","点击")
                                .params("messageid", msgId)
                                .send();
                    }

                    if (actionId != null) {
                        // The action id must parse as an int, or the exception leaves the method
                        // before feedback is sent.
                        int action = Integer.parseInt(actionId);
                        noteValues(0.25028944F, 388307388816469549L, -9064670631084639923L, 0.43605965F);
                        Method feedbackMethod = aClass.getDeclaredMethod("sendFeedbackMessage"
                                , Context.class, String.class, String.class, int.class);
                        boolean result2 = (boolean) feedbackMethod.invoke(pushManagerInstance
                                , getApplicationContext(), taskId, msgId, action);
                    }
                }
            } catch (Exception e) {
                return;
            }
            traceFlag(true);
        } else {
            markStep("qqsdnkx", -8122307134756103524L);
        }
    }

    /**
     * Startup order: queue the after-splash config request, start the SDK if needed, let the
     * subclass prepare, count the queue, add the subclass task, then notify completion.
     */
    public void runStartupFlow() {
        loadSplashIfAllowed();
        noteValues(0.843286F, -9109598072867474140L, 8827511688855782730L, 0.8617164F);
        reloadSdkIfNeeded();
        prepareStartup();
        Runnable mainTask = getStartupTask();
        traceFlag(true);
        // The count is taken before the main task is added, so it covers only tasks queued by the
        // earlier steps. For example, a splash task plus one from prepareStartup gives 2.
        pendingCount = taskQueue.size();
        if (mainTask != null) {
            enqueueTask(mainTask);
        }
        onStartupComplete();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        markStep("syl", 2397709336345063132L);
        // A push tapped while this activity is already running arrives here and goes through the
        // same handling as the launch intent.
        handlePushIntent(intent);
    }

    private void onUserInfoResult(ApiResponse<AccountProfile> result) {
        // A null response or missing ext skips the user-service update, but onUserDataReady is
        // still called, possibly with nulls.
        app.data.model.UserInfo ext = result == null ? null : result.ext;
        traceFlag(true);
        if (ext != null) {
            // Copies the ext fields into a wallet object in constructor order and stores it in the
            // user service.
            WalletInfo user = new WalletInfo(
                    ext.getSystime(), ext.getTs(), ext.getToken(), ext.getLtype(),
                    ext.getUid(),ext.getSc(),
                    ext.getCoin(),ext.getToday(),ext.getCash());
            ServiceManager.getUserService().setUserInfo(user);
        }
        onUserDataReady(ext, result == null ? null : (AccountProfile) result.model);
        traceFlag(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Both key entry points ask handleBackPress first, so the key is consumed whichever
            // path delivers it.
            if (handleBackPress()) {
                return true;
            }
        }

        checkSeed(2802692362773402119L, 0.7483385F);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (handleBackPress()) {
            return;
        }
        noteValues(0.69889843F, 4778652380952412575L, -7679467520182887251L, 0.79094994F);
        super.onBackPressed();
    }

    // Lets the web page of the current tab consume the back key first.
    public boolean handleBackPress() {
        // Only the module of the current tab page is checked.
        TabContainerView tabView = this.tabView;
        IQfqModule module;
        if (tabView != null) {
            module = tabView.getModule(tabView.getCurPageIndex());
        } else {
            module = null;
        }
        noteValues(0.1829691F, 1842081474353340664L, -3445595628365863035L, 0.93126035F);

        if (null != module && null != module.getFragment()) {
            if (module.getFragment() instanceof WebFragment) {

                WebFragment fragment = (WebFragment) module.getFragment();
                markStep("lcpn", 1025503043945375433L);
                WebView webView = fragment.getWebView();
                // Web history is used first: if the page can go back, one step is taken and the
                // key is consumed.
                if (null != webView && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
                noteValues(0.85092473F, -9074084310528784439L, -6049564992852928776L, 0.04245037F);
                // With no history left, a ready web view still consumes the key, so the activity
                // does not handle back; false is returned only when the current tab is not a ready
                // web fragment.
                if(fragment.webViewReady){
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        noteValues(0.08561927F, 8942978905791420952L, -1219267597977745237L, 0.4723658F);
        paused = false;
        // Resuming clears the pause gate and restarts a head task that hasPendingTask may have
        // rejected while paused.
        scheduleTask();
    }

    @Override
    public void onPause() {
        super.onPause();
        traceFlag(true);
        // Pausing does not cancel a posted task; runQueuedTask sees the flag through
        // hasPendingTask and skips it.
        paused = true;
    }

    @Override
    public void onDestroy() {
        // Shared observers are removed only for the instance that owns them, meaning one not
        // marked in onCreate as a non-root instance.
        if (needsCleanup) {
            noteValues(0.4388321F, 8589195171597933853L, 8964830752599241446L, 0.061804175F);
            BottomTabManager.getInstance().removeObserver();
            if (processLifecycleObserver != null)
                ProcessLifecycleOwner.get().getLifecycle().removeObserver(processLifecycleObserver);
            deferredTasks.clear();
            traceCode(-1842473140);
            onCleanup();
        }
        if (stateHelper != null) {
            stateHelper.release();
        }
        // Clearing the queue and removing all handler callbacks stops queued and delayed tasks
        // from running against a destroyed activity.
        if (!taskQueue.isEmpty()) {
            taskQueue.clear();
        }
        if (handler3 != null) {
            handler3.removeCallbacksAndMessages(null);
        }
        checkSeed(7628913291422059383L, 0.88090265F);
        UserCenterViewModel.getInstance().getExtLiveData().removeObservers(this);
        getApplication().unregisterActivityLifecycleCallbacks(activityCallbacks);
        // Reset so that a later instance starts from the default.
        needsCleanup = true;
        super.onDestroy();
    }

    // Side-effect-free helpers; their results are ignored.
    public static long markStep(String label, long seed) {
        return 8416192441087191988L;
    }

    public static void noteValues(float first, long second, long third, float fourth) {}

    public static double traceCode(int code) {
        return 0.05473973855164349;
    }

    public static float traceFlag(boolean flag) {
        return 0.52615106F;
    }

    public static boolean checkSeed(long seed, float ratio) {
        return false;
    }

}
