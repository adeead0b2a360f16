// Stand-in for the GroMore interstitial (full) ad (com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd): shows a full-screen placeholder.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.base.TTLoadBase;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.bytedance.sdk.openadsdk.Placeholder;

public class GMInterstitialFullAd extends TTLoadBase {
    private GMInterstitialFullAdListener listener;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    /**
     * The slot is ignored here, unlike GroMore, which loads by its settings. A success runs both
     * load and cached callbacks back to back.
     */
    public void loadAd(GMAdSlotInterstitialFull slot, GMInterstitialFullAdLoadCallback callback) {
        fill(null, () -> {
            callback.onInterstitialFullAdLoad();
            callback.onInterstitialFullCached();
        }, callback::onInterstitialFullLoadFail);
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    /**
     * Not ready: onInterstitialFullShowFail. Else a full-screen placeholder dialog: onInterstitialFullShow and
     * onVideoComplete at once; a click: onInterstitialFullClick; closing it: onInterstitialFullClosed.
     */
    public void showAd(Activity activity) {
        if (!ready) {
            Placeholder.post(() -> listener.onInterstitialFullShowFail(new AdError(40007, "ad is not ready")));
            return;
        }
        ready = false;
        Placeholder.screen(activity, () -> listener.onInterstitialFullClick(), () -> listener.onInterstitialFullClosed());
        Placeholder.post(() -> {
            listener.onInterstitialFullShow();
            listener.onVideoComplete();
        });
    }
}
