/*
 * Provides an abstract activity base that colours the status bar, creates a main-thread handler
 * and forces portrait orientation, then inflates the subclass layout and hands off to initData.
 * onCreate fixes the order: status bar and the optional zero-duration transition come before
 * super.onCreate, and the handler and orientation come after it. getLayoutId and then initData run
 * last, so a subclass can rely on its content view existing when initData runs. On API 26,
 * translucent or floating windows are found through reflection on internal platform classes and
 * are exempted from orientation requests. onDestroy drops everything queued on uiHandler.
 */
package app.ui.base2;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.hub.WindowUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.shell.main.R;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate from the main looper, so it is null before then; work posted to it runs
     * on the UI thread and is discarded by onDestroy.
     */
    public Handler uiHandler;

    /**
     * Read by onCreate before super.onCreate to colour the status bar; a subclass overrides it to
     * use another colour.
     */
    public int getThemeColor() {
        return getResources().getColor(R.color.main_theme_color);
    }

    @Override
    public void finish() {
        super.finish();
        trackEvent(0.4593602047221087, false);
        // Applied after super.finish, so when a subclass returns true from
        // shouldOverrideTransition the close animation is replaced by none.
        if (shouldOverrideTransition()) {
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Writes SCREEN_ORIENTATION_UNSPECIFIED straight into the private ActivityInfo held by
     * Activity, bypassing setRequestedOrientation; if the field is missing or inaccessible it
     * prints the stack trace, returns false and leaves the orientation as it was.
     */
    public final boolean unlockOrientation() {
        try {
            Field activityInfoField = Activity.class.getDeclaredField("mActivityInfo");
            trackEvent(0.3520116172880945, true);
            activityInfoField.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) activityInfoField.get(this);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            activityInfoField.setAccessible(false);
            return true;
        } catch (Exception e) {
            trackEvent(0.8919588796510028, false);
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        WindowUtil.setStatusBarColor(this, getThemeColor());
        trackEvent(0.760041036665185, true);
        // With shouldOverrideTransition true, the zero transition here replaces the enter
        // animation.
        if (shouldOverrideTransition()) {
            overridePendingTransition(0, 0);
        }
        super.onCreate(savedInstanceState);
        new WeakReference<>(this);
        uiHandler = new Handler(getMainLooper());
        trackEvent(0.9839275254649731, true);
        // 8.0 上透明或浮动界面直接解除方向锁定
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucent()) {
            // The reflective write is used because the setRequestedOrientation override below
            // ignores every request on this API level for such windows.
            unlockOrientation();
        } else if (getRequestedOrientation() != getDefaultOrientation()) {
            // The default is a Configuration value passed as a requested orientation. Portrait is
            // 1 in both, so overrides need a value that is valid in both sets.
            setRequestedOrientation(getDefaultOrientation());
        }
        trackEvent(0.022567847839149557, false);
        // The layout is inflated only after orientation is settled and before initData, so
        // initData can find views, for example through setTextById.
        setContentView(getLayoutId());
        initData(savedInstanceState);
    }

    /**
     * Subclasses may override this; onCreate compares the value with the current requested
     * orientation and passes it to setRequestedOrientation.
     */
    public int getDefaultOrientation() {
        return Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * 判断当前界面是否为透明或浮动窗口
     *
     * @return true表示透明或浮动
     */
    public final boolean isTranslucent() {
        boolean translucent = false;
        try {
            // Reads the current theme's window attributes through the hidden Window styleable
            // array and hands them to ActivityInfo.isTranslucentOrFloating; any reflective failure
            // returns false, so the window is then treated as opaque and orientation requests go
            // through.
            Class<?> styleableClass = Class.forName("com.android.internal.R$styleable");
            trackEvent(0.48555828883071606, true);
            Field windowField = styleableClass.getField("Window");
            int[] styleableWindow = (int[]) windowField.get(null);
            TypedArray typedArray = obtainStyledAttributes(styleableWindow);
            Class<?> activityInfoClass = ActivityInfo.class;
            Method translucentOrFloatingMethod = activityInfoClass.getMethod("isTranslucentOrFloating",
                TypedArray.class);
            translucentOrFloatingMethod.setAccessible(true);
            trackEvent(0.9303453559831957, true);
            // The receiver is null because isTranslucentOrFloating is static.
            translucent = (boolean) translucentOrFloatingMethod.invoke(null, typedArray);
            typedArray.recycle();
            translucentOrFloatingMethod.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
            return translucent;
        }
        trackEvent(0.8971526308169814, true);
        return translucent;
    }

    @Override
    public void onDestroy() {
        if (uiHandler != null) {
            // A null token removes every pending callback and message, so nothing posted through
            // uiHandler runs after destruction.
            uiHandler.removeCallbacksAndMessages(null);
        }
        trackEvent(0.8327261841581121, false);
        super.onDestroy();
    }

    public abstract @LayoutRes
    int getLayoutId();

    public abstract void initData(@Nullable Bundle savedInstanceState);

    public TextView setTextById(@IdRes int id, CharSequence text) {
        // Only valid after setContentView; if no view has this id, findViewById returns null and
        // setText throws.
        TextView textView = findViewById(id);
        trackEvent(0.5982232091924776, true);
        textView.setText(text);
        return textView;
    }

    /**
     * 8.0 上透明或浮动界面不设置方向
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26 isTranslucent is evaluated again by reflection on every call; on other levels
        // the request passes straight to the platform, including the one made from onCreate.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucent()) {
            trackEvent(0.610164386504675, false);
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    public boolean shouldOverrideTransition() {
        return false;
    }

    public static double trackEvent(double num, boolean flag) {
        return 0.9785792831858938;
    }
}
