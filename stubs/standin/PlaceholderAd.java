// Shared helper of the ad SDK stand-ins in stubs/ (TopOn, Baidu, vivo ads): the plain placeholder ad
// that fills every load, as a view for a container or as a full-screen dialog; no network.
package standin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class PlaceholderAd {

    public static final int AD_COLOR = Color.rgb(0xFF, 0xE0, 0x82);
    public static final int CLOSE_COLOR = Color.rgb(0x37, 0x47, 0x4F);

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PlaceholderAd() {
    }

    /** Runs the callback later on the main thread, as an SDK answers a load. */
    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long delayMs) {
        MAIN.postDelayed(r, delayMs);
    }

    public static void cancel(Runnable r) {
        MAIN.removeCallbacks(r);
    }

    /** A solid block with a label; a click on it runs onClick. */
    public static TextView body(Context context, String label, Runnable onClick) {
        TextView v = new TextView(context);
        v.setText(label);
        v.setTextColor(Color.BLACK);
        v.setTextSize(18);
        v.setGravity(Gravity.CENTER);
        v.setBackgroundColor(AD_COLOR);
        v.setMinimumHeight(dp(context, 48));
        v.setOnClickListener(x -> onClick.run());
        return v;
    }

    /** A labelled button in the dark colour, for close and skip. */
    public static Button button(Context context, String label, Runnable onClick) {
        Button b = new Button(context);
        b.setText(label);
        b.setTextColor(Color.WHITE);
        b.setBackgroundColor(CLOSE_COLOR);
        b.setOnClickListener(x -> onClick.run());
        return b;
    }

    /** The body filling a frame, with a button in its top-right corner. */
    public static FrameLayout frame(Context context, String label, Runnable onClick,
                                    String buttonLabel, Runnable onButton) {
        FrameLayout frame = new FrameLayout(context);
        frame.addView(body(context, label, onClick), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(button(context, buttonLabel, onButton), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
        return frame;
    }

    /**
     * Opens a full-screen placeholder ad over the activity: a click on the ad runs onClick, the
     * "Close" button (or back) closes it and runs onClose once.
     */
    public static Dialog screen(Activity activity, String label, Runnable onClick, Runnable onClose) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(frame(activity, label, onClick, "Close", dialog::dismiss));
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
        return dialog;
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
