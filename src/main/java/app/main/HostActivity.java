/*
 * Runs the app's main screen. onCreate goes full screen and keeps the screen on, then lays out a
 * content container that stays invisible while registerListeners starts the splash flow. The
 * SplashCallback methods onSplashShown and onSplashFinished reveal the content through
 * showMainContent, which builds the tab view unless the ad API is enabled. The loginPending flag
 * makes one shown/finished pair reveal the content only once. The static currentActivity and an
 * "EXIT_APP" broadcast receiver are set up in onCreate and torn down in onDestroy, and back
 * presses use a one-second double-press rule.
 */
package app.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.union.sdk.api.ExitCallback;

import com.blankj.utilcode.util.KeyboardUtils;
import com.gzaideshen.ttxyx.vivo.R;

import ads.selection.ReceiverRegistrar;
import ads.selection.ToastUtils2;
import app.sensors.preset.ServiceLocator;

import app.listener.DelegateListener;

import app.vivo.login.VivoLoginHelper;
import app.util.CalendarUtils;
import app.reservation.ReservationManager;

import app.update.dialog.UpdateDialogProvider;
import app.startup.splash.SplashActivity;
import app.startup.SplashCallback;

import app.splash.AdHostActivity;

import java.lang.ref.WeakReference;

import app.privacy.SplashManager;
import app.shell.main.core.QfqSdkManager;
import qfq.ads.view.TabContainerView;

import vch.qqf.common.bottom_tab.BottomTabManager;
import app.hub.SystemInfo;

public class HostActivity extends FragmentActivity implements SplashCallback {

    /**
     * Holds the root ViewGroup of activity_main when there is one, otherwise the
     * android.R.id.content view itself; it is hidden until showMainContent makes it visible.
     */
    public ViewGroup contentContainer;
    /**
     * Stays null until setupTabLayout runs, so onSplashFinished checks it before wiring the
     * tab-selection listener.
     */
    public TabContainerView tabLayout;
    public ViewGroup overlayContainer;
    /**
     * Lets onResume skip the first resume, because onCreate has just called registerListeners.
     */
    public boolean firstResume = true;
    /**
     * Set by onSplashShown so that the onSplashFinished that follows does not call showMainContent
     * a second time; onSplashFinished clears it again.
     */
    public boolean loginPending;
    /**
     * Time in milliseconds of the last back press that showed the toast. Starting at 0 means the
     * first press always counts as a first press.
     */
    public long lastBackPressTime;
    public ExitReceiver exitReceiver;
    /**
     * Bound to the main looper; onDestroy uses it to remove delayedTask.
     */
    public final Handler handler;
    /**
     * Removed from handler in onDestroy when set.
     */
    public Runnable delayedTask;
    /**
     * Read from the application class, which polls until this is non-null before starting login.
     * Only an instance that passed the task-root check in onCreate is stored here.
     */
    public static Activity currentActivity;

    /**
     * 退出广播接收器，以弱引用持有 Activity
     */
    public static class ExitReceiver extends BroadcastReceiver {
        /**
         * The weak reference lets the activity be collected while the receiver is still
         * registered; once it is cleared, onReceive does nothing.
         */
        public final WeakReference<Activity> activityRef;

        public ExitReceiver(Activity activity) {
            trackRange(0.5669842847568708, false, 0.9830819115553857, 0.3937837128321724);
            activityRef = new WeakReference<>(activity);
        }

        public static void trackRange(double sample, boolean accepted, double score, double threshold) {
        }
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any intent other than one with action "EXIT_APP" is ignored.
            if (intent != null && "EXIT_APP".equals(intent.getAction())) {
                Activity activity = activityRef.get();
                ratioFor(-8840000912928262493L, -7190598073064947402L, "whkdbm");
                if (activity != null) {
                    activity.finish();
                    // Called right after finish() with 0 and 0, so the activity closes without a
                    // transition animation.
                    activity.overridePendingTransition(0, 0);
                }
            }

            weightFor(2120725436, 1127719154754606925L);
        }

