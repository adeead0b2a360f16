/*
 * Keeps one floating view for the whole app and moves it into the content frame of whichever
 * activity is in the foreground, except the help feedback page. registerLifecycle hooks activity
 * lifecycle callbacks: start and resume attach the view, pause and stop detach it, and create and
 * destroy keep track of the help page. The view is built only after applyFlag is called with force
 * set. That call registers a status checker whose execute step creates the view and its click
 * handler. The current activity, the help page and the container frame are held through weak
 * references that these paths read and replace.
 */
package app.floatwindow;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.blankj.utilcode.util.ClickUtils;

import app.ad.listener.BaseStatusChecker;
import app.floatwindow2.FloatWindowView;
import app.home.BaseApplication;
import app.hub.DisplayUtils;
import app.hub.PageRouter;
import app.sensors.preset.AdUtils;
import app.shell.main.core.QfqSdkManager;

import java.lang.ref.WeakReference;

/**
 * 全局悬浮窗，帮助界面中不显示
 */
public class FloatWindowManager {
    public final String TAG = FloatWindowManager.class.getSimpleName();
    /**
     * 单例
     */
    public static FloatWindowManager instance;
    /**
     * 最近一次 resume 的界面
     */
    public WeakReference<Activity> activityRef;
    /**
     * 帮助界面，不显示悬浮窗
     */
    public WeakReference<Activity> helpActivityRef;
    /**
     * 容器视图
     */
    public WeakReference<FrameLayout> containerRef;
    /**
     * 悬浮窗视图
     */
    public FloatWindowView floatView;

    /**
     * Static helper the lifecycle callback uses to replace activityRef. It returns the same
     * reference it was given.
     */
    public static WeakReference setActivityRef(FloatWindowManager manager, WeakReference ref) {
        manager.activityRef = ref;
        return ref;
    }

    /**
     * Creates the shared instance on first use. The second null check inside the lock stops two
     * threads that both saw null from each creating a manager.
     */
    public static FloatWindowManager getInstance() {
        if (instance == null) {
            synchronized (FloatWindowManager.class) {
                if (instance == null) {
                    instance = new FloatWindowManager();
                }
            }
        }
        return instance;
    }

