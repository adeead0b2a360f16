/*
 * Base for the app's screens. onCreate styles the window and status bar before the superclass
 * call, then sets orientation, inflates the layout from getLayoutId, applies background, status
 * bar padding and toolbar, and ends with onInitView. Subclasses tune most steps through
 * overridable hooks such as getGradientColors, isBackButtonEnabled, allowBackPress and
 * getOrientation. Toolbar navigation, onBackPressed and the BACK key all go through
 * allowBackPress. Queued Runnables run one at a time, 300 ms apart, only while the activity is
 * resumed, using the paused flag, pendingState and the handler made in onCreate.
 */
package app.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.util2.StatusBarUtils;
import app.util2.GradientUtils;

import app.client.core.R;
import app.widget.toolbar.ToolbarView;

/**
 * 提供 Activity 级别的基础架构：
 * - 状态栏样式
 * - 动画处理
 * - 返回键拦截
 * - 标题栏支持（自定义/系统）
 * - 延迟任务调度机制
 * - 字体缩放、渐变背景、过渡动画等通用能力
 * */

public abstract class BaseActivity extends AppCompatActivity {

    private static final int STATE_NORMAL = 0;      // 没有 pending task，也没有 delay
    private static final int STATE_DELAYED = 1;     // 正在等待 300ms 执行 pending task

    public Handler handler;
    /**
     * Starts true, so queued tasks cannot run before the first onResume clears it.
     */
    public boolean paused = true;
    /**
     * Holds STATE_NORMAL or STATE_DELAYED; while DELAYED, further schedulePendingTasks calls post
     * nothing, so only one delayed run is pending at a time.
     */
    public int pendingState;
    /**
     * Adding to this list does not start anything; schedulePendingTasks or the next onResume must
     * be called for the tasks to run.
     */
    public List<Runnable> pendingTasks = new ArrayList<>();
    public WeakReference<BaseActivity> activityRef;
    @Deprecated public WeakReference<BaseActivity> legacyActivityRef;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Passing 0, 0 turns off the enter animation; finish does the same for the exit animation.
        if (hasCustomTransition()) {
            overridePendingTransition(0, 0);
        }

        // System UI flags and status bar colour are set before super.onCreate and setContentView,
        // so the first layout already draws under the status bar.
        Window window = getWindow();
        if (window != null) {
            View decor = window.getDecorView();
            int uiVis = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decor.setSystemUiVisibility(uiVis);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // applyBackground runs later and may replace this colour when getGradientColors
            // returns colours.
            window.setStatusBarColor(getStatusBarColor());
        }

        super.onCreate(savedInstanceState);

        legacyActivityRef = new WeakReference<>(this);
        // Must be set before applyStatusBarPadding, which reads the activity through this
        // reference.
        this.activityRef = new WeakReference<>(this);
        // Created here, so schedulePendingTasks and runPendingTasks rely on onCreate having run.
        handler = new Handler();