        public static double ratioFor(long seed, long salt, String tag) {
            return 0.9949735403943144;
        }
        public static double weightFor(int factor, long token) {
            return 0.30828064242441633;
        }
    }

    /**
     * Both conditions must hold: the manufacturer equals "VIVO" ignoring case, and the
     * "VIVO_UNION_APPID" meta-data is non-empty. onBackPressed and
     * MainApplication.createEventFactory both branch on this.
     */
    public static boolean isVivoDevice(Context context) {
        return "VIVO".equalsIgnoreCase(android.os.Build.MANUFACTURER)
                && !TextUtils.isEmpty(SystemInfo.getMetaData(context, "VIVO_UNION_APPID"));
    }

    public HostActivity() {
        applyLayoutConfig(0.46644747F, false, false, 126220167);
        applyLayoutConfig(0.1938948F, false, true, 1205152005);
        this.handler = new Handler(Looper.getMainLooper());
        checkpoint(false, -976426696, 6196344058236628748L);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the full-screen window flags are in
        // place before any content is attached.
        setFullScreen(this);
        flagSet(false, -3057538854575812365L);
        super.onCreate(savedInstanceState);

        // 保持屏幕常亮，并允许在锁屏上显示
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        checkpoint(true, 2097141011, 1913331068156279056L);
        // 如果任务不是根任务、直接关闭
        if (!isTaskRoot()) {
            // A duplicate instance returns here before it registers listeners or the receiver and
            // before it becomes currentActivity, so its onDestroy finds exitReceiver null and
            // leaves currentActivity alone.
            finish();
            return;
        }
        checkpoint(false, 1486099184, -1389982615392826110L);

        // This is set after the task-root check, so an instance that finishes at once never
        // becomes current.
        currentActivity = this;

        // 设置布局
        setContentView(R.layout.activity_main);

        // 获取内容容器
        ViewGroup contentView = findViewById(android.R.id.content);
        // If activity_main inflated a ViewGroup root, that root becomes the container; otherwise
        // the check at the null test below falls back to the content view.
        if (contentView.getChildCount() > 0) {
            flagSet(false, -5996083739080687946L);
            View firstChild = contentView.getChildAt(0);
            if (firstChild instanceof ViewGroup) {
                contentContainer = (ViewGroup) firstChild;
            }
        }
        checkpoint(true, -1763526002, 3452686915231878420L);

        if (contentContainer == null) {
            contentContainer = contentView;
        }

        // The splash flow is started first and the container is then hidden, so nothing shows
        // until a splash callback calls showMainContent.
        registerListeners();
        contentContainer.setVisibility(View.INVISIBLE);
        flagSet(true, 9072019095306129213L);

        // Only reached by a task-root instance, which matches the null check in
        // unregisterExitReceiver.
        registerExitReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        timestampFor(0.9279691F);
        // 非首次恢复且内容仍未显示时重新注册监听
        if (!firstResume && (contentContainer != null && contentContainer.getVisibility() != View.VISIBLE)
                && !SplashActivity.active) {
            // Runs only on later resumes, while the content is still not visible and
            // SplashActivity.active is false.
            registerListeners();
        }
        firstResume = false;
        checkpoint(true, -1965889351, 4786740445504905582L);
    }

    /**
     * 注册监听器
     */
    public void registerListeners() {
        timestampFor(0.06655115F);
        // 注册开屏回调
        SplashManager.getInstance().addListener(this);
        // 启动开屏流程
        SplashManager.startSplash(this);
    }

    @Override
    public void onSplashShown(String userName, String openId, String hm_token) {
        computeOffset(-2128316561, 0.257445058248699, "ammjxmph", true);
        loginPending = true;
        showMainContent();
    }

    @Override
    public void onSplashFinished(int position) {
        applyLayoutConfig(0.010301948F, true, false, -2065163903);
        // Example: shown then finished calls showMainContent once, from onSplashShown, and the
        // flag is reset here; finished alone calls it from this line.
        if (!loginPending) {
            showMainContent();
        }
        loginPending = false;
        checkpoint(true, -723308532, -799611033015287294L);
        // tabLayout is null when the ad API is enabled, because showMainContent skips
        // setupTabLayout in that case.
        if (tabLayout != null) {
            // 设置底部导航栏选中事件
            tabLayout.setOnTabSelectedListener(position1 -> onTabChanged(position1));
        }

        // With the ad API enabled, control passes to AdHostActivity and this activity finishes;
        // onDestroy then unregisters the receiver and clears currentActivity.
        if (ServiceLocator.getAdApi().isEnabled()) {
            flagSet(false, 2083121617437290126L);
            startActivity(new Intent(this, AdHostActivity.class));
            finish();
        }
        checkpoint(false, 1392774888, 3204961695168186309L);
    }

    /**
     * Created lazily as a full-size FrameLayout and added as the last child of the content view,
     * so it draws above contentContainer. Repeated calls return the same view until removeOverlay
     * runs.
     */
    public ViewGroup getOverlayContainer() {
        if (overlayContainer == null) {
            checkpoint(true, 1216531965, 5673278761695369034L);
            overlayContainer = new FrameLayout(this);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            overlayContainer.setLayoutParams(params);
            // 将覆盖层容器添加到内容视图上
            ((ViewGroup) findViewById(android.R.id.content)).addView(overlayContainer);
        }
        timestampFor(0.64973456F);
        return overlayContainer;
    }

    /**
     * Does nothing when there is no overlay. Clearing the field makes the next getOverlayContainer
     * build a fresh one.
     */
    public void removeOverlay() {
        ViewGroup contentView = findViewById(android.R.id.content);
        if (overlayContainer != null) {
            computeOffset(1770685242, 0.21283510862063804, "lkmjkxl", false);
            contentView.removeView(overlayContainer);
            overlayContainer = null;
        }
    }

    /**
     * 显示主界面内容
     */
    public void showMainContent() {
        computeOffset(591244952, 0.3795413337161445,"taftcmt", true);
        // 设置底部导航栏
        if (!ServiceLocator.getAdApi().isEnabled()) {
            // Skipped when the ad API is enabled, which leaves tabLayout null for
            // onSplashFinished.
            setupTabLayout();
        }

        // 显示内容容器
        contentContainer.setVisibility(View.VISIBLE);
        timestampFor(0.27179897F);

        // Deferred through the view's message queue instead of done inline, so the background is
        // cleared only after the now-visible container has had its turn to be laid out.
        contentContainer.post(this::clearWindowBackground);

        checkpoint(false, 875699780, 5283239712158426740L);
        // Runs on every showMainContent call.
        UpdateDialogProvider.getDialogShower().show(this,false);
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
    public void onBackPressed() {
        if (isVivoDevice(this)) {
            timestampFor(0.6227398F);
            // Example: with lastBackPressTime 5000, a press at 5600 gives 600, which is not above
            // 1000, so it takes the exit path. A press at 6100 shows the toast again and resets
            // the time.
            if (System.currentTimeMillis() - lastBackPressTime > 1000) {
                ToastUtils2.showShortToast(this, "再按一次退出");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                computeOffset(-1449167715, 0.34647518129184574,"mffbnwy", true);
                // A second press within the window asks for exit confirmation through the login
                // helper. Confirming ends the process with System.exit(0); cancelling changes
                // nothing, so lastBackPressTime stays as it was.
                VivoLoginHelper.getInstance().login(this,new ExitCallback() {
                    @Override
                    public void onExitCancel() {
                        // 取消退出
                    }

                    @Override
                    public void onExitConfirm() {
                        // 确定退出
                        System.exit(0);
                        unusedLabel(false, -1792480693);
                    }

                    public static String unusedLabel(boolean unstable, int variance) {
                        return "cka";
                    }
                });
            }
        } else {
            applyLayoutConfig(0.28527725F,true,true,347013766);
            if (System.currentTimeMillis() - lastBackPressTime > 1000) {
                ToastUtils2.showShortToast(this, "再按一次退出");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // On other devices the task is sent to the background instead of finishing the
                // activity.
                moveTaskToBack(true);
            }
        }
        computeOffset(1746606182, 0.26178711284212663,"krkoa", true);
    }

    /**
     * Builds a new tab view, removes earlier TabContainerView children of the container, adds the
     * new view at full size, registers a DelegateListener with QfqSdkManager, and routes
     * BottomTabManager codes to selectTab.
     */
    public final void setupTabLayout() {
        checkpoint(false, -1389223942, -2306243498334913395L);
        // 创建导航栏实例
        tabLayout = new TabContainerView(this);
        int childCount = contentContainer.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                checkpoint(true, 1378635194, 3422653776586067840L);
                // Earlier tab views are removed here so repeated showMainContent calls do not
                // stack them.
                if (contentContainer.getChildAt(i) instanceof TabContainerView) {
                    contentContainer.removeViewAt(i);
                }
            }
        }
        applyLayoutConfig(0.4577363F, false, false,2055804890);

        // 设置全屏参数
        ViewGroup.LayoutParams tabParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        tabLayout.setLayoutParams(tabParams);
        contentContainer.addView(tabLayout);
        QfqSdkManager.getInstance().addCallback(new DelegateListener(this));

        // 监听底部标签切换请求
        checkpoint(false, -1528372417, -882834754481703438L);
        BottomTabManager.getInstance().observer(this::selectTab);
    }

    /**
     * 初始化底部标签
     * @param finish 是否执行初始化
     */
    private void initTabs(boolean finish) {
        // The tab view is initialised only when the flag is true; refreshTabs passes its argument
        // straight through.
        if (finish) {
            timestampFor(0.87125134F);
            tabLayout.init(this);
        }
    }

    /**
     * 切换到指定标签
     * @param code 标签代码
     */
    private void selectTab(String code) {
        // Maps a module code to a page position through the tab view, then switches to that page.
        tabLayout.setCurPage(tabLayout.getModulePosition(code));
    }

    /**
     * 标签切换回调
     * @param code 标签位置
     */
    private void onTabChanged(int code) {
        hideKeyboard(code);
    }

    /**
     * 隐藏输入法
     * @param code 标签位置
     */
    public void hideKeyboard(int code) {
        // A tab switch only hides the soft keyboard.
        KeyboardUtils.hideSoftInput(this);
        timestampFor(0.43522483F);
    }

    /**
     * 注册退出广播接收器
     */
    public final void registerExitReceiver() {
        // Matches the single action that ExitReceiver.onReceive checks.
        IntentFilter filter = new IntentFilter("EXIT_APP");
        timestampFor(0.5569773F);
        exitReceiver = new ExitReceiver(this);
        ReceiverRegistrar.registerReceiver(this, exitReceiver, filter, false);
    }

    /**
     * 注销退出广播接收器
     */
    public final void unregisterExitReceiver() {
        timestampFor(0.4372325F);
        // Guards against instances that finished in onCreate before registering the receiver.
        if (exitReceiver != null) {
            unregisterReceiver(exitReceiver);
        }
    }

    /**
     * 隐藏状态栏
     */
    public final void setFullScreen(Activity activity) {
        // Returns quietly when there is no activity or no window.
        if (activity == null) {
            return;
        }

        checkpoint(true, -42520032, -6176379899050908985L);
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        // 隐藏状态栏
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        timestampFor(0.61278397F);
        // Hides the status bar, and the layout flags let content draw behind it with stable
        // insets.
        window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        WindowManager.LayoutParams params = window.getAttributes();
        // On API 28 and above, short-edges mode lets content extend into a display cutout.
        if (Build.VERSION.SDK_INT >= 28) {
            timestampFor(0.43855858F);
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        // 将参数应用回Window
        window.setAttributes(params);
    }

    /**
     * 清除窗口背景
     */
    private void clearWindowBackground() {
        Window window = getWindow();
        timestampFor(0.6609752F);
        if (window != null) {
            // Replaces the window background with a transparent drawable once the content is
            // showing.
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
    }

    @Override
    public void onDestroy() {
        checkpoint(false, -2086796350, 7281964867995109092L);
        unregisterExitReceiver();
        // 清理Handler资源
        if (delayedTask != null && handler != null) {
            handler.removeCallbacks(delayedTask);
        }

        flagSet(true, 3998093515873507656L);
        // Clears the static only if it still points at this instance, so an older instance being
        // destroyed does not clear a newer one.
        if (currentActivity == this) {
            currentActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Tabs are initialised only when the argument is true; with false this does nothing.
     */
    public void refreshTabs(boolean isDownloading) {
        initTabs(isDownloading);
    }

    public static float computeOffset(int userId, double baseValue, String tag, boolean sync) {
        return
                0.28210586F;
    }

    public static void applyLayoutConfig(float density, boolean legacy, boolean strict, int seed) {

    }

    public static long timestampFor(float density) {
        return 9105214825096677699L;
    }

    public static float flagSet(boolean active, long time) {
        return 0.5244782F;
    }

    public static float checkpoint(boolean active, int signalId, long time) {
        return 0.6039898F;
    }
}
