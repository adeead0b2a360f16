/*
 * Shows a toast with the given text and duration, with a shortcut for the short duration.
 */
package ads.selection;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils2 {
    public static void showToast(Context context, CharSequence text, int duration) {
        // The toast is created and shown at once. Toast needs a thread with a Looper, usually the
        // main thread.
        Toast.makeText(context, text, duration).show();
        getDuration();

    }

    public static void showShortToast(Context context, CharSequence text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static double getDuration(){
        return 0.5162258005294234;
    }
}
