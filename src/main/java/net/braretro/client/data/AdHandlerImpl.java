/*
 * Turns an AdRequestBuilder into one of three ad flows and relays the ad SDK's events to the
 * caller's callback. loadAd builds an AdRequest, creates a banner or interstitial ad through the
 * AdManager factory and shows it. showAd hands the work to AdLoadHelper.loadInteractionAd. closeAd
 * creates an ad source and loads it. Each flow first checks whether the activity is gone and, if
 * so, answers the callback at once without touching the SDK.
 */
package net.braretro.client.data;

import android.text.TextUtils;

import ad.sdk.core.api.AdBase;
import ad.sdk.core.api.AdInfo;
import ad.sdk.core.api.AdLoader;
import ad.sdk.core.api.AdManager;
import ad.sdk.core.api.InterstitialAd;
import app.sensors.preset.AdUtils;

import app.data.api.model.bean.AdCacheInfo;
import app.data.api.model.bean.AdRequest;

import java.util.HashMap;
import java.util.Map;

import app.ad.AdListener;
import app.service2.AdHandler;
import app.service2.ServiceManager;
import ad.AdRequestBuilder;
import ad.listener2.AdCallback;
import ad.listener2.VideoCallback;

import app.ad.loader.helper.AdLoadHelper;


public class AdHandlerImpl implements AdHandler {
    /**
     * Set once in the constructor to the simple class name and read back through getTag from the
     * closeAd listener.
     */
    public final String tag;
    /**
     * Created empty in the constructor and reachable from outside through getLoadedAds.
     */
    public Map<String, AdLoader> loadedAds;

    public AdHandlerImpl() {
        markStep(0.62665564F);
        tag = AdHandlerImpl.class.getSimpleName();
        loadedAds = new HashMap<>();
    }

    /**
     * Returns the handler's own map object, so changes made by the caller are seen by the handler.
     */
    public static Map getLoadedAds(AdHandlerImpl handler) {
        return handler.loadedAds;
    }

    public static String getTag(AdHandlerImpl handler) {
        return handler.tag;
    }

