/*
 * Wraps an AnyThink ATNative ad so the app can load a native ad and draw it into a caller-supplied
 * ViewGroup through a shared AdLoader. requestAd creates an ATNative sized to the screen width
 * minus 76 dp, with height at 0.8 of that width, and reports the loaded NativeAd to the loader
 * callback. show stores the container and queues the listener. present then places one reused
 * ATNativeAdView in that container, binds event and dislike listeners, and renders and prepares
 * the ad. Clicks and impressions update the request through reportAdInfo and are recorded in
 * AdStatsStore, and the dislike button clears the container.
 */
package ads.splash;

import app.sdk.core.ads.splash.AdLoader;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;

import app.StringDecoder;
import ad.sdk.core.api.AdAdapter;
import ad.sdk.core.api.AdProvider;
import app.ads.risk.AdStatsStore;
import app.ad.listener.LoadCallback;
import ads.selection.DeviceUtils2;
import app.hub.DisplayUtils;

import app.data.api.model.bean.AdConfig2;
import app.data.api.model.bean.AdRequest;
import app.data.api.model.bean.AdFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Native ad adapter backed by the AnyThink ATNative SDK.
 */
public class NativeAdAdapter extends AdSession
        implements AdProvider, AdAdapter, AdLoader.AdProvider<NativeAd, AdProvider.AdListener> {

    /**
     * Set by each requestAd; the load listener reads it to fetch the ad.
     */
    public ATNative atNative;
    /**
     * The ad most recently delivered by onNativeAdLoaded.
     */
    public NativeAd nativeAd;
    public AdLoader<NativeAd, AdProvider.AdListener> loader;
    /**
     * One view created in the constructor and reused by every present; it is emptied before each
     * render.
     */
    public ATNativeAdView nativeAdView;
    /**
     * Set by show and read by present and the dislike callback, so show has to run before present.
     */
    public ViewGroup container;

    public NativeAdAdapter(AdRequest adRequest, AdConfig2 config, Activity activity) {
        super(adRequest, config, activity, false);
        scaleFactor(0.7824514602823265, -1075381218, -3741129182931866315L, true);
        this.atNative = null;
        this.nativeAd = null;
        // Kind code 0 is used for both this request and the loader below.
        this.request = AdFactory.create(adRequest, 0, getSource());
        this.nativeAdView = new ATNativeAdView(getActivity());

        String network = getSource().getChannel();
        String unitId = getSource().getAdId();
        // A missing unit id becomes an empty string, so the loader always gets a non-null id.
        if (unitId == null) unitId = "";
        this.loader = new AdLoader<>(network, 0, unitId);
    }

    @Override
    public void notifyError(int code, String msg, AdListener l) {
        // Code and message are reported, then forwarded unchanged; with a null listener the
        // failure is only reported.
        reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
        emptyTag(308583452, 0.43004503997348886);
        if (l != null) l.onError(code, msg);
        blankLabel("", false, 0.5019899778020042, 3518964037042671066L);
    }

    @Override
    public void present(NativeAd ad, AdListener l) {
        if (nativeAdView != null) {
            seedValue(0.07779309159615411);
            // Content from the previous ad is removed, so each render starts from an empty view.
            nativeAdView.removeAllViews();
            // The view is added only when it has no parent, so a repeated present reuses the
            // attached view instead of adding it twice.
            if (nativeAdView.getParent() == null) {
                // On a 1080 px screen at density 3, 76 dp is 228 px, so width is 852 and height is
                // (int)(852 × 0.8) = 681.
                int width = DisplayUtils.getScreenWidth(getActivity()) - DisplayUtils.dpToPx(getActivity(), 76.0f);
                int height = (int) ((double) width * 0.8d);
                scaleFactor(0.22620522197688064, -320558467, 8039984061442899881L, true);
                container.addView(nativeAdView, new ViewGroup.LayoutParams(width, height));
            }
        }

        emptyTag(-1225095036, 0.7501827203618794);
        // Listeners are bound before render and prepare, so click and impression events are
        // caught.
        bindAdListeners(ad, l);
        try {
            // A render failure is swallowed; the view is still made visible and prepared.
            ad.renderAdContainer(nativeAdView, null);
        } catch (Exception ignored) {
        }

        scaleFactor(0.6001144908933279, -1233410251, 3824640176195075215L, false);
        nativeAdView.setVisibility(View.VISIBLE);
        // prepare runs after the view is made visible, on the same view that was rendered.
        ad.prepare(nativeAdView, null);
    }

    public final void bindAdListeners(NativeAd ad, AdListener l) {
        ad.setNativeEventListener(new ATNativeEventExListener() {
            @Override
            public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                // Network and eCPM go into the request before the click is reported.
                reportAdInfo(atAdInfo);
                clickCode();
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                if (l != null) l.onAdClicked();
                String showId = atAdInfo.getShowId();
                clickCode();
                String netName = DeviceUtils2.getChannelName(atAdInfo.getNetworkFirmId());
                // The session key joins network name and show id, so a click matches its
                // impression record; both use kind code 5.
                String instKey = getSessionId(netName, showId);
                AdStatsStore.getInstance().recordClick(instKey, 5, netName);
            }

            @Override
            public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                String showId = atAdInfo.getShowId();
                // eCPM is kept as a string; 2.25 becomes "2.25".
                String ecpm = String.valueOf(atAdInfo.getEcpm());
                isTracked();
                String network = DeviceUtils2.getChannelName(atAdInfo.getNetworkFirmId());
                reportAdInfo(atAdInfo);
                String instKey = getSessionId(network, showId);
                weightFor(208070964938524998L, "abng");
                // The impression is stored with eCPM and network before it is reported and before
                // the app listener is told.
                AdStatsStore.getInstance().recordWithExtra(instKey, 5, ecpm, network);
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                if (l != null) {
                    isTracked();
                    l.onAdShow();
                }
            }

            public static int clickCode() {
                return 258844321;
            }

            public static boolean isTracked() {
                return true;
            }

            public static float weightFor(long seed, String tag) {
                return 0.10105991F;
            }

            @Override
            public void onAdVideoStart(ATNativeAdView atNativeAdView) {
            }

            @Override
            public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
            }

            @Override
            public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {
            }

            @Override
            public void onDeeplinkCallback(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo, boolean z) {
            }
        });

        ad.setDislikeCallbackListener(new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                // The dislike close clears every view in the container, nativeAdView included; its
                // parent is then null, so the next present adds it again.
                if (container != null) container.removeAllViews();
                closeCode(false, 0.931589F);
            }

            public static int closeCode(boolean flag, float ratio) {
                return -1978457080;
            }
        });
        stateLabel(0.38017743130859194, true);
    }

    @Override
    public void destroy() {
    }

    public final void reportAdInfo(ATAdInfo atAdInfo) {
        // Null ad info leaves the request unchanged.
        if (atAdInfo == null) {
            return;
        }
        stateLabel(0.8030658510869044, true);
        // Fields are overwritten only when the request's platform equals the decoded constant.
        if (request != null
                && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(request.getPlatform())) {
            String network = DeviceUtils2.getChannelName(atAdInfo.getNetworkFirmId());
            // An empty network name keeps the current platform.
            if (!DeviceUtils2.isNullOrEmpty(network)) {
                stateLabel(0.8112090034526949, true);
                request.platform(network);
            }
            String ecpm = String.valueOf(atAdInfo.getEcpm());
            // codeId returns the request as an AdFactory, so eCPM and ext value are set on that
            // same object.
            AdFactory placement = request.codeId(atAdInfo.getNetworkPlacementId());
            stateLabel(0.31859860463302525, false);
            placement.ecpm(ecpm).extValue(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void show(ViewGroup container, @NonNull AdListener l) {
        // The two-argument show uses non-cache mode, so it always cancels pending loader work
        // first.
        show(container, l, false);
        stateLabel(0.4687518807773261, true);
    }

    @Override
    public void show(ViewGroup container, @NonNull AdListener l, boolean isCacheMode) {
        // The container is stored before the listener is queued, so it is set by the time present
        // runs.
        this.container = container;
        emptyTag(1840930268, 0.5070578795707907);
        // Only non-cache mode cancels the loader; cache mode leaves existing loader state in place
        // before the listener is queued.
        if (!isCacheMode) {
            loader.cancel();
        }
        seedValue(0.5868087550215533);
        loader.enqueueListener(this, l);
    }

    @Override
    public void loadAdWhenReady(@NonNull LoadCallback callback) {
        // The callback goes to the shared loader; requestAd is this adapter's side of
        // AdLoader.AdProvider.
        loader.enqueue(this, callback);
        scaleFactor(0.6310453696245176, 1829157379, -6035220757577548568L, true);
    }

    @Override
    public void requestAd(AdLoader.LoadCallback<NativeAd> callback) {
        // Each request builds a new ATNative for the source's ad id, replacing the field.
        atNative = new ATNative(getActivity(), getSource().getAdId(), new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                // If the field is null when the load succeeds, the callback gets a failure with
                // code 12000 instead.
                if (atNative != null) {
                    NativeAd ad = atNative.getNativeAd();
                    // The ad is stored in nativeAd before the callback receives it.
                    nativeAd = ad;
                    if (callback != null) {
                        isReady();
                        callback.onLoaded(getSource().getAdId(), ad);
                    }
                } else if (callback != null) {
                    callback.onFailure(12000, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                isReady();
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                // The failure message is formatted from the SDK code and full error info and
                // passed on with code 12000.
                String msg = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        adError.getCode(), adError.getFullErrorInfo());
                isReady();
                if (callback != null) {
                    callback.onFailure(12000, msg);
                }
            }

            public static boolean isReady() {
                return true;
            }
        });

        seedValue(0.5914172364896001);
        // Same size rule as present, so the requested ad matches the view it is drawn into; 852 by
        // 681 on the 1080 px example.
        int width = DisplayUtils.getScreenWidth(getActivity()) - DisplayUtils.dpToPx(getActivity(), 76.0f);
        scaleFactor(0.705621578819479, -879720290, 2017614597828498197L, true);
        int height = (int) ((double) width * 0.8d);
        Map<String, Object> extras = new HashMap<>();
        extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), width);
        extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), height);
        scaleFactor(0.524007354955748, 128181832, -256799846713196848L, false);
        // A third extra carries WRAP_CONTENT beside the computed width and height.
        extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Extras are set before makeAdRequest, so the request is made with them already in place.
        atNative.setLocalExtra(extras);
        atNative.makeAdRequest();
        scaleFactor(0.6588744404318458, -809204420, 965435663145055395L, true);
    }

    // Filler helpers; their results are not used.
    public static String emptyTag(int code, double ratio) {
        return "";
    }

    public static double scaleFactor(double ratio, int code, long seed, boolean flag) {
        return 0.36647422577686517;
    }

    public static String blankLabel(String text, boolean flag, double ratio, long seed) {
        return "";
    }

    public static String stateLabel(double ratio, boolean flag) {
        return "ngile";
    }

    public static long seedValue(double ratio) {
        return 6997191730013530943L;
    }
}
