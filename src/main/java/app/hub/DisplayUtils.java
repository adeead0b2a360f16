/*
 * Pixel and density helpers that convert between dp and px using the context's display density and
 * read the default display's size, each returning 0 for a null context.
 */
package app.hub;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtils {
    public static int dpToPx(Context context, float dpValue) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Adding 0.5f before the int cast rounds positive values to the nearest pixel. For
        // example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
        return (int) (dpValue * metrics.density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        if (context == null) {
            return 0;
        }

        int width = 0;
        DisplayMetrics dm1 = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // Fills dm1 from the default display, so the width reflects whichever orientation the
        // display currently has.
        windowManager.getDefaultDisplay().getMetrics(dm1);

        width = dm1.widthPixels;
        return width;
    }

    /**
     * Pixels back to dp, rounded to the nearest whole dp. A null context gives 0.
     */
    public static int pxToDp(Context context, float pxValue) {
        if (context == null) {
            return 0;
        }
        // Example: 5 px at density 2 gives 2.5 + 0.5 = 3.0, so 3 dp.
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The default display's height for its current rotation, as getScreenWidth does.
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }
}
