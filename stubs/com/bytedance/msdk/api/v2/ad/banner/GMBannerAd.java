// Stand-in for the GroMore banner (com.bytedance.msdk.api.v2.ad.banner.GMBannerAd): a load fills a placeholder banner view.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.base.TTLoadBase;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.bytedance.sdk.openadsdk.Placeholder;

public class GMBannerAd extends TTLoadBase {
    private GMBannerAdListener listener;
    private View view;

    public GMBannerAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * Later: onAdLoaded, and getBannerView() gives the placeholder. Once it is on a window: onAdShow; a click:
     * onAdClicked; its "Close" button (only if the slot allows one): onAdClosed.
     */
    public void loadAd(GMAdSlotBanner slot, GMBannerAdLoadCallback callback) {
        fill(null, () -> {
            view = Placeholder.view(context, slot.isAllowShowCloseBtn() ? "Close" : null,
                    () -> listener.onAdClicked(), () -> listener.onAdClosed(), () -> listener.onAdShow());
            callback.onAdLoaded();
        }, callback::onAdFailedToLoad);
    }

    public View getBannerView() {
        return view;
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
    }
}
