// Stand-in for the Pangle/CSJ full-screen video (com.bytedance.sdk.openadsdk.TTFullScreenVideoAd): shows a full-screen placeholder instead of a video.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd() {
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** A full-screen placeholder dialog: onAdShow and onVideoComplete at once; a click: onAdVideoBarClick; closing it: onAdClose. */
    public void showFullScreenVideoAd(Activity activity) {
        Placeholder.screen(activity, () -> listener.onAdVideoBarClick(), () -> listener.onAdClose());
        Placeholder.post(() -> {
            listener.onAdShow();
            listener.onVideoComplete();
        });
    }
}
