// Stand-in helper shared by the Pangle/CSJ and GroMore stand-ins (no SDK class): the plain placeholder ad they show.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class Placeholder {
    private Placeholder() {
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void postDelayed(Runnable r, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }

    /**
     * An amber frame saying "Ad": a click on the frame runs onClick; its child 1, a grey button saying
     * closeText (none if closeText is null), runs onClose; onShow (may be null) runs once it is first on a window.
     */
    public static FrameLayout view(Context context, String closeText, Runnable onClick, Runnable onClose, Runnable onShow) {
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(0xFFFFCA28);
        frame.setMinimumHeight(120);
        frame.setOnClickListener(v -> onClick.run());
        frame.addView(label(context, "Ad", 0xFF212121, 0), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (closeText != null) {
            TextView close = label(context, closeText, 0xFFFFFFFF, 0xFF616161);
            close.setOnClickListener(v -> onClose.run());
            frame.addView(close, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        if (onShow != null) {
            frame.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    post(onShow);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return frame;
    }

    /** A full-screen dialog over the activity holding view(…, "Close", …); closing or backing out of it runs onClose. */
    public static Dialog screen(Activity activity, Runnable onClick, Runnable onClose) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(view(activity, "Close", onClick, dialog::dismiss, null));
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
        return dialog;
    }

    private static TextView label(Context context, String text, int color, int background) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(color);
        label.setBackgroundColor(background);
        label.setPadding(24, 12, 24, 12);
        return label;
    }
}