        // On API 26 with a translucent theme, the overridden setRequestedOrientation ignores every
        // request, so the requested orientation is cleared to unspecified through reflection
        // instead.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentTheme()) {
            forceUnspecifiedOrientation();
        } else if (getRequestedOrientation() != getOrientation()) {
            setRequestedOrientation(getOrientation());
        }

        setContentView(getLayoutId());

        // 应用背景渐变、背景色
        applyBackground();
        // Runs after setContentView because the toolbar container and content child it pads come
        // from the layout.
        applyStatusBarPadding();
        initCustomToolbar();
        onInitView(savedInstanceState);
    }

    /**
     * 是否为状态栏高度增加顶部 Padding，默认为 true。
     * 如果子类不想使用默认的方式（即通过 padding 避让），可以返回 false 并手动处理。
     */
    @Deprecated
    public boolean isStatusBarPaddingEnabled() {
        return true;
    }

    public ToolbarView initCustomToolbar() {
        ToolbarView toolbar = findViewById(R.id.view_toolbar);

        if (null != toolbar && isBackButtonEnabled()) {
            toolbar.setNavigationBack(getBackIconRes(), this::onBackButtonClick);
        }
        return toolbar;
    }

    public boolean isPaddingEnabled() {
        return true;
    }

    public boolean isBackButtonEnabled() {
        return true;
    }

    private void onBackButtonClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // When allowBackPress returns false, the back press is dropped and the activity stays
        // open.
        if (!allowBackPress()) {
            return;
        }
        super.onBackPressed();
    }

    public boolean allowBackPress() {
        return true;
    }

    /**
     * 应用统一背景：渐变或单色。
     */
    public void applyBackground() {
        int[] colors = getGradientColors();
        // With one colour, the content gets a solid fill and the status bar takes that colour;
        // with two or more, a vertical gradient is drawn and the status bar goes transparent so
        // the gradient shows through.
        if (colors != null && colors.length > 0) {
            View contentView = findViewById(android.R.id.content);
            if (colors.length == 1) {
                contentView.setBackgroundColor(colors[0]);
            } else {
                contentView.setBackground(GradientUtils.createVerticalGradient(colors));
            }

            if (getWindow() != null) {
                int statusBarColor = colors.length == 1 ? colors[0] : Color.TRANSPARENT;
                getWindow().setStatusBarColor(statusBarColor);
            }
        }
    }

    /**
     * 允许子类返回背景色组（一个颜色为单色，多个颜色为渐变）
     * 若返回 null 或空数组，则不设置背景
     */
    public int[] getGradientColors() {
        return null;
    }

    /**
     * 获取返回按钮图标，支持子类重写
     */
    public int getBackIconRes() {
        return R.mipmap.default_btn_back_white;
    }

    public boolean isFontScaleOverridable() {
        return true;
    }

    /**
     * 状态栏颜色
     *
     * */
    public int getStatusBarColor() {
        return getResources().getColor(R.color.main_theme_color);
    }

    /**
     * 调度待执行任务。
     * - 没有任务时恢复空闲状态
     * - 空闲时延迟 300ms 尝试执行第一个任务
     */
    public void schedulePendingTasks() {
        // An empty queue resets the state, so a later schedule call can post again.
        if (pendingTasks.isEmpty()) {
            pendingState = STATE_NORMAL;
            return;
        }
        if (pendingState == STATE_NORMAL) {
            pendingState = STATE_DELAYED;
            // For example, three tasks queued while resumed run at about 300, 600 and 900 ms,
            // because each run calls schedulePendingTasks again.
            handler.postDelayed(this::runPendingTasks, 300L);
        }
    }

    /**
     * 执行当前第一个任务，执行出错时恢复空闲状态
     */
    private void runPendingTasks() {
        // The first task is removed and run, then the state is reset and the next task is
        // scheduled, whether the task threw or not.
        if (hasPendingTasks()) {
            try {
                // The task leaves the queue before it runs, so a task that throws is dropped, not
                // retried; its exception is ignored.
                pendingTasks.remove(0).run();
            } catch (Exception ignored) {
            }
            pendingState = STATE_NORMAL;
            schedulePendingTasks();
        }
    }

    public final boolean hasPendingTasks() {
        // Returns false while paused and also resets the state; a delay that ends during a pause
        // therefore runs nothing, and onResume starts the queue again.
        if (paused || pendingTasks.size() <= 0) {
            pendingState = STATE_NORMAL;
            return false;
        }
        return true;
    }

    /**
     * Add the status bar height to the top padding of the toolbar container
     * (or of the content root when there is none)
     */
    public final void applyStatusBarPadding() {
        if (!isStatusBarPaddingEnabled()) {
            return;
        }

        if(!isPaddingEnabled()) {
            return;
        }

        // Padding goes on the toolbar container if there is one; otherwise on the layout's root,
        // but only when that root is a ViewGroup, or else nothing is padded.
        View target = findToolbarContainer();
        if (target == null) {
            ViewGroup container = findViewById(android.R.id.content);
            if (container.getChildCount() > 0) {
                View root = container.getChildAt(0);
                if (root instanceof ViewGroup) {
                    target = root;
                }
            }
            if (target == null) {
                return;
            }
        }

        int currentTop = target.getPaddingTop();
        // The height is added to the padding already there: a top padding of 8 px with a 24 px
        // status bar becomes 32 px. Calling this twice adds the height twice.
        int newTop = currentTop + StatusBarUtils.getStatusBarOrDefaultHeight(activityRef.get());

        target.setPadding(target.getPaddingStart(), newTop, target.getPaddingEnd(), target.getPaddingBottom());
    }

    public View findToolbarContainer() {
        View target = findViewById(R.id.ll_toolbar); // 你可以定义这个 ID 到一个统一的 Toolbar 容器 View
        if (target == null) {
            target = findViewById(R.id.view_toolbar);
        }
        return target;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26 with a translucent theme, every orientation request is dropped, including the
        // one onCreate makes.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentTheme()) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * 根据主题判断是否是透明主题
     *
     * @return boolean
     */
    public final boolean isTranslucentTheme() {
        try {
            boolean result = false;
            // Reads the platform's Window style attributes from the current theme and passes them
            // to ActivityInfo.isTranslucentOrFloating through reflection, since neither is public
            // API.
            TypedArray obtainStyledAttrs = obtainStyledAttributes((int[]) Class.forName("com.android.internal.R$styleable").getField("Window")
                    .get(null));
            Method isTranslucent = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            isTranslucent.setAccessible(true);
            result = (boolean) isTranslucent.invoke(null, obtainStyledAttrs);
            obtainStyledAttrs.recycle();
            isTranslucent.setAccessible(false);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            // Any reflection failure is printed and the theme is treated as opaque.
            return false;
        }
    }

    /**
     * 通过反射把 Activity 的屏幕方向重置为未指定
     *
     * @return 是否设置成功
     */
    public final boolean forceUnspecifiedOrientation() {
        try {
            // Writes SCREEN_ORIENTATION_UNSPECIFIED straight into the activity's ActivityInfo,
            // without going through setRequestedOrientation; returns false if the field cannot be
            // reached.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ((ActivityInfo) field.get(this)).screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @LayoutRes
    public abstract int getLayoutId();

    public int getOrientation() {
        // Portrait by default; onCreate requests this only when it differs from the current
        // request.
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    public abstract void onInitView(@Nullable Bundle savedInstanceState);

    public boolean hasCustomTransition() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming clears the pause flag first, so the schedule call can start any tasks queued
        // while paused.
        paused = false;
        schedulePendingTasks();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so that the 0, 0 override replaces the exit animation.
        if (hasCustomTransition()) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Removing all callbacks stops a pending delayed task run after destruction.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes BACK when back is blocked, matching onBackPressed.
        if (KeyEvent.KEYCODE_BACK == keyCode && !allowBackPress()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public Resources getResources() {
        // When the system font scale is not 1.0, resources come from a context built on a default
        // Configuration, so text keeps its default size; each such call builds a new context.
        if (isFontScaleOverridable() && super.getResources().getConfiguration().fontScale != 1.0F) {
            // 返回一个全新的配置，重置所有设置到默认值，可以避免用户总是在系统设置里面
            // 改动字体相关的配置，导致应用内部字体随着系统设置发生变化
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            // getStatusBarColor and other resource lookups in this class go through this override
            // too.
            return createConfigurationContext(configuration).getResources();
        }
        return super.getResources();
    }

    /**
     * 设置指定 TextView 的文本
     *
     * @param id   TextView 的 Id
     * @param text 文本内容
     * @return TextView
     */
    public TextView setTextById(@IdRes int id, CharSequence text) {
        // Returns null when no view has the id, and then no text is set.
        TextView title = findViewById(id);
        if (title != null) {
            title.setText(text);
        }
        return title;
    }

    /**
     * 继承或使用系统默认ToolBar时配置
     */
    public void initToolbar() {
        ToolbarView tbView = findViewById(R.id.view_toolbar);
        if (tbView != null) {
            // Prefers the custom ToolbarView; only when it is absent is a platform Toolbar with id
            // toolbar given the back icon.
            tbView.setNavigationBack(getBackIconRes(), this::onToolbarNavClick);
        } else {
            Toolbar toolbar = findViewById(R.id.toolbar);
            if (toolbar != null) {
                toolbar.setNavigationIcon(getBackIconRes());
                toolbar.setNavigationOnClickListener(this::onFallbackNavClick);
            }
        }
    }

    /**
     * 取消View动画
     *
     * @param view 需要取消动画的View
     */
    public void cancelViewAnimation(View view) {
        // Cancels the running animation first, then detaches it from the view; a view with no
        // animation is left as is.
        if (view != null && view.getAnimation() != null) {
            view.getAnimation().cancel();
            view.clearAnimation();
        }
    }

    private void onToolbarNavClick(View view) {
        onBackPressed();
    }

    private void onFallbackNavClick(View view) {
        onBackPressed();
    }

    // 固定返回值，无副作用
    public static long decoyLong(long first, long second, boolean firstFlag, boolean secondFlag) {
        // Ignores all arguments and always returns the same constant.
        return -5719662790420330970L;
    }

    // 固定返回值，无副作用
    public static double decoyFromFloat(float value) {
        // Ignores its argument and always returns the same constant.
        return 0.6064636111136608;
    }
}
