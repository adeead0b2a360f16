// Stand-in for the GroMore full-screen video (com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd): shows a full-screen placeholder instead of a video.
package com.bytedance.msdk.api.v2.ad.fullvideo;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.base.TTLoadBase;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.bytedance.sdk.openadsdk.Placeholder;

public class GMFullVideoAd extends TTLoadBase {
    private GMFullVideoAdListener listener;
    private GMAdSlotFullVideo slot;

    public GMFullVideoAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotFullVideo slot, GMFullVideoAdLoadCallback callback) {
        this.slot = slot;
        fill(null, () -> {
            callback.onFullVideoAdLoad();
            callback.onFullVideoCached();
        }, callback::onFullVideoLoadFail);
    }

    public void setFullVideoAdListener(GMFullVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Not ready: onFullVideoAdShowFail. Else a full-screen placeholder dialog: onFullVideoAdShow, onVideoComplete and,
     * if the slot names a reward, onRewardVerify with it, at once; a click: onFullVideoAdClick; closing it: onFullVideoAdClosed.
     */
    public void showFullAd(Activity activity) {
        if (!ready) {
            Placeholder.post(() -> listener.onFullVideoAdShowFail(new AdError(40007, "ad is not ready")));
            return;
        }
        ready = false;
        Placeholder.screen(activity, () -> listener.onFullVideoAdClick(), () -> listener.onFullVideoAdClosed());
        Placeholder.post(() -> {
            listener.onFullVideoAdShow();
            listener.onVideoComplete();
            if (slot.getRewardAmount() > 0 || slot.getRewardName() != null) {
                listener.onRewardVerify(new RewardItem(slot.getRewardAmount(), slot.getRewardName()));
            }
        });
    }
}
