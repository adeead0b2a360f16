/*
 * Lets an activity's content draw under the status bar and sets the status bar color. It first
 * enables that layout when a flag check shows it is off.
 */
package app.hub;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

public class WindowUtil {
    public static void enableImmersive(Activity act) {
        if (act == null) {
            return;
        }
        @SuppressLint("InlinedApi")
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

        Window window = act.getWindow();
        if (window != null) {
            window.getDecorView().setSystemUiVisibility(flags);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // setStatusBarColor tests this same flag value to decide whether this setup has
            // already run.
            window.addFlags(-2147483648);

            // On Android P and later, content may also extend into the display cutout on the short
            // edges.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(lp);
            }
        }
    }

    public static void setStatusBarColor(Activity act, @ColorInt int color) {
        if (act == null) {
            return;
        }
        Window window = act.getWindow();
        if (window == null)
            return;

        // The value is the sign bit, so the masked flags equal it only when that bit is set.
        boolean systemUiSetting = ((window.getAttributes().flags & -2147483648) == -2147483648);
        if (!systemUiSetting) {
            WindowUtil.enableImmersive(act);
        }
        window.setStatusBarColor(color);
    }
}
