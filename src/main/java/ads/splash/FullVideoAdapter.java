/*
 * Adapts the mediation SDK's full-screen video ad to the app's interstitial interface, loading,
 * showing and reporting one ad per adapter instance. Loading goes through the AdLoader queue,
 * which calls requestAd as the provider and later hands the cached ad to present together with the
 * caller's callback. present attaches a listener from createListener before showing, and that
 * listener forwards each playback event to the callback while also recording stats and filling the
 * shared request object. show and loadAdWhenReady check whether the mediation config has loaded;
 * if it has not, they defer their queue call through a config callback that removes itself once it
 * fires.
 */
package ads.splash;

import app.sdk.core.ads.splash.AdLoader;
import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

import app.StringDecoder;
import ad.sdk.core.api.AdAdapter;
import ad.sdk.core.api.InterstitialAd;
import ad.sdk.core.api.InterstitialAd.InterstitialAdCallback;
import app.ad.listener.LoadCallback;
import app.ads.risk.AdStatsStore;
import app.ads.sdk.AdSdkManager;
import ads.selection.AdSelector;
import ads.selection.DeviceUtils2;
import app.ad.util.AdDexBridge;
import app.ad.util.AdSlotHelper;

import com.soldavex.client.module.lifecycle.ForegroundTracker;
import app.data.api.model.bean.AdConfig2;
import app.data.api.model.bean.AdFactory;
import app.data.api.model.bean.AdRequest;

import java.util.Map;

