// Stand-in for the GroMore splash ad (com.bytedance.msdk.api.v2.ad.splash.GMSplashAd): a placeholder view with a "Skip" button, shown for 5 s.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.base.TTLoadBase;
import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.bytedance.sdk.openadsdk.Placeholder;

public class GMSplashAd extends TTLoadBase {
    static final long SHOW_MS = 5000;

    private GMSplashAdListener listener;
    private boolean ended;

    public GMSplashAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    /** The load answers at once (no timeout); the fallback network (may be null) serves while the mediation config is missing. */
    public void loadAd(GMAdSlotSplash slot, GMNetworkRequestInfo fallback, GMSplashAdLoadCallback callback) {
        fill(fallback, callback::onSplashAdLoadSuccess, callback::onSplashAdLoadFail);
    }

    /** Adds the placeholder to the container. Once on a window: onAdShow, and 5 s later onAdDismiss; a click: onAdClicked; its "Skip" button: onAdSkip (and no dismiss). */
    public void showAd(ViewGroup container) {
        container.addView(Placeholder.view(container.getContext(), "Skip", () -> listener.onAdClicked(), () -> {
            if (!ended) {
                ended = true;
                listener.onAdSkip();
            }
        }, () -> {
            listener.onAdShow();
            Placeholder.postDelayed(() -> {
                if (!ended) {
                    ended = true;
                    listener.onAdDismiss();
                }
            }, SHOW_MS);
        }));
    }
}
