/*
 * Express banner frame that requests a feed video ad sized to the screen width minus the margin
 * and loads it into itself. Dismiss, close and error events hide the frame before they are passed
 * to an optional callback, and a show event hides or shows the frame depending on closeAdvert. The
 * ad is destroyed when the frame is detached from its window.
 */
package app.ads.banner;

import android.app.Activity;

import ad.sdk.core.api.AdLoader;
import ad.sdk.core.api.AdManager;

import app.data.api.model.bean.AdRequest;

import net.ad.model.AdLayoutConfig;

import app.hub.DisplayUtils;

public class ExpressAdView extends AdBaseView {

    public AdLoader.BannerCallback listener;

    public AdLoader adView;

    public ExpressAdView(Activity activity, AdLayoutConfig config) {
        super(activity, config);
        this.activity = activity;
    }

    @Override
    public void loadAd(final AdLayoutConfig config) {
        // Returns without making a request when the activity is gone or finishing, which leaves
        // adView null.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().adCode(config.adCode)
                .adViewAcceptedSize(DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dpToPx(getContext(), config.margin), 0)
                .build();

        adView = AdManager.getFactory().createFeedVideoAd(adRequest, activity);

        // A null loader means no ad could be created, so the frame is hidden and no callback
        // fires.
        if (adView == null) {
            hide();
            return;
        }

        adView.load(this, new AdLoader.BannerCallback() {
            @Override
            public void onAdDismiss() {
                // Dismiss and close both hide first, so the frame is already detached when the
                // callback runs.
                hide();
                if (listener != null) {
                    listener.onAdDismiss();
                }
            }

            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdClose() {
                hide();
                if (listener != null) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onAdShow() {
                // closeAdvert hides the frame when the ad displays, but the callback still learns
                // that the ad showed.
                if(config.closeAdvert){
                    hide();
                }else {
                    show();
                }
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onError(int code, String message) {
                hide();
                if (listener != null) {
                    listener.onError(code, message);
                }
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the loader; a hide from any callback detaches the frame and, if it was
        // attached, leads here.
        if (adView != null) {
            adView.destroy();
        }
    }

    public void setListen(AdLoader.BannerCallback listener) {
        this.listener = listener;
    }
}
