/*
 * Loads one mediation banner ad into a caller-supplied container and reports show, click and
 * failure events for its ad request. load stores the container and, if an ad manager exists,
 * passes to requestBanner, which loads at once or waits for the mediation config. loadBanner
 * builds the slot, attaches the display listener and starts the load; a loaded view replaces the
 * container's children, otherwise the callback gets an error. The container and banner are shared
 * fields read by every listener, and closing the ad empties the container and destroys the banner.
 */
package ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

import app.ad.util.AdSlotHelper;
import app.ads.sdk.AdSdkManager;
import ads.selection.DeviceUtils2;
import app.StringDecoder;
import ad.sdk.core.api.AdLoader;
import ad.sdk.core.api.AdLoader.BannerCallback;
import app.data.api.model.bean.AdConfig2;
import app.data.api.model.bean.AdRequest;
import app.data.api.model.bean.AdFactory;

/**
 * Each instance keeps one request record, built in the constructor and enriched by onAdShow with
 * platform, code id and eCPM before reporting.
 */
public class BannerAd extends AdSession implements AdLoader {
    /**
     * Set only by load; if it is null when the ad loads, the banner is not placed and the load is
     * reported as error 2200.
     */
    public ViewGroup bannerContainer;
    /**
     * Created in loadBanner and read by the listeners for eCPM details and the banner view;
     * destroy releases it.
     */
    public GMBannerAd bannerAd;

    public BannerAd(AdRequest adRequest, AdConfig2 loader, Activity activity) {
        super(adRequest, loader, activity, false);
        // Built once here and reused by every report call and by onAdShow for the rest of this
        // session.
        request = AdFactory.create(adRequest, 2, getSource());
    }

    private void requestBanner(BannerCallback callback) {
        // If the config has not arrived yet, the callback defers loadBanner until it does, so the
        // banner is never requested before the mediation settings exist.
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadBanner(callback);
        } else {
            // Wait for the mediation config before requesting the banner.
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    loadBanner(callback);
                }
            });
        }
    }

    private void loadBanner(BannerCallback callback) {
        // The slot id is the ad id of this session's source.
        bannerAd = new GMBannerAd(getActivity(), getSource().getAdId());

        GMAdSlotBanner adSlot = new GMAdSlotBanner.Builder()
                .setGMAdSlotBaiduOption(AdSlotHelper.buildBaiduOption(request.getType()))
                .setBannerSize(6)
                .setImageAdSize(600, 90)
                .setRefreshTime(30)
                .setAllowShowCloseBtn(true)
                .setBidNotify(true)
                .build();

        bannerAd.setAdBannerListener(new GMBannerAdListener() {
            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {

                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), "");

                // With no eCPM info the manager's click handling is skipped, but
                // callback.onAdClicked still runs.
                GMAdEcpmInfo showEcpm = bannerAd.getShowEcpm();
                if (null != showEcpm) {
                    String channel = DeviceUtils2.normalizeChannel(showEcpm.getAdNetworkPlatformName(), showEcpm.getCustomAdNetworkPlatformName());
                    AdSdkManager.getInstance().handleAdClick(channel, 2);
                }

                callback.onAdClicked();
            }

            @Override
            public void onAdShow() {
                String channel = null;
                String ecpm = null;
                String sdkRequestId = null;

                // Without eCPM info, channel, ecpm and sdkRequestId all stay null and are passed
                // on as null to reportCall and cacheConfig.
                GMAdEcpmInfo showEcpm = bannerAd.getShowEcpm();
                if (showEcpm != null) {
                    channel = DeviceUtils2.normalizeChannel(showEcpm.getAdNetworkPlatformName(), showEcpm.getCustomAdNetworkPlatformName());
                    // Platform and code id are written only for a non-empty channel, while the
                    // eCPM is written whenever the info exists.
                    if (!DeviceUtils2.isNullOrEmpty(channel)) {
                        request.platform(channel)
                                .codeId(showEcpm.getAdNetworkRitId())
                                .extValue(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    sdkRequestId = showEcpm.getRequestId();
                    ecpm = showEcpm.getPreEcpm();
                    request.ecpm(ecpm);
                }
                reportCall(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), "", sdkRequestId);

                // Caches the channel and eCPM seen at display time under the request type.
                AdSlotHelper.cacheConfig(request.getType(), channel, ecpm);

                callback.onAdShow();
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
                // The container is emptied before destroy so the released banner view does not
                // stay attached.
                if (bannerContainer != null) {
                    bannerContainer.removeAllViews();
                }
                destroy();
                if (null != callback) {
                    callback.onAdClose();
                }
            }

            @Override
            public void onAdShowFail(@NonNull AdError adError) {
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), adError.message);
                // Uses code 11200, the same code load sends when no ad manager exists.
                callback.onError(11200, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

        bannerAd.loadAd(adSlot, new GMBannerAdLoadCallback() {
            @Override
            public void onAdLoaded() {
                // The view is added only when both the container and the banner view exist; the
                // return skips the error path, so either one missing ends in error 2200.
                if (bannerContainer != null) {
                    bannerContainer.removeAllViews();
                    View view = bannerAd.getBannerView();
                    if (view != null) {
                        bannerContainer.addView(view);
                        return;
                    }
                }
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                callback.onError(2200, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdError adError) {
                // Uses the same code 2200 as the missing-view case, so callers cannot tell the two
                // apart by code.
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                callback.onError(2200, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    @Override
    public void destroy() {
        // Null when destroy runs before loadBanner has created the banner.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    @Override
    public void load(ViewGroup bannerContainer, BannerCallback callback) {
        // Without an ad manager, no container is stored, nothing is requested and the caller gets
        // error 11200 at once.
        if (AdSdkManager.getInstance().getAdManager() != null) {
            this.bannerContainer = bannerContainer;
            requestBanner(callback);
        } else {
            callback.onError(11200, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