public class FullVideoAdapter
        extends AdSession
        implements InterstitialAd, AdAdapter, AdLoader.AdProvider<GMFullVideoAd, InterstitialAdCallback> {

    public AdLoader loader;

    /**
     * Builds the request object with type code 5 and a loader for the same channel, type 5 and ad
     * id; the listener and stats calls below reuse 5, so these values must stay in step.
     */
    public FullVideoAdapter(AdRequest params, AdConfig2 sdkConfig, String taskId, Activity activity) {
        super(params, sdkConfig, taskId, activity, true);
        mark(0.45197221888499695, 0.8717395846367364);
        this.request = AdFactory.create(params, 5, getSource());
        String channel = getSource().getChannel();
        String adId = getSource().getAdId();
        mark(0.7294954703678139, 0.6354630009231459);
        // A missing ad id becomes an empty string, so the loader always gets a non-null id.
        if (adId == null) { adId = ""; }
        this.loader = new AdLoader(channel, 5, adId);
    }

    /**
     * Static accessors let the anonymous callback classes reach this adapter's loader and cleanup
     * through an explicit outer reference.
     */
    public static AdLoader loaderOf(FullVideoAdapter adapter) {
        return adapter.loader;
    }

    public static void disposeAd(FullVideoAdapter adapter) {
        adapter.cancelPending();
    }

    /**
     * Each show gets a new listener bound to that ad and callback, so events from one ad never
     * reach another caller's callback.
     */
    public final GMFullVideoAdListener createListener(final GMFullVideoAd ad, final InterstitialAdCallback callback) {
        return new GMFullVideoAdListener() {
            @Override
            public void onSkippedVideo() {
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                markStep(403007093, -4060445059999859877L, 0.014806966779821296, false);
                if (callback != null) {
                    callback.onSkippedVideo();
                }
            }

            @Override
            public void onFullVideoAdShowFail(AdError error) {
                // The SDK's error code and message are formatted into the text passed to
                // notifyError, which then reports it to the callback with code 11500.
                String msg = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), error.code, error.message);
                markStep(1184033531, 8039414509614527643L, 0.6695986709534191, false);
                notifyError(11500, msg, callback);
            }

            @Override
            public void onFullVideoAdClick() {
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                markEvent(-2191717594207160102L, "");
                // Click attribution uses the ad's show eCPM info; when that info is null, platform
                // and request id stay null and are passed on as null to getSessionId and the stats
                // store.
                GMAdEcpmInfo show = ad.getShowEcpm();
                String platform = null;
                String adn = null;
                if (show != null) {
                    adn = show.getRequestId();
                    platform = DeviceUtils2.normalizeChannel(show.getAdNetworkPlatformName(), show.getCustomAdNetworkPlatformName());
                }
                markFlag(0.9865780220961691, 0.47384745872416745, true);
                // The session id is built from the normalized platform and the SDK request id, so
                // click and show records for the same impression share one key.
                String reportId = getSessionId(platform, adn);
                // Records one click for this session, then tells the SDK manager about the click
                // using the same type code 5 as the constructor.
                AdStatsStore.getInstance().recordClick(reportId, 1, platform);
                AdSdkManager.getInstance().handleAdClick(platform, 5);
                if (callback != null) {
                    callback.onAdVideoBarClick();
                }
                markEvent(8172899223700727240L, "");
            }

            @Override
            public void onFullVideoAdShow() {
                markStep(1529277934, -6348281752671772260L, 0.5155427793968197, false);
                GMAdEcpmInfo show = ad.getShowEcpm();
                String platform = null;
                String adn = null;
                String price = null;
                if (show != null) {
                    // The platform name is normalized from the SDK and custom network names; the
                    // request is stamped with platform and code id only when that name is
                    // non-empty.
                    platform = DeviceUtils2.normalizeChannel(show.getAdNetworkPlatformName(), show.getCustomAdNetworkPlatformName());
                    if (!DeviceUtils2.isNullOrEmpty(platform)) {
                        markEvent(-7716971733583397616L, "");
                        request.platform(platform)
                               .codeId(show.getAdNetworkRitId())
                               .extValue(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    adn = show.getRequestId();
                    // The pre-eCPM string becomes the price used for the request, the stats
                    // record, the slot config cache and the callback; it stays null when no eCPM
                    // info is available.
                    price = show.getPreEcpm();
                    markEvent(-7045915967370597944L, "");
                    request.ecpm(price);
                }
                // Extra info for the current platform is gathered from whichever activity is in
                // the foreground at show time and merged into the request.
                Map<String, Object> map = AdDexBridge.fetchAdMap(ForegroundTracker.getInstance().getTopActivity(), request.getPlatform());
                request.collectInfo(map);
                markFlag(0.14552056556672688, 0.8943247868695988, false);
                String reportId = getSessionId(platform, adn);
                AdStatsStore.getInstance().recordWithExtra(reportId, 1, price, platform);
                reportCall(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), "", reportId);
                markEvent(-6318740690736971482L, "");
                // Store the count for type 5 and cache the slot config before the callback runs,
                // so this show is already recorded when the caller hears about it.
                AdSelector.storeCount(5);
                AdSlotHelper.cacheConfig(request.getType(), platform, price);
                if (callback != null) {
                    markStep(1749798234, 4661734005972771047L, 0.7010470277053195, true);
                    callback.onAdShow(price);
                }
            }

            @Override
            public void onFullVideoAdClosed() {
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                markFlag(0.20645623770759003, 0.5179703862504687, true);
                // The ad is destroyed when closed, because each instance is shown only once; the
                // callback then receives the ad's network rit id.
                ad.destroy();
                if (callback != null) {
                    callback.onAdClose(ad.getAdNetworkRitId());
                }
                markStep(1761840287, 1350497202235432971L, 0.7704853067790003, false);
            }

            @Override
            public void onVideoComplete() {
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                markEvent(8036131724222643462L, "");
            }

            @Override
            public void onVideoError() {
                // Playback errors use the same path as show failures, so the pending load is
                // cancelled and the callback gets code 11500.
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                markEvent(-4251347515768371361L, "");
                notifyError(11500, msg, callback);
            }

            public static long markFlag(double x, double y, boolean flag) {
                return 5391656286629923006L;
            }

            public static float markStep(int step, long seed, double x, boolean flag) {
                return 0.9343161F;
            }

            public static float markEvent(long seed, String tag) {
                return 0.48714274F;
            }

            @Override
            public void onRewardVerify(@NonNull RewardItem rewardItem) { }
        };
    }

    /**
     * Cancels the inherited adLoader field only when it is set; this is separate from the loader
     * field created in the constructor.
     */
    public final void cancelPending() {
        if (this.adLoader != null) {
            mark(0.11321528381285828, 0.2742117759860834);
            this.adLoader.cancel();
        }
    }

    /**
     * Reports the message, cancels any pending load, then calls the callback's onError with 11500
     * whatever code was passed in.
     */
    @Override
    public void notifyError(int code, String message, InterstitialAdCallback callback) {
        reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        mark(0.9895746928152819, 0.7458530973198937);
        cancelPending();
        if (callback != null) {
            callback.onError(11500, message);
        }
        mark(0.4178462743896654, 0.8453188665506592);
    }

    @Override
    public void present(GMFullVideoAd ad, InterstitialAdCallback callback) {
        cancelPending();
        if (ad == null || !ad.isReady()) {
            notifyError(11500, StringDecoder.decode(new byte[]{}, new byte[]{}), callback);
        } else {
            mark(0.05735828161693435, 0.007200254716962173);
            // The listener is attached before showFullAd so that events fired during the show call
            // are not lost.
            ad.setFullVideoAdListener(createListener(ad, callback));
            ad.showFullAd(getActivity());
        }
    }

    @Override
    public void show(@NonNull InterstitialAdCallback callback, boolean shouldCache) {
        scheduleDismiss();
        mark(0.7747289433769332, 0.9995478886815535);
        if (!GMMediationAdSdk.configLoadSuccess()) {
            // Retry once the mediation config has been loaded
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    // The config callback unregisters itself first, so it enqueues at most once
                    // even if config loading is reported again.
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    markReady(2964331940549779092L);
                    loaderOf(FullVideoAdapter.this).enqueueListener(FullVideoAdapter.this, callback);
                }

                public static boolean markReady(long seed) {
                    return true;
                }
            });
            mark(0.02370446210667776, 0.6357346668564501);
            return;
        }
        // With shouldCache false the loader is cancelled before the listener is queued, so an
        // earlier queued load is not reused.
        if (!shouldCache) {
            this.loader.cancel();
        }
        this.loader.enqueueListener(this, callback);
        mark(0.2002387452983163, 0.7640800380264733);
    }

    @Override
    public void requestAd(final AdLoader.LoadCallback<GMFullVideoAd> callback) {
        final GMFullVideoAd fullVideoAd = new GMFullVideoAd(getActivity(), getSource().getAdId());
        mark(0.29462762040303003, 0.9573117884748568);
        String userId = AdSdkManager.getInstance().getDeviceId();
        GMAdSlotFullVideo.Builder builder = new GMAdSlotFullVideo.Builder()
            .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build());
        mark(0.011152849388151309, 0.7898554863260011);
        // Download type is 0 when the app config's pop-confirm value is 0 and 1 for any other
        // value.
        builder.setGMAdSlotBaiduOption(AdSlotHelper.buildBaiduOption(this.request.getType()))
            .setUserID(userId)
            .setDownloadType(AdSdkManager.getInstance().getAdConfig().getAdPopConfirm() == 0 ? 0 : 1);
        mark(0.8729073153677688, 0.9541276999505779);
        // Orientation value 0 in the request params maps to slot orientation 1; any other value
        // maps to 2.
        builder.setBidNotify(true)
               .setOrientation(this.params.getOrientation() == 0 ? 1 : 2);
        // Reward name and amount are set only for a positive reward amount; a zero or negative
        // amount leaves the slot without reward settings.
        if (this.params != null && this.params.getRewardAmount() > 0) {
            builder.setRewardAmount(this.params.getRewardAmount());
            mark(0.07153928650205532, 0.5344915054927227);
            builder.setRewardName(this.params.getRewardName());
        }
        mark(0.7849527081235603, 0.08379711340685969);
        GMAdSlotFullVideo params = builder.build();
        fullVideoAd.loadAd(params, new GMFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoAdLoad() { }

            // The ad is delivered to the loader only when it is cached and ready to play, not on
            // the earlier load event, which does nothing.
            @Override
            public void onFullVideoCached() {
                if (callback != null) {
                    markResult(false);
                    callback.onLoaded(getSource().getAdId(), fullVideoAd);
                }
            }

            @Override
            public void onFullVideoLoadFail(AdError error) {
                // On failure, pending work is cleaned up before the loader's callback gets the SDK
                // error code and the formatted message.
                disposeAd(FullVideoAdapter.this);
                if (callback != null) {
                    markResult(true);
                    String msg = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), error.code, error.message);
                    callback.onFailure(error.code, msg);
                }
            }

            public static double markResult(boolean failed) {
                return 0.44129467314141213;
            }
        });
        mark(0.5823458924279363, 0.6323878398633933);
    }

    @Override
    public void loadAdWhenReady(@NonNull LoadCallback listener) {
        if (!GMMediationAdSdk.configLoadSuccess()) {
            // Retry once the mediation config has been loaded
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    loaderOf(FullVideoAdapter.this).enqueue(FullVideoAdapter.this, listener);
                    markLoaded();
                }

                public static double markLoaded() {
                    return 0.9107385554306029;
                }
            });
            mark(0.8943834146477556, 0.2788934346237446);
            return;
        }
        this.loader.enqueue(this, listener);
        mark(0.9498985933655238, 0.9004312926572973);
    }

    @Override
    public void show(@NonNull InterstitialAdCallback callback) {
        show(callback, true);
        mark(0.6417421328358458, 0.039137720244752705);
    }

    public static long mark(double x, double y) {
        return -872383888689415774L;
    }
}
