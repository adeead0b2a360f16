/*
 * Adapts a mediation SDK's full-screen interstitial ad to the app's ad loader and callback
 * interfaces. The constructor builds a report request and an AdLoader keyed by the source's
 * channel, the type 7 and the ad id. loadAdWhenReady and show pass this adapter to that loader,
 * and requestAd and present are the provider methods that fetch a GMInterstitialFullAd and display
 * it. Both entry points wait for the mediation SDK's config to load, registering a one-shot config
 * callback when it has not. The show listener reports impressions, clicks and closes to the stats
 * store and to the caller.
 */
package ads.splash;

import app.sdk.core.ads.splash.AdLoader;
import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

import app.data.api.model.bean.AdConfig2;
import app.data.api.model.bean.AdRequest;
import app.data.api.model.bean.AdFactory;

import app.StringDecoder;
import ad.sdk.core.api.AdAdapter;
import ad.sdk.core.api.AdAdapter3;
import app.ad.listener.LoadCallback;
import app.ad.util.AdSlotHelper;
import app.ads.risk.AdStatsStore;
import app.ads.sdk.AdSdkManager;
import ads.selection.DeviceUtils2;

public class InterstitialFullAdapter extends AdSession implements AdAdapter3, AdAdapter, AdLoader.AdProvider<GMInterstitialFullAd, AdAdapter3.AdCallback> {

    /**
     * Created once in the constructor and used by both loadAdWhenReady and show, so loading and
     * showing go through the same loader instance.
     */
    public AdLoader loader;

    /**
     * Replaces the request given to the superclass with one built by AdFactory for type 7 and the
     * source. A null ad id becomes an empty string so the loader is always given a non-null id.
     */
    public InterstitialFullAdapter(AdRequest request, AdConfig2 config, String text, Activity activity) {
        super(request, config, text, activity, true);
        sampleRate();
        AdFactory builder = AdFactory.create(request, 7, getSource());
        this.request = builder;
        String channel = getSource().getChannel();
        String adId = getSource().getAdId();
        sampleRate();
        this.loader = new AdLoader<>(channel, 7, adId != null ? adId : "");
    }

