/*
 * Works out the status bar height in pixels and converts dp to px. A pluggable ActivityFilter
 * delegate can claim an Activity and supply the height. Otherwise the system dimen is read once
 * and cached in a static field. Both paths fall back to 25dp when no positive height is found.
 * setStatusBarColor darkens a colour before handing it to WindowUtil.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import app.hub.WindowUtil;
import app.ui.ActivityFilter;

public class StatusBarUtils {
    /**
     * -1 means not yet looked up. getStatusBarHeight returns any other stored value, including 0,
     * without reading resources again.
     */
    public static int statusBarHeight = -1;
    public static ActivityFilter delegate;

    public static int getStatusBarOrDefaultHeight(Activity activity) {
        int height;
        if (hasDelegate(activity)) {
            // When the delegate accepts the Activity, the result of its priority(activity) is used
            // as the height.
            height = getDelegateHeight(activity);
        } else {
            height = getStatusBarHeight(activity);
        }
        if (height <= 0) {
            // Applies to both paths. For example, at density 2.625 this is 25 * 2.625 + 0.5 =
            // 66.125, which gives 66px.
            height = StatusBarUtils.dpToPx(activity, 25);
        }
        return height;
    }

    @SuppressWarnings("unused")
    public static int dpToPx(Context context, float dpValue) {
        if (context == null) {
            return 0;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 25dp at
        // density 1.5 is 37.5 + 0.5 = 38.
        return (int) (dpValue * scale + 0.5f);
    }

    @SuppressWarnings("all")
    public static int getStatusBarHeight(Context context) {
        
        if (statusBarHeight != -1) {
            return statusBarHeight;
        }

        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource does not exist, and then the cache stays at -1
        // for the next step.
        if (identifier > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(identifier);
        }

        if (statusBarHeight < 0) {
            // Fall back to the internal dimen resource; a failed lookup caches 0
            int height = 0;
            try {
                Class<?> clazz = Class.forName("com.android.internal.R$dimen");
                Object o = clazz.newInstance();
                int resId = Integer.parseInt(clazz.getField("status_bar_height").get(o).toString());
                height = context.getResources().getDimensionPixelSize(resId);
            } catch (Exception e) {

            } finally {
                statusBarHeight = height;
            }
        }

        // The finally block above stores at least 0 after a failure, so this branch runs only when
        // a looked-up dimension is itself negative.
        if (statusBarHeight < 0) {
            statusBarHeight = StatusBarUtils.dpToPx(context, 25);
        }

        return statusBarHeight;
    }

    public static boolean hasDelegate(Activity activity) {
        // With no delegate installed, no Activity is claimed and the system height is used.
        return delegate == null ? false : delegate.accepts(activity);
    }

    public static int getDelegateHeight(Activity activity) {
        return delegate == null ? 0 : delegate.priority(activity);
    }

    /**
     * Colors the status bar, darkened by alpha (0 keeps the color as given, 255 gives black).
     */
    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        // keep is the share of each channel that survives. With alpha 51, keep is 0.8, so (200,
        // 100, 50) becomes (160, 80, 40). The input's own alpha is dropped and the result is fully
        // opaque.
        float keep = 1 - alpha / 255f;
        int darkened = Color.argb(255, (int) (Color.red(color) * keep + 0.5f),
                (int) (Color.green(color) * keep + 0.5f), (int) (Color.blue(color) * keep + 0.5f));
        WindowUtil.setStatusBarColor(activity, darkened);
    }
}