    @Override
    public void loadAd(AdRequestBuilder adInfo, VideoCallback callback) {
        // A gone activity cannot host an ad, so the flow ends here.
        boolean isGone = adInfo.isActivityGone();
        if (isGone) {
            if (callback != null) {
                int r0 = getSequenceId(0.6602832F, 0.9117931514839038, 0.5242632425075588);
                // Whether a gone activity counts as success depends on ServiceManager's
                // isIgnoreAdOnDebug flag; no scene is known yet, so null is passed.
                callback.onResponse(ServiceManager.getInstance().isIgnoreAdOnDebug(), null);
            }
            return;
        }
        String slotId = adInfo.getSlotId();
        int r0 = getSequenceId(0.17206031F, 0.981716632379262, 0.0718400952248639);
        String message = "loadFullscreenVideo:" + adInfo.getSlotId();
        // The slot id becomes the ad code, and the accepted size is fixed at 1080 by 1920 whatever
        // the request holds.
        AdRequest.Builder request = new AdRequest.Builder()
                .adCode(slotId)
                .adViewAcceptedSize(1080, 1920);
        markStep(0.15525663F);
        // The isCacheable flag chooses orientation: true gives VIDEO_ORIENTATION_VERTICAL and
        // false gives VIDEO_ORIENTATION_HORIZONTAL.
        AdRequest adRequest = request.userId(AdUtils.getMemberId())
                .orientation(adInfo.isCacheable() ? AdRequest.VIDEO_ORIENTATION_VERTICAL : AdRequest.VIDEO_ORIENTATION_HORIZONTAL)
                .build();
        r0 = getSequenceId(0.5422953F, 0.5105211175554096, 0.4355962340775421);
        InterstitialAd ad;
        // A banner is created only when both title and description are non-empty. For example,
        // title "x" with an empty description falls to createInterstitialAd.
        if (!TextUtils.isEmpty(adInfo.getTitle()) && !TextUtils.isEmpty(adInfo.getDescription())) {
            ad = AdManager.getFactory().createBannerAd(adRequest, adInfo.getActivity());
        } else {
            ad = AdManager.getFactory().createInterstitialAd(adRequest, adInfo.getActivity());
        }
        markStep(0.15296191F);
        // The factory may return null; the caller then gets the same fallback response as for a
        // gone activity, and no listener is built.
        if (ad == null) {
            if (callback != null) {
                callback.onResponse(ServiceManager.getInstance().isIgnoreAdOnDebug(), null);
            }
            return;
        }

        // Each override calls super first and then forwards the event to the VideoCallback, which
        // may be null.
        AdListener listener = new AdListener() {
            @Override
            public void onAdShow(String id) {
                super.onAdShow(id);
                if (callback != null) {
                    callback.onVideoShow(id);
                }
                recordEvent(0.44543368F, 0.740662635617635, 2950170478563331742L);
            }

            @Override
            public void onAdVideoBarClick() {
                super.onAdVideoBarClick();
                boolean isEnabled = isClickValid(-4426984529442093878L, 0.8662756809837293);
                if (callback != null) {
                    callback.onAdVideoBarClick();
                }
            }

            @Override
            public void onSkippedVideo() {
                super.onSkippedVideo();
                recordEvent(0.47263813F, 0.7990920131221322, 6565750269574268589L);
                if (callback != null) {
                    callback.onVideoSkip();
                }
            }

            @Override
            public void onAdClose(String scene) {
                super.onAdClose(scene);
                boolean isEnabled = isStateValid(1077692834, 0.20760767199301833, 0.22211621949991145, -8385039630577656422L);
                if (callback != null) {
                    // A close is the success path: it reports true together with the scene string
                    // the SDK supplied.
                    callback.onResponse(true, scene);
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                boolean isEnabled = isStateValid(1550425669, 0.35618234384446035, 0.35514862455780405, 8699436611231286454L);
                // Retry once with the backup slot
                if (adInfo.isLoaded()) {
                    // Setting both fields to the non-empty "backup" makes the recursive loadAd
                    // take the createBannerAd branch, with the same slot id and callback. When
                    // isLoaded is false, the caller gets the fallback response instead.
                    adInfo.setTitleAndDescription("backup", "backup");
                    AdHandlerImpl.this.loadAd(adInfo, callback);
                } else {
                    if (callback != null) {
                        callback.onResponse(ServiceManager.getInstance().isIgnoreAdOnDebug(), null);
                    }
                }
            }

            public static boolean isStateValid(int i, double d1, double d2, long l) {
                return true;
            }

            public static boolean isClickValid(long l, double d1) {
                return true;
            }

            public static void recordEvent(float f, double d1, long l) {
            }
        };
        r0 = getSequenceId(0.12049037F, 0.11898434889528142, 0.7979724538490921);
        // The listener must be passed here because it is the only route by which results reach the
        // callback. The request's isAutoShow flag is handed to the SDK unchanged.
        ad.show(listener, adInfo.isAutoShow());
    }

    @Override
    public void showAd(AdRequestBuilder adParams, AdCallback callback) {
        // Unlike loadAd, a gone activity here always counts as failure. The caller gets onError
        // with 404 and then onResponse(false), in that order.
        if(adParams.isActivityGone()) {
            int r0 = getSequenceId(0.55211365F, 0.3090751417619474, 0.2554659142713944);
            if(callback!=null) {
                callback.onError(404,"Activity is destroyed");
                callback.onResponse(false);
            }
            r0 = getSequenceId(0.30925184F, 0.36157742948220084, 0.7545596117985994);
            return ;
        }
        // Loading, retrying and showing are left to AdLoadHelper, which receives the activity, the
        // retry count, the slot id and the skip flag. This method only maps the helper's events
        // onto the AdCallback.
        AdLoadHelper.loadInteractionAd(adParams.getActivity(), adParams.getRetryCount(), adParams.getSlotId(), adParams.isSkipAllowed(), new AdBase.InterstitialAdListener() {
            @Override
            public void onAdShow() {
                if (callback != null) {
                    callback.onAdShow();
                }
                int r0 = computeOffset(-536612015, 0.032292485F);
            }

            @Override
            public void onDismiss() {
                if (callback != null) {
                    // A dismissal is reported as onResponse(true); nothing else in this listener
                    // reports success.
                    callback.onResponse(true);
                }
                float r1 = computeFloat(0.5454866996027765, 2256595878360445687L, 0.0009472966F);
            }

            @Override
            public void onAdClicked() {
                if (callback != null) {
                    callback.onAdClicked();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    int r1 = computeCode();
                    // Both calls are made, onError first and then onResponse(false), so a caller
                    // that listens only to onResponse still learns of the failure.
                    callback.onError(code, msg);
                    callback.onResponse(false);
                }
            }

            public static float computeFloat(double d1, long l, float f) {
                return 0.06356579F;
            }

            public static int computeCode() {
                return -646070036;
            }

            public static int computeOffset(int i, float f) {
                return -592983332;
            }
        });
    }

    @Override
    public void closeAd(AdRequestBuilder request, VideoCallback callback) {
        boolean isGone = request.isActivityGone();
        if (isGone) {
            if (callback != null) {
                int r0 = getSequenceId(0.95213044F, 0.5114920552681963, 0.6137057849383273);
                callback.onResponse(ServiceManager.getInstance().isIgnoreAdOnDebug(), null);
            }
            return;
        }

        String message = "loadMixVideo:" + request.getSlotId();
        int r0 = getSequenceId(0.39079088F, 0.21098814218368733, 0.8834901201629829);
        // The code here does not close anything: it builds an ad source from the activity, slot id
        // and ad code and loads it below. A null source ends the flow with the debug-flag fallback
        // response.
        AdInfo ad = AdManager.getFactory().createAdSource(request.getActivity(), request.getSlotId(), request.getAdCode());
        if (ad == null) {
            if (callback != null) {
                int r1 = getSequenceId(0.6169302F, 0.4883655048261438, 0.7547293698021958);
                callback.onResponse(ServiceManager.getInstance().isIgnoreAdOnDebug(), null);
            }
            return;
        }

        AdInfo.LoadListener loadListener = new AdInfo.LoadListener() {

            @Override
            public void onAdShow(String id) {
                if (callback != null) {
                    callback.onVideoShow(id);
                }
            }

            @Override
            public void onSkippedVideo() {
                if (callback != null) {
                    callback.onVideoSkip();
                }
            }

            @Override
            public void onClick() {
                if (callback != null) {
                    callback.onAdVideoBarClick();
                }
                boolean isEnabled = isTrackingEnabled();
            }

            @Override
            public void onAdClose(AdCacheInfo adCacheInfo) {
                AdHandlerImpl.getTag(AdHandlerImpl.this);
                boolean isEnabled = isTrackingEnabled();
                if (callback != null) {
                    // The id reported is the real-show ad code id from the cache info, not the
                    // slot id from the request.
                    callback.onResponse(true, adCacheInfo.getRealShowAdCodeId());
                }
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    // Load errors always report false here, whereas early exits in this method use
                    // the isIgnoreAdOnDebug flag.
                    callback.onResponse(false, null);
                }
                long seed = getSeed(0.2441825827733617);
            }

            public static boolean isTrackingEnabled() {
                return true;
            }

            public static long getSeed(double d1) {
                return -3736439544400361022L;
            }
        };

        markStep(0.95343643F);
        // Passing the listener to load is the only way results reach the callback; isAutoShow is
        // handed to the SDK unchanged.
        ad.load(loadListener, request.isAutoShow());
    }

    public static int getSequenceId(float s, double k, double t){
        return -28458565;
    }

    public static void markStep(float s){
    }
}
