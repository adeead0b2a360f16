/*
 * Banner frame that builds a request from the layout config, asks the ad factory for a native
 * video ad and shows it inside itself, forwarding show, click and error events to an optional
 * listener. Failing to create the ad, or an error event, hides the frame.
 */
package app.ads.banner;

import android.app.Activity;

import ad.sdk.core.api.AdManager;
import ad.sdk.core.api.AdProvider;

import app.data.api.model.bean.AdRequest;

import net.ad.model.AdLayoutConfig;

import app.hub.DisplayUtils;

/**
 * 横幅广告
 */
public class BannerAdView extends AdBaseView {

    public AdProvider.AdListener listener;

    public AdProvider adView;

    public BannerAdView(Activity activity, AdLayoutConfig config) {
        super(activity, config);
    }

    @Override
    public void loadAd(final AdLayoutConfig config) {
        // A destroyed or finishing activity cannot host the ad, so nothing is requested and adView
        // stays null.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        // Accepted width is the screen width minus the full margin, e.g. 1080px minus 60px gives
        // 1020px.
        AdRequest adRequest = new AdRequest.Builder().adCode(config.adCode)
                .adViewAcceptedSize(DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dpToPx(getContext(), config.margin), 0)
                .build();

        adView = AdManager.getFactory().createNativeVideoAd(adRequest, activity);

        if (adView == null) {
            hide();
            return;
        }

        adView.show(this, new AdProvider.AdListener() {
            @Override
            public void onAdShow() {
                // With closeAdvert set, the frame is hidden even though the ad displayed, and the
                // listener is still told it showed.
                if (config.closeAdvert) {
                    hide();
                } else {
                    show();
                }
                // listener is read when the event fires, not when loadAd ran during construction,
                // so a listener set later through setListen still receives it.
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onAdClicked();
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
        // hide removes this frame from its parent, which, if the frame was attached, brings it
        // here and releases the ad.
        super.onDetachedFromWindow();
        if (adView != null) {
            adView.destroy();
        }
    }

    public void setListen(AdProvider.AdListener listener) {
        this.listener = listener;
    }
}
