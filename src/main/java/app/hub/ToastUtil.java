/*
 * Shows text toasts through one shared Toast object, moving the work onto the main thread when
 * called from another thread. The public entry points fill in defaults and all end in showNow.
 * showNow reuses the static toast and applies the current duration, gravity, yOffset and text on
 * every call.
 */
package app.hub;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

    public static Toast toast;
    public static int yOffset;

    public static void show(Context context, CharSequence cs) {
        showWithDuration(context, cs, Toast.LENGTH_SHORT);
    }


    public static void showWithDuration(Context context, CharSequence cs, int duration) {
        showWithGravity(context, cs, duration, Gravity.CENTER);
    }

    public static void showWithGravity(final Context context, final CharSequence cs, final int duration, final int gravity) {
        // Null or empty text shows nothing.
        if (cs == null || cs.length() == 0) {
            return;
        }

        // On the main thread the toast is shown at once; from any other thread it is posted to a
        // main-looper Handler.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            showNow(context, cs, duration, gravity);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showNow(context, cs, duration, gravity);
                }
            });
        }
    }

    public static void showNow(Context context, CharSequence cs, int length, int gravity) {
        try {
            // The Toast is created once with the first caller's context and then reused, so a new
            // message replaces the text of the one already on screen.
            if (toast == null) {
                toast = Toast.makeText(context, cs, length);
            }
            toast.setDuration(length);
            toast.setGravity(gravity, 0, yOffset);
            toast.setText(cs);
            toast.show();
        } catch (Exception e) {
        }
    }

    public static void showAtBottom(Context context, CharSequence cs) {
        // Converts 100dp to pixels with rounding; for example, density 2.75 gives 275.5, which
        // truncates to 275. The value stays in the static field for all later toasts, centered
        // ones included.
        yOffset = (int) (context.getResources().getDisplayMetrics().density * 100 + 0.5f);
        showWithGravity(context, cs, Toast.LENGTH_SHORT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }


}
