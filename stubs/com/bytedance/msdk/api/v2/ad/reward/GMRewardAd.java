// Stand-in for the GroMore reward video (com.bytedance.msdk.api.v2.ad.reward.GMRewardAd): shows a full-screen placeholder instead of a video.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.base.TTLoadBase;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.bytedance.sdk.openadsdk.Placeholder;

public class GMRewardAd extends TTLoadBase {
    private GMRewardedAdListener listener;
    private GMAdSlotRewardVideo slot;

    public GMRewardAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        this.slot = slot;
        fill(null, () -> {
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        }, callback::onRewardVideoLoadFail);
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    /**
     * Not ready: onRewardedAdShowFail. Else a full-screen placeholder dialog: onRewardedAdShow, onVideoComplete and
     * onRewardVerify with the slot's reward amount and name, at once; a click: onRewardClick; closing it: onRewardedAdClosed.
     */
    public void showRewardAd(Activity activity) {
        if (!ready) {
            Placeholder.post(() -> listener.onRewardedAdShowFail(new AdError(40007, "ad is not ready")));
            return;
        }
        ready = false;
        Placeholder.screen(activity, () -> listener.onRewardClick(), () -> listener.onRewardedAdClosed());
        Placeholder.post(() -> {
            listener.onRewardedAdShow();
            listener.onVideoComplete();
            listener.onRewardVerify(new RewardItem(slot.getRewardAmount(), slot.getRewardName()));
        });
    }
}
