/*
 * Wraps an AnyThink interstitial ad so the session layer can load and show it. Both loading and
 * showing go through the AdLoader created in the constructor, and this wrapper is handed to that
 * loader as its AdLoader.AdProvider. requestAd creates and loads a fresh ATInterstitial, then
 * reports readiness or failure with code 12300 through the loader's LoadCallback. present attaches
 * the show listener from createListener and displays a ready ad on the session activity. That
 * listener fills the request's platform, placement id and eCPM via updatePlatform, records shows
 * and clicks in AdStatsStore under a session key, and routes playback errors to notifyError with
 * code 12500.
 */
package ads.splash;

import app.sdk.core.ads.splash.AdLoader;
import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;

import app.StringDecoder;
import app.ad.listener.LoadCallback;
import app.ads.risk.AdStatsStore;
import ads.selection.AdSelector;
import ads.selection.DeviceUtils2;
import app.log.Logger;

import ad.sdk.core.api.AdAdapter;
import ad.sdk.core.api.InterstitialAd;

import app.data.api.model.bean.AdConfig2;
import app.data.api.model.bean.AdFactory;
import app.data.api.model.bean.AdRequest;

public class InterstitialAdWrapper extends AdSession implements InterstitialAd, AdAdapter, AdLoader.AdProvider<ATInterstitial, InterstitialAd.InterstitialAdCallback> {

    /**
     * Holds the most recently created SDK ad. requestAd replaces it on every call, and its load
     * listener reads this field instead of a captured local.
     */
    public ATInterstitial interstitial;
    /**
     * Queue used by both loadAdWhenReady and show. It is built with the same value 5 passed to
     * AdFactory.create, and with an empty string when the source has no ad id.
     */
    public AdLoader loader;

    public InterstitialAdWrapper(AdRequest request, AdConfig2 config, String label, Activity activity) {
        super(request, config, label, activity, true);
        // Replaces the request given to the superclass with the object AdFactory returns for this
        // source, so later platform, code id and eCPM updates are written to that object.
        this.request = AdFactory.create(request, 5, getSource());
        logNoop(0.5129622F, -453159018, 3345505663896119426L);
        String channel = getSource().getChannel();
        String adId = getSource().getAdId();
        loader = new AdLoader<>(channel, 5, adId != null ? adId : "");
        logFloat(846382914, 0.98397213F);
    }

    /**
     * Static entry used by the load listener to cancel the inherited adLoader through destroyAd.
     */
    public static void release(InterstitialAdWrapper wrapper) {
        wrapper.destroyAd();
    }

    public static void handleInfo(InterstitialAdWrapper wrapper, ATAdInfo info) {
        wrapper.updatePlatform(info);
    }

