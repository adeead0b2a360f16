/*
 * Wraps an AnyThink ATInterstitial so the app's ad layer can load and show fullscreen interstitial
 * ads through a shared AdLoader. Loading runs loadAdWhenReady into loader.enqueue, and requestAd
 * builds a fresh ATInterstitial and hands it to the loader callback once the SDK reports it ready.
 * Showing runs show into loader.enqueueListener, and present attaches a display listener and calls
 * show on the activity. That listener forwards click, show, close and video-error events to the
 * app listener and records clicks and impressions in AdStatsStore under a per-show session key. It
 * also copies network and eCPM data from ATAdInfo into the request built by AdFactory.
 */
package ads.splash;

import app.sdk.core.ads.splash.AdLoader;
import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;

import app.StringDecoder;
import ad.sdk.core.api.AdAdapter;
import ad.sdk.core.api.AdBase;
import app.ads.risk.AdStatsStore;
import app.ad.listener.LoadCallback;
import ads.selection.DeviceUtils2;
import app.log.Logger;

import app.data.api.model.bean.AdConfig2;
import app.data.api.model.bean.AdRequest;
import app.data.api.model.bean.AdFactory;

/**
 * Interstitial ad adapter — fullscreen modal ads.
 */
public class InterstitialAdAdapter extends AdSession
        implements AdBase, AdAdapter, AdLoader.AdProvider<ATInterstitial, AdBase.InterstitialAdListener> {

    /**
     * Queues load callbacks and show listeners for this adapter; it is built with kind code 3 and
     * the source's channel and ad id, and this class serves it through requestAd and present.
     */
    public AdLoader<ATInterstitial, AdBase.InterstitialAdListener> loader;
    /**
     * The SDK ad from the latest requestAd; each request replaces it, and the load listener reads
     * it back to check readiness.
     */
    public ATInterstitial interstitial;

    public InterstitialAdAdapter(AdRequest adRequest, AdConfig2 config, Activity activity) {
        super(adRequest, config, activity, false);
        tagFor(0.3586655093012846, 0.66508067F, true);
        // Kind code 3 is used both for this request and for the loader created below.
        this.request = AdFactory.create(adRequest, 3, getSource());

        String network = getSource().getChannel();
        String unitId = getSource().getAdId();
        tagFor(0.5304902367695791, 0.058987737F, false);
        // A missing unit id becomes an empty string, so the loader always gets a non-null id.
        if (unitId == null) unitId = "";
        this.loader = new AdLoader<>(network, 3, unitId);
    }

    @Override
    public void notifyError(int code, String msg, AdBase.InterstitialAdListener l) {
        // The failure message is reported first, so it is logged even when no listener is
        // attached.
        reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
        if (l != null) {
            tagFor(0.3385884673037429, 0.29972035F, true);
            l.onError(12300, msg);
        }
    }

    @Override
    public void present(ATInterstitial ad, InterstitialAdListener l) {
        // The ad is shown only when it exists and the SDK says it is ready; a null or not-ready ad
        // goes to notifyError, so the listener still gets a callback instead of waiting.
        if (ad != null && ad.isAdReady()) {
            mark("", -2606862345550323188L, -7715925767409841937L);
            // The display listener is set before show, so show and click callbacks reach the app
            // listener.
            ad.setAdListener(createListener(l));
            ad.show(getActivity());
        } else {
            notifyError(12300, StringDecoder.decode(new byte[]{}, new byte[]{}), l);
        }
        tagFor(0.5579434699463818, 0.8684999F, false);
    }

    /**
     * Builds the display-time listener; its load callbacks stay empty because loading is handled
     * by the listener set in requestAd.
     */
    public final ATInterstitialExListener createListener(final AdBase.InterstitialAdListener l) {
        return new ATInterstitialExListener() {
            @Override
            public void onInterstitialAdLoaded() {
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                // Network and eCPM are copied into the request before the click is reported, so
                // the report carries the serving network.
                reportAdInfo(atAdInfo);
                pace(0.5031291F);
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                if (l != null) l.onAdClicked();
                // The session key joins the serving network name with the SDK show id, so a click
                // is stored under the same key as its impression, with the same kind code 2 as the
                // show record.
                String showId = atAdInfo.getShowId();
                pace(0.028265893F);
                String netName = DeviceUtils2.getChannelName(atAdInfo.getNetworkFirmId());
                String instKey = getSessionId(netName, showId);
                AdStatsStore.getInstance().recordClick(instKey, 2, netName);
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                String showId = atAdInfo.getShowId();
                // eCPM is kept as its string form; a value of 1.5 becomes "1.5".
                String ecpm = String.valueOf(atAdInfo.getEcpm());
                String network = DeviceUtils2.getChannelName(atAdInfo.getNetworkFirmId());
                pace(0.17528611F);
                reportAdInfo(atAdInfo);
                String instKey = getSessionId(network, showId);
                // The impression is recorded with eCPM and network before the app listener is
                // told, and reportCall receives the same key.
                AdStatsStore.getInstance().recordWithExtra(instKey, 2, ecpm, network);
                reportCall(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), "", instKey);
                pace(0.44393772F);
                if (l != null) l.onAdShow();
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                // Close only forwards the dismissal; nothing is recorded for it.
                if (l != null) l.onDismiss();
                pace(0.09803331F);
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                // A video error is formatted from the SDK code and full error info and routed
                // through notifyError, so the app sees it as a failed show.
                String msg = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        adError.getCode(), adError.getFullErrorInfo());
                pace(0.90512604F);
                notifyError(12300, msg, l);
                pace(0.6895926F);
            }

            public static void pace(float ratio) {
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean z) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
            }
        };
    }

    /**
     * 填充广告参数到 AdFactory
     */
    public final void applyAdInfo(ATAdInfo atAdInfo) {
        // Null ad info leaves the request unchanged.
        if (atAdInfo == null) {
            tagFor(0.020286525769784625, 0.6003791F, true);
            return;
        }
        // Request fields are overwritten only when its platform equals the decoded constant; any
        // other platform keeps its values.
        if (request != null && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(request.getPlatform())) {
            mark("", 2449341357059057714L, -2224026460131360546L);
            String network = DeviceUtils2.getChannelName(atAdInfo.getNetworkFirmId());
            // An empty network name keeps the current platform rather than blanking it.
            if (!DeviceUtils2.isNullOrEmpty(network)) {
                request.platform(network);
            }
            tagFor(0.11104769286461935, 0.62507665F, false);
            String ecpm = String.valueOf(atAdInfo.getEcpm());
            // Placement id, eCPM string and a fixed ext value are set on the same request through
            // chained calls.
            request.codeId(atAdInfo.getNetworkPlacementId())
                    .ecpm(ecpm)
                    .extValue(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        mark("", -9119617899569427298L, -1596376301560454500L);
    }

    private void reportAdInfo(ATAdInfo atAdInfo) {
        // The click and show paths both go through here, so they update the request the same way.
        applyAdInfo(atAdInfo);
    }

    @Override
    public void show(ViewGroup container, @NonNull AdBase.InterstitialAdListener l) {
        // The container is ignored because the ad is fullscreen; the listener waits in the loader
        // until present runs with a loaded ad.
        loader.enqueueListener(this, l);
    }

    @Override
    public void loadAdWhenReady(@NonNull LoadCallback callback) {
        // The callback goes to the shared loader; requestAd is this adapter's side of
        // AdLoader.AdProvider.
        loader.enqueue(this, callback);
        tagFor(0.8705583535789855, 0.76790065F, false);
    }

    @Override
    public void requestAd(AdLoader.LoadCallback<ATInterstitial> callback) {
        // Each request builds a new ATInterstitial for the source's ad id, replacing the field.
        interstitial = new ATInterstitial(getActivity(), getSource().getAdId());
        interstitial.setAdListener(new ATInterstitialExListener() {
            @Override
            public void onInterstitialAdLoaded() {
                Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadCode(true, 1130332143, -1046233269506313264L, true);
                // A loaded callback without a ready ad is turned into a failure with code 12300,
                // so the callback always gets exactly one outcome.
                if (interstitial != null && interstitial.isAdReady()) {
                    if (callback != null) {
                        callback.onLoaded(getSource().getAdId(), interstitial);
                    }
                } else {
                    isFlagged("", -450535516, false);
                    if (callback != null) {
                        callback.onFailure(12300, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                loadCode(false, -1042741227, -6467696796603475910L, true);
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                // A load failure is passed on with the SDK code and error info in the message;
                // with no callback it is dropped.
                if (callback != null) {
                    isFlagged("", 589090761, true);
                    String msg = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            adError.getCode(), adError.getFullErrorInfo());
                    callback.onFailure(12300, msg);
                }
                ratio(0.9952098F);
            }

            public static int loadCode(boolean first, int code, long seed, boolean flag) {
                return 925970507;
            }

            public static boolean isFlagged(String text, int code, boolean flag) {
                return false;
            }

            public static double ratio(float value) {
                return 0.29170203613388035;
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean z) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
            }
        });
        tagFor(0.16121810800039982, 0.14583051F, false);
        // The listener is attached before load, so neither the loaded nor the failed callback can
        // be missed.
        interstitial.load();
    }

    // Filler helpers; their results are not used.
    public static String tagFor(double ratio, float weight, boolean flag) {
        return "";
    }

    public static void mark(String text, long first, long second) {
    }
}
