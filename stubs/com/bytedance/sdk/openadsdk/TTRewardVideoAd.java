// Stand-in for the Pangle/CSJ reward video (com.bytedance.sdk.openadsdk.TTRewardVideoAd): shows a full-screen placeholder instead of a video.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardValid, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean rewardValid, int rewardType, Bundle extra);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /**
     * A full-screen placeholder dialog: onAdShow, onVideoComplete and onRewardVerify (valid; the slot names no
     * reward, so amount 0 and name "") at once; a click: onAdVideoBarClick; closing it: onAdClose.
     */
    public void showRewardVideoAd(Activity activity) {
        Placeholder.screen(activity, () -> listener.onAdVideoBarClick(), () -> listener.onAdClose());
        Placeholder.post(() -> {
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onRewardVerify(true, 0, "", 0, "");
        });
    }
}
