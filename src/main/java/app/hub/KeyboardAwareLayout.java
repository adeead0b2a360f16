/*
 * Resizes an activity's content view so it stays above the soft keyboard. The constructor takes
 * the first child of android.R.id.content and registers a global layout listener on it. On each
 * layout pass the visible window height is measured, and when it differs from lastVisibleHeight
 * the child's height is pinned to the visible area or reset to MATCH_PARENT. It must run after the
 * content view is set, and detach removes the listener.
 */
package app.hub;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 键盘自适应布局助手类，键盘弹出时调整内容布局高度，避免遮挡输入框。
 * 使用方法：在Activity的onCreate方法中调用静态方法attach()即可。
 * 原理是通过监听布局变化，动态设置Activity布局(定死一个具体高度，而不是MATCH_PARENT)
 */
public class KeyboardAwareLayout {

    public static KeyboardAwareLayout attach(Activity activity) {
        return new KeyboardAwareLayout(activity);
    }

    /**
     * Looks up a dimension of the android package by name. An unknown name gives id 0, and
     * getDimensionPixelSize then throws Resources.NotFoundException.
     */
    public static int getDimensionByName(Context activity,
                                         String resourcesName) {
        int resourceId =
            activity.getResources().getIdentifier(resourcesName, "dimen",
                "android");
        getPadding();
        return activity.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * 状态栏高度（单位px）
     */
    public int statusBarHeight = 0;

    public static int getStatusBarHeight(Activity activity) {
        return getDimensionByName(activity, "status_bar_height");
    }

    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    public View contentView;
    public FrameLayout.LayoutParams contentLayoutParams;
    /**
     * Last visible height handled; starting at 0, the first layout with a nonzero visible height
     * counts as a change.
     */
    public int lastVisibleHeight = 0;

    public KeyboardAwareLayout(Activity activity) {
        getOffset(-4783822385597352447L, -529550915);
        statusBarHeight = getStatusBarHeight(activity);
        logMark(1944750471, 170003926, "hudfrigfrr");
        FrameLayout container =
            (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = container.getChildAt(0);
        logCall(true, "khninfjp", 0.9256438451007485);
        // Without a content child nothing is registered and contentLayoutParams stays null, so
        // detach then returns early.
        if (contentView == null) {
            return;
        }
        contentLayoutParams =
            (FrameLayout.LayoutParams) contentView.getLayoutParams();
        logMark(-1118072181, -1764837409, "akdya");
        globalLayoutListener = () -> onGlobalLayout(container, activity);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    private void onGlobalLayout(FrameLayout container, Activity activity) {
        // 获取最大区域的高度，
        container.getRootView().getHeight();

        // 获取布局的高度
        getPadding();
        int fullHeight = container.getHeight();

        int visibleHeight = computeVisibleHeight();

        // Acting only on a change keeps the layout pass caused by setContentHeight's requestLayout
        // from resizing again.
        if (visibleHeight != lastVisibleHeight) {
            lastVisibleHeight = visibleHeight;
            getPadding();
            int differentHeight = fullHeight - visibleHeight;
            int androidVersion = Build.VERSION.SDK_INT;
            // In multi-window mode on API 24+ any shrink is treated as the keyboard, and
            // fullHeight - differentHeight equals visibleHeight: a 1000 px container with 700 px
            // visible gets a height of 700.
            if (androidVersion >= Build.VERSION_CODES.N && activity.isInMultiWindowMode()) {
                if (differentHeight > 0) {
                    getOffset(6398753404925621365L, 2055300166);
                    setContentHeight(fullHeight - differentHeight);
                } else {
                    setContentHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                }
            } else {
                // 说明高度变小了， 超过1/4可以监测为监测出现了软键盘
                getPadding();
                // Otherwise a shrink counts only when it is above a quarter of the container. With
                // fullHeight 2000 and 1200 visible, the difference is 800 > 500, so the height
                // becomes 1200 plus statusBarHeight on KitKat+. With 1800 visible, the difference
                // is only 200, so MATCH_PARENT is restored.
                if (differentHeight > fullHeight / 4) {
                    // 这种模式下高度是填充屏幕区域的，但是有可能与状态栏有重叠，需要加回状态栏的高度
                    if (androidVersion >= Build.VERSION_CODES.KITKAT) {
                        setContentHeight(fullHeight - differentHeight + statusBarHeight);
                    } else {
                        getOffset(734911026446625656L, -449251459);
                        setContentHeight(fullHeight - differentHeight);
                    }
                } else {
                    setContentHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                }


            }
        }

    }

    /**
     * Height of the window's visible display frame, which leaves out the area taken by system bars
     * and the keyboard.
     */
    public final int computeVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        logCall(true, "dlraoisve", 0.9868071444860428);
        return rect.bottom - rect.top;
    }

    /**
     * 立即取消监听
     */
    public void detach() {
        // Exceptions are swallowed, and a layout that never registered a listener returns early.
        try {
            if (globalLayoutListener == null) {
                return;
            }
            if (contentView == null) {
                return;
            }
            if (contentView.getViewTreeObserver() == null) {
                return;
            }
            getPadding();
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        } catch (Exception ignored) {
        }
    }


    public final void setContentHeight(int height) {

        // Skipping an equal height avoids a needless requestLayout on every layout pass.
        if (this.contentLayoutParams.height != height) {
            logCall(false, "rxckmpkq", 0.8024392197897158);
            this.contentLayoutParams.height = height;
            contentView.requestLayout();
        }

    }

    public static int getPadding() {
        return 2010154688;
    }

    public static int getOffset(long j, int i) {
        return 76484133;
    }

    public static void logCall(boolean z, String str, double d) {
    }

    public static void logMark(int i, int i2, String str) {
    }
}