    /**
     * 注册 全局界面生命周期 监听，浮动窗口
     */
    public void registerLifecycle(Application application, FloatCallbackAdapter adapter) {
        // Started and resumed both attach. The second call returns early once the view already
        // sits in that content frame, so a visible activity does not get the view added twice.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // 保存 帮助界面
                markHelpActivity(activity);
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // 清空 帮助界面
                clearHelpActivity(activity);
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                // 界面onPause activity退到后台了
                detachFromActivity(activity);
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // 记录最上层 activity
                setActivityRef(FloatWindowManager.this, new WeakReference<>(activity));
                // 界面onResume（当前界面变成前台运行）
                attachToActivity(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // 界面可见，绑定悬浮窗
                attachToActivity(activity);
            }

            // Paused and stopped both detach. By the time stop arrives, a newer activity has
            // usually attached already, and detachFromActivity leaves that newer container in
            // place.
            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // activity不可见，此时移除悬浮层
                detachFromActivity(activity);
            }
        });
        // 注册回调，收到结果后设置悬浮窗
        QfqSdkManager.getInstance().addCallback(new FloatCallbackBridge(this, adapter));
    }

    /**
     * 保存 帮助界面
     */
    public void markHelpActivity(Activity activity) {
        // Only activities whose intent marks them as the help page are stored; any other activity
        // leaves helpActivityRef unchanged.
        if (isHelpFeedbackActivity(activity)) {
            helpActivityRef = new WeakReference<>(activity);
        }
    }

    /**
     * 清空 帮助界面
     */
    public void clearHelpActivity(Activity activity) {
        if (isHelpFeedbackActivity(activity)) {
            // Clears the reference when any help-page activity is destroyed, not only the instance
            // that is stored.
            helpActivityRef = null;
        }
    }

    /**
     * 判断当前是否是帮助界面
     */
    public final boolean isHelpFeedbackActivity(Activity activity) {
        if (activity == null) {
            return false;
        }
        Intent intent = activity.getIntent();
        if (intent == null) {
            return false;
        }
        // An extra ending in page/help/feedbacklist matches. A missing or empty extra, or one
        // ending in anything else, gives false.
        String fromUrl = intent.getStringExtra("ext_webView_from_url");
        return !TextUtils.isEmpty(fromUrl) && fromUrl.endsWith("page/help/feedbacklist");
    }

    private void setupFloat(FloatCallbackAdapter adapter, boolean force) {
        // With force false nothing is registered, so this path never creates the float view.
        if (force) {
            // 添加悬浮窗外层
            AdUtils.setAdListener(new BaseStatusChecker() {
                {
                    // The instance initializer sets the delegate to the adapter before the checker
                    // is handed to AdUtils, so the token checks below can already use it.
                    delegate = adapter;
                }

                @Override
                public void execute() {
                    // 添加悬浮窗
                    addFloatView(BaseApplication.instance.getApplicationContext());
                    // 设置悬浮窗点击
                    setClickListener(new ClickUtils.OnDebouncingClickListener(800L) {
                        @Override
                        public void onDebouncingClick(View view) {
                            PageRouter.openFeedback(activityOf(FloatWindowManager.this));
                        }
                    });
                }

                @Override
                public boolean matchesToken(String value) {
                    // Token checks go to the adapter when one was supplied and fall back to the
                    // base checker otherwise.
                    if (delegate != null) {
                        return delegate.matchesToken(value);
                    }
                    return super.matchesToken(value);
                }

                @Override
                public boolean matchesAltToken(String value) {
                    BaseStatusChecker checker = delegate;
                    if (checker != null) {
                        return checker.matchesAltToken(value);
                    }
                    return super.matchesAltToken(value);
                }
            });
        }
    }

    public static Activity activityOf(FloatWindowManager manager) {
        return manager.getActivity();
    }

    /**
     * 添加悬浮窗
     */
    public void addFloatView(Context context) {
        // Only one float view ever exists, and later calls keep the first one.
        if (floatView != null) {
            return;
        }
        floatView = new FloatWindowView(context);
        // The view keeps its content size and is pinned to the end edge, centred vertically. The 2
        // dp translationZ draws it above sibling views that have no elevation.
        floatView.setLayoutParams(buildLayoutParams());
        floatView.setTranslationZ(DisplayUtils.dpToPx(context, 2.0F));
        // 添加到，内容实体中
        addViewToContainer(floatView);
        String message = " add()>> 添加悬浮窗 " + floatView.getParent();
    }

    /**
     * 设置悬浮窗点击
     */
    public void setClickListener(View.OnClickListener clickListener) {
        if (floatView != null) {
            floatView.setClickListener(clickListener);
        }
    }

    /**
     * 绑定界面，把悬浮窗移到当前界面的内容视图
     */
    public void attachToActivity(Activity activity) {
        // 跳过帮助界面
        WeakReference<Activity> helpRef = helpActivityRef;
        if (helpRef != null && helpRef.get() == activity) {
            return;
        }
        // 查找内容视图
        FrameLayout frameLayout = findContentLayout(activity);
        // 已经在相同容器中，跳过
        if (frameLayout != null && floatView != null) {
            if (floatView.getParent() == frameLayout) {
                return; // 已经在正确容器中，跳过
            }
            // A view can have only one parent. It must be removed from the previous activity's
            // frame before being added here, or addView would throw.
            if (floatView.getParent() != null) {
                ((ViewGroup) floatView.getParent()).removeView(floatView);
            }
            // 从原容器移除后添加到当前容器
            containerRef = new WeakReference<>(frameLayout);
            addViewToContainer(floatView);
        } else {
            // When there is no view yet, or no content frame, only the container is remembered so
            // addFloatView can place the view later. A null frame is stored as a reference to
            // null.
            containerRef = new WeakReference<>(frameLayout);
        }
    }

    /**
     * 解绑界面，从当前界面的内容视图移除悬浮窗
     */
    public void detachFromActivity(Activity activity) {
        if (floatView == null) {
            return;
        }
        // 查找内容视图
        FrameLayout frameLayout = findContentLayout(activity);
        // 移除视图
        if (floatView != null && frameLayout != null && ViewCompat.isAttachedToWindow(floatView)) {
            frameLayout.removeView(floatView);
        }
        // 确保引用被清理
        if (getContainer() == frameLayout) {
            containerRef = null;
        }
    }

    public final FrameLayout findContentLayout(Activity activity) {
        FrameLayout layout;
        if (activity == null) {
            return null;
        }
        try {
            // android.R.id.content is the frame holding the activity's layout. Any exception while
            // reaching the decor view is printed and treated as no frame.
            layout = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return layout;
    }

    /**
     * Does nothing when no container has been recorded or the frame has been collected.
     */
    public final void addViewToContainer(View view) {
        FrameLayout container = getContainer();
        if (container == null) {
            return;
        }
        container.addView(view);
    }

    public final FrameLayout getContainer() {
        WeakReference<FrameLayout> frameLayout = containerRef;
        if (frameLayout == null) {
            return null;
        }
        return frameLayout.get();
    }

    /**
     * 返回布局参数【宽高】
     */
    public final FrameLayout.LayoutParams buildLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        return layoutParams;
    }

    /**
     * 最近一次 resume 的界面
     */
    public final Activity getActivity() {
        // Null when no activity has resumed yet or that activity has been collected.
        WeakReference<Activity> activity = activityRef;
        if (activity == null) {
            return null;
        }
        return activity.get();
    }

    /**
     * Entry point for setupFloat; only a true force registers the listener.
     */
    public void applyFlag(FloatCallbackAdapter adapter, boolean force) {
        setupFloat(adapter, force);
    }
}