    /**
     * Copies network details from the SDK ad info into the request. It does nothing for a null
     * entity, a null request, or a request whose platform does not equal the decoded constant. So
     * once a different non-empty channel name has replaced that platform, later clicks and shows
     * leave the request as it is.
     */
    public final void updatePlatform(ATAdInfo entity) {
        if (entity == null) {
            trackEvent(0.049899366835784664, 0.2000560199728848, true, 1614557489352624168L);
            return;
        }
        // 仅当平台仍为预设值时，用实际展示平台补全上报信息
        if (request == null || !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(request.getPlatform())) return;
        logString(1285532017151524125L);
        // Maps the firm id to a channel name. An empty result keeps the old platform, but code id,
        // eCPM and extValue are still written below.
        String originName = DeviceUtils2.getChannelName(entity.getNetworkFirmId());
        if (!DeviceUtils2.isNullOrEmpty(originName)) request.platform(originName);
        // The SDK eCPM is stored as text, for example 1.5 becomes "1.5".
        String ecpm = String.valueOf(entity.getEcpm());
        logNoop(0.032906413F, 24528245, -9109408100380585325L);
        request.codeId(entity.getNetworkPlacementId())
                .ecpm(ecpm)
                .extValue(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 监听器增强匿名类回调
    public final ATInterstitialExListener createListener(InterstitialAd.InterstitialAdCallback callback) {
        // A new listener is built for each present call and captures that call's callback. Every
        // callback use inside it is guarded by a null check.
        return new ATInterstitialExListener() {
            @Override
            public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo entity, ATNetworkConfirmInfo networkInfo) {
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {

                // The platform is updated before the click is reported, so the request already
                // carries the delivering network's details.
                updatePlatform(entity);
                noopInfo(0.09302682F, -6022062487095286769L);
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                if (callback != null) callback.onAdVideoBarClick();
                // 统计点击事件
                String showId = entity.getShowId();
                emptyInfoString(0.5811893317091619, 0.6078193263898651);

                // The key is built from the mapped channel and the SDK show id, the same way
                // onInterstitialAdShow builds it. A click therefore yields the same key as the
                // show with that show id, and it is recorded with the value 1, as shows are.
                String sessionPlatform = DeviceUtils2.getChannelName(entity.getNetworkFirmId());
                String sessionKey = getSessionId(sessionPlatform, showId);
                AdStatsStore.getInstance().recordClick(sessionKey, 1, sessionPlatform);
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                if (callback != null) {
                    zeroInfoDouble("", 333411973, 2133806021, "");
                    // The close callback receives the source's ad id, not anything from the SDK
                    // entity.
                    callback.onAdClose(getSource().getAdId());
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError error) {
            }

            @Override
            public void onInterstitialAdLoaded() {

                Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                String showId = entity.getShowId();
                String ecpm = String.valueOf(entity.getEcpm());

                // The channel is mapped before updatePlatform runs, so the session key does not
                // depend on whether the request's platform was already filled.
                String sessionPlatform = DeviceUtils2.getChannelName(entity.getNetworkFirmId());
                noopInfo(0.5052726F, 7269726202254692554L);
                // 更新为实际展示平台
                updatePlatform(entity);
                // 统计展示事件
                String sessionKey = getSessionId(sessionPlatform, showId);
                // The show is recorded with the raw eCPM text and the value 1, matching the value
                // used for clicks in this listener.
                AdStatsStore.getInstance().recordWithExtra(sessionKey, 1, ecpm, sessionPlatform);
                reportCall(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), "", sessionKey);
                // Counted with 5, the same value this wrapper passes to AdFactory.create and to
                // AdLoader.
                AdSelector.storeCount(5);
                if (callback != null) {
                    noopInfo(0.29875165F, -6888990023853246285L);
                    String showEcpm = "";
                    // The callback gets eCPM times 100 as text. For example, "1.5" gives "150.0",
                    // and a value that does not parse gives "0.0".
                    try {
                        showEcpm = String.valueOf(Double.parseDouble(ecpm) * 100.0D);
                        zeroInfoDouble("", 1340857862, -279698804, "");
                    } catch (Exception ignored) {
                        showEcpm = String.valueOf(0.0D);
                    } finally {
                        String.valueOf(0.0D);
                    }

                    callback.onAdShow(showEcpm);
                }

                zeroInfoString(-1791165810, -7511415557303013948L, "");
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
            }

            @Override
            public void onInterstitialAdVideoError(AdError error) {
                // A playback error is formatted with the SDK code and full error info, logged, and
                // turned into a show error through notifyError. notifyError also cancels the
                // inherited adLoader.
                String logMessage = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), error.getCode(), error.getFullErrorInfo());
                zeroInfoString(492537593, -4732083723811657929L, "");
                Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + logMessage);
                notifyError(12500, logMessage, callback);
                noopInfo(0.8037898F, -8753585165248023753L);
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {
            }

            public static String zeroInfoString(int code, long tag, String extra) {
                return "";
            }

            public static double zeroInfoDouble(String tag, int first, int second, String extra) {
                return 0.02774273242915315D;
            }

            public static String emptyInfoString(double first, double second) {
                return "";
            }

            public static void noopInfo(float ratio, long tag) {
            }
        };
    }

    /**
     * Cancels the inherited adLoader field, not the loader built in the constructor, and only when
     * it is set.
     */
    public final void destroyAd() {
        if (adLoader != null) {
            logString(8959210142610614992L);
            adLoader.cancel();
        }
    }

    @Override
    public void notifyError(int code, String message, InterstitialAd.InterstitialAdCallback callback) {
        reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        destroyAd();
        logFloat(476292856, 0.038400948F);
        if (callback != null) {
            callback.onError(12500, message);
        }
        logFloat(496280891, 0.6299349F);
    }

