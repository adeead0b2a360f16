/*
 * Shows a DigitBannerView at the bottom of an activity's content view while a reward video plays,
 * and removes it when the video closes, fails or is skipped. attach keeps the starting activity
 * only weakly, as the fallback when ForegroundTracker reports no top activity. onAdShow adds the
 * banner on that activity's UI thread. Each end callback goes through dismiss, which clears the
 * field at once and removes the view on the view's own thread.
 */
package ads.selection;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.soldavex.client.module.lifecycle.ForegroundTracker;

import app.hub.DisplayUtils;
import app.sdk.core.ui.widget.DigitBannerView;

import java.lang.ref.WeakReference;

/**
 * 激励视频播放期间盖在视频页底部的提示条（模板 showRewardVideoTips 打开时使用）。
 */
public class RewardTipsDialog {
    /**
     * Weak, so holding the dialog does not keep a finished activity alive.
     */
    private WeakReference<Activity> hostRef;
    /**
     * Non-null while a banner is shown; it stops onAdShow from adding a second one.
     */
    private DigitBannerView bannerView;

    /** 记下发起播放的页面；视频页取不到时提示条加在这里 */
    public void attach(Activity activity) {
        hostRef = new WeakReference<>(activity);
    }

    /** 视频开始展示：把提示条加到最上层页面 */
    public void onAdShow() {
        // The foreground activity comes first, so the banner lands on the video page rather than
        // on the page that started playback.
        Activity top = ForegroundTracker.getInstance().getTopActivity();
        if (top == null && hostRef != null) {
            top = hostRef.get();
        }
        if (top == null) {
            return;
        }
        Activity activity = top;
        // Views may only be touched on the UI thread, so the bannerView check and the add both run
        // there.
        activity.runOnUiThread(() -> {
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content == null || bannerView != null) {
                return;
            }
            bannerView = new DigitBannerView(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            // Puts the banner 60 dp above the bottom edge, converted to pixels for this activity's
            // density.
            params.bottomMargin = DisplayUtils.dpToPx(activity, 60);
            content.addView(bannerView, params);
        });
    }

    public void onAdClose() {
        dismiss();
    }

    public void onVideoError() {
        dismiss();
    }

    public void onSkippedVideo() {
        dismiss();
    }

    private void dismiss() {
        // The field is copied and cleared before the removal is posted. A later onAdShow can then
        // add a new banner while the old one is still being removed, and repeated end callbacks
        // remove it only once.
        DigitBannerView view = bannerView;
        bannerView = null;
        if (view != null) {
            view.post(() -> {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            });
        }
    }
}
