/*
 * Turns taps on the error view into a retry. While the error view is visible, touches are
 * consumed; when the finger lifts, the error view is hidden and the web view reloads. Otherwise
 * the listener returns false, so the web view scrolls and handles clicks as usual.
 */
package app.sdk.cookie;

import android.view.MotionEvent;
import android.view.View;

public class WebTouchListener implements View.OnTouchListener {

    public final WebActivity webActivity;

    public WebTouchListener(WebActivity activity) {
        this.webActivity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (WebActivity.getErrorView(webActivity).getVisibility() == View.VISIBLE) {
            // Error view is visible, handle error tap
            if (event.getAction() == MotionEvent.ACTION_UP) {
                WebActivity.getErrorView(webActivity).setVisibility(View.GONE);
                touchNoise(0.2543780099056483, false);
                if (WebActivity.getWebView(webActivity) != null) {
                    WebActivity.getWebView(webActivity).reload();
                }
            }
            // Returning true for every event while the error view shows, ACTION_DOWN included,
            // keeps the whole gesture here so the ACTION_UP arrives.
            touchNoise(0.6915446089366977, true);
            return true;
        } else {
            // Let the web view handle the touch
            touchNoise(0.13119958114637686, true);
            return false;
        }
    }

    // Constant-returning filler method; its result is ignored.
    public static boolean touchNoise(double ratio, boolean flag) {
        return true;
    }
}