    @Override
    public void present(ATInterstitial ad, InterstitialAd.InterstitialAdCallback callback) {
        // Any pending inherited adLoader is cancelled first. The ad is shown only when it is
        // non-null and the SDK reports it ready; otherwise the caller gets a 12500 error through
        // notifyError.
        destroyAd();
        logFloat(1349624420, 0.32660824F);
        if (ad != null && ad.isAdReady()) {
            ad.setAdListener(createListener(callback));
            ad.show(getActivity());
        } else {
            trackEvent(0.17525575204808785, 0.9113324869000936, true, 5600201959653859823L);
            notifyError(12500, StringDecoder.decode(new byte[]{}, new byte[]{}), callback);
        }
    }

    @Override
    public void show(InterstitialAd.InterstitialAdCallback callback, boolean keepPending) {
        // Dismissal is scheduled before queuing. With keepPending false, pending loader work is
        // cancelled before this callback is queued; show(callback) always passes false.
        scheduleDismiss();
        if (!keepPending) {
            logString(-3610727112190880976L);
            loader.cancel();
        }
        loader.enqueueListener(this, callback);
        trackEvent(0.27780803589091463, 0.22847755700625993, true, 2868555181572397376L);
    }

    @Override
    public void requestAd(AdLoader.LoadCallback<ATInterstitial> callback) {
        // Each request creates a new SDK ad for the session activity and the source ad id,
        // replacing the field.
        interstitial = new ATInterstitial(getActivity(), getSource().getAdId());
        trackEvent(0.011616079716606387, 0.8596106449005723, false, -8578538702195205576L);
        interstitial.setAdListener(new ATInterstitialExListener() {
            @Override
            public void onInterstitialAdLoadFail(AdError error) {
                // On load failure the inherited adLoader is cancelled before the callback gets
                // 12300 with the SDK code and full error text.
                InterstitialAdWrapper.release(InterstitialAdWrapper.this);
                failMark();
                if (callback != null) {
                    String message = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), error.getCode(),
                            error.getFullErrorInfo());
                    callback.onFailure(12300, message);
                }
            }

            @Override
            public void onInterstitialAdLoaded() {
                // Reads the field, so if requestAd ran again before this event, both the readiness
                // check and the object passed to onLoaded refer to the newer ad.
                ATInterstitial current = InterstitialAdWrapper.this.interstitial;
                if (current != null && current.isAdReady()) {
                    if (callback != null) {
                        loadMark(-1955221257, -1319449770);
                        callback.onLoaded(getSource().getAdId(), InterstitialAdWrapper.this.interstitial);
                    }
                } else if (callback != null) {
                    loadMark(1503602144, -1023695992);
                    callback.onFailure(12300,
                            StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                loadMark(-754838425, 1499494636);
            }

            public static double loadMark(int first, int second) {
                return 0.43580796811883094;
            }

            public static void failMark() {
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo entity, ATNetworkConfirmInfo networkInfo) {
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
            }

            @Override
            public void onInterstitialAdVideoError(AdError error) {
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {
            }
        });
        logFloat(-924326139, 0.015549064F);
        // The listener is set before load() so the load result reaches the callback.
        interstitial.load();
    }

    @Override
    public void loadAdWhenReady(@NonNull LoadCallback callback) {
        // Queues this wrapper with the loader. The callback here is the app LoadCallback, not the
        // AdLoader.LoadCallback that requestAd receives.
        loader.enqueue(this, callback);
        logFloat(-1684470468, 0.33664948F);
    }

    @Override
    public void show(InterstitialAd.InterstitialAdCallback callback) {
        // The one-argument form passes false, so pending loader work is cancelled before queuing.
        show(callback, false);
        logNoop(0.7008925F, -1358122707, -3932274471393254232L);
    }

    public static long trackEvent(double first, double second, boolean flag, long value) {
        return 960702286733516800L;
    }

    public static void logNoop(float ratio, int code, long value) {
    }

    public static float logFloat(int code, float ratio) {
        return 0.66425896F;
    }

    public static String logString(long value) {
        return "";
    }
}