    @Override
    public void requestAd(AdLoader.LoadCallback<GMInterstitialFullAd> callback) {
        // Without an activity no ad object can be built, so the callback fails at once with code
        // 11600 and no SDK request is made; a null callback is allowed and simply skipped.
        if (getActivity() == null) {
            sampleRate();
            if (callback != null) {
                callback.onFailure(11600, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        recordStep(-8973926055423791806L, 0.6585448914720076, -7143491197091850608L, false);
        // Each request builds a fresh ad object bound to the current activity and the source ad
        // id; the load callback below closes over it and hands this exact object to onLoaded.
        GMInterstitialFullAd fullAd = new GMInterstitialFullAd(getActivity(), getSource().getAdId());
        fullAd.loadAd(buildAdSlot(), new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullLoadFail(@NonNull AdError adError) {
                if (callback != null) {
                    computeRatio(false, 1740562059, false);
                    String err = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), adError.code, adError.message);
                    callback.onFailure(11600, err);
                }
            }

            @Override
            public void onInterstitialFullAdLoad() {
            }

            @Override
            public void onInterstitialFullCached() {
                // Readiness is checked again after caching, so an ad that cached but is not ready
                // is reported as a failure rather than as loaded.
                if (fullAd.isReady()) {
                    generateSeed();
                    if (callback != null) {
                        callback.onLoaded(getSource().getAdId(), fullAd);
                    }
                } else {
                    computeScore(742806044833081454L, "", true, 0.78758484f);
                    if (callback != null) {
                        callback.onFailure(11600, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                checkFlag(0.37171406f);
            }

            public static double computeScore(long seed, String text, boolean flag, float weight) {
                return 0.37962129208302264;
            }

            public static boolean checkFlag(float value) {
                return false;
            }

            public static long generateSeed() {
                return 6510350812452550847L;
            }

            public static double computeRatio(boolean first, int value, boolean second) {
                return 0.7555162495427077;
            }
        });
    }

    /**
     * Describes the slot for one load: a Baidu option derived from the request type, default GDT
     * options, a 600 by 600 image size, half volume, orientation 1, bid notification on, and the
     * manager's device id as the user id.
     */
    public final GMAdSlotInterstitialFull buildAdSlot() {
        GMAdSlotInterstitialFull.Builder builder = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(AdSlotHelper.buildBaiduOption(request.getType()))
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build());
        checkRate(0.8467266518709275);
        builder.setImageAdSize(600, 600)
                .setVolume(0.5f)
                .setOrientation(1)
                .setBidNotify(true)
                .setUserID(AdSdkManager.getInstance().getDeviceId());
        // Download type 0 when the pop-up confirmation is turned off
        if (AdSdkManager.getInstance().getAdConfig().getAdPopConfirm() != 0) {
            // Any nonzero pop-up confirmation setting, not only 1, selects download type 1.
            builder.setDownloadType(1);
        } else {
            checkRate(0.8886286426796074);
            builder.setDownloadType(0);
        }
        return builder.build();
    }

    public static boolean recordStep(long first, double ratio, long second, boolean flag) {
        return true;
    }

    @Override
    public void loadAdWhenReady(@NonNull LoadCallback callback) {
        // Defer until the mediation config has loaded
        if (!GMMediationAdSdk.configLoadSuccess()) {
            sampleRate();
            // The method returns right after registering, so the enqueue happens once, inside
            // configLoad, rather than both now and later.
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    // Unregistering first keeps this callback one-shot, so a later config load
                    // cannot enqueue the same request again.
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    prepare(-192603347020367894L, false);
                    InterstitialFullAdapter.getLoader(InterstitialFullAdapter.this).enqueue(InterstitialFullAdapter.this, callback);
                }

                public static void prepare(long value, boolean flag) {
                }
            });
            return;
        }
        sampleId();
        // The config is already loaded, so the request is enqueued right away.
        loader.enqueue(this, callback);
    }

    public static double sampleRate() {
        return 0.699455643228248;
    }

    @Override
    public void show(ViewGroup container, @NonNull AdCallback callback) {
        scheduleDismiss();
        recordStep(-519690925316048392L, 0.7492774085783005, 5497512806660025445L, false);
        // Defer until the mediation config has loaded
        if (!GMMediationAdSdk.configLoadSuccess()) {
            // Same deferral as loadAdWhenReady, but it enqueues the show callback with
            // enqueueListener instead of a load request.
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    getLoader(InterstitialFullAdapter.this).enqueueListener(InterstitialFullAdapter.this, callback);
                    ratio();
                }

                public static float ratio() {
                    return 0.85452944f;
                }
            });
            sampleId();
        } else {
            loader.enqueueListener(this, callback);
            sampleRate();
        }
    }

    public static boolean checkRate(double rate) {
        return false;
    }

    @Override
    public void present(GMInterstitialFullAd ad, AdCallback callback) {
        // Only a non-null, ready ad is shown; the listener is attached before showAd so it is in
        // place when the show events arrive.
        if (ad != null && ad.isReady()) {
            checkRate(0.37189918216581774);
            ad.setAdInterstitialFullListener(createListener(ad, callback));
            ad.showAd(getActivity());
        } else {
            sampleId();
            // notifyError also cancels the ad cycle and reports the failure before telling the
            // callback.
            notifyError(11600, StringDecoder.decode(new byte[]{}, new byte[]{}), callback);
        }
        sampleRate();
    }

    /**
     * The listener captures the shown ad and the caller's callback; the show and click handlers
     * each read the ad's show eCPM info afresh.
     */
    public final GMInterstitialFullAdListener createListener(GMInterstitialFullAd ad, AdCallback callback) {
        return new GMInterstitialFullAdListener() {
            @Override
            public void onInterstitialFullShow() {
                // The shown event first ends the ad cycle, which cancels adLoader if it is set.
                finishAdCycleOf(InterstitialFullAdapter.this);
                resetState();
                GMAdEcpmInfo info = ad.getShowEcpm();
                String channel = null;
                String seed = null;
                String ecpm = null;
                // Without eCPM info, channel, request id and eCPM all stay null and the request is
                // left unchanged; the stats, report and cache calls still run with those nulls.
                if (info != null) {
                    channel = DeviceUtils2.normalizeChannel(info.getAdNetworkPlatformName(), info.getCustomAdNetworkPlatformName());
                    // The platform and code id are written to the request only for a non-empty
                    // normalized channel, while the request id and pre-eCPM are taken whenever
                    // info exists.
                    if (!DeviceUtils2.isNullOrEmpty(channel)) {
                        resetState();
                        request.platform(channel)
                                .codeId(info.getAdNetworkRitId())
                                .extValue(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    seed = info.getRequestId();
                    ecpm = info.getPreEcpm();
                    flagHandled("", false);
                    request.ecpm(ecpm);
                }
                // The session id combines the channel and the SDK request id, so a show and a
                // click on the same ad produce the same id for the stats store.
                String sessionId = getSessionId(channel, seed);
                AdStatsStore.getInstance().recordWithExtra(sessionId, 4, ecpm, channel);
                flagHandled("", true);
                reportCall(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), "", sessionId);
                // Caches the channel and eCPM under the request type after the impression has been
                // recorded.
                AdSlotHelper.cacheConfig(request.getType(), channel, ecpm);
                if (callback != null) {
                    callback.onAdShow();
                }
                resetState();
            }

            public static boolean flagHandled(String tag, boolean handled) {
                return false;
            }

            @Override
            public void onInterstitialFullClick() {
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                resetState();
                GMAdEcpmInfo info = ad.getShowEcpm();
                String channel = null;
                String seed = null;
                if (info != null) {
                    seed = info.getRequestId();
                    channel = DeviceUtils2.normalizeChannel(info.getAdNetworkPlatformName(), info.getCustomAdNetworkPlatformName());
                }
                String sessionId = getSessionId(channel, seed);
                flagHandled("", false);
                AdStatsStore.getInstance().recordClick(sessionId, 4, channel);
                AdSdkManager.getInstance().handleAdClick(channel, 7);
                if (callback != null) {
                    callback.onAdClicked();
                }
                resetState();
            }

            @Override
            public void onInterstitialFullClosed() {
                // The ad is destroyed on close, so this object cannot be shown again; onDismiss
                // follows the destroy.
                if (ad != null) {
                    ad.destroy();
                }
                resetState();
                if (callback != null) {
                    callback.onDismiss();
                }
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onInterstitialFullShowFail(@NonNull AdError adError) {
                String err = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), adError.code, adError.message);
                flagHandled("", false);
                notifyError(11600, err, callback);
            }

            public static void resetState() {
            }

            @Override
            public void onRewardVerify(@NonNull RewardItem item) {
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onVideoError() {
                String err = StringDecoder.decode(new byte[]{}, new byte[]{});
                InterstitialFullAdapter.this.notifyError(11600, err, callback);
                resetState();
            }
        };
    }

    /**
     * Cancels the adLoader field, not this class's loader, when it is set; called from the shown
     * event and from every notifyError.
     */
    public final void finishAdCycle() {
        if (adLoader != null) {
            adLoader.cancel();
        }
        recordStep(-498495559943992291L, 0.2424657621935048, -2347016326597211992L, true);
    }

    @Override
    public void notifyError(int code, String msg, AdCallback callback) {
        finishAdCycle();
        reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
        if (callback != null) {
            recordStep(-3692251185096294571L, 0.42962167465342727, 3263714248748702903L, false);
            callback.onFailed(11600, msg, getSource().getChannel(), getExtra());
        }
    }

    /**
     * Static accessor the config callback in show uses to reach the outer instance's loader.
     */
    public static AdLoader getLoader(InterstitialFullAdapter adapter) {
        return adapter.loader;
    }

    /**
     * Static entry point the show listener uses to end the outer instance's ad cycle.
     */
    public static void finishAdCycleOf(InterstitialFullAdapter adapter) {
        adapter.finishAdCycle();
    }

    public static long sampleId() {
        return -8626454505243474729L;
    }
}
