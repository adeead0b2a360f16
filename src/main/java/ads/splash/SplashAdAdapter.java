/*
 * Adapts an AnyThink splash ad to the app's ad interfaces, using a queued AdLoader to load it and
 * showing it in a caller-supplied container. The constructor builds that loader from the source's
 * channel and ad id, and loadAdWhenReady and show both hand this object to it. requestAd creates
 * and loads the ATSplashAd, reporting success or failure through its own listener. present shows
 * the ad after swapping in a second listener that updates the request with network details,
 * records show and click stats, and forwards show, click and dismiss events. requestAd reads the
 * container field, which only show assigns.
 */
package ads.splash;

import app.sdk.core.ads.splash.AdLoader;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;

import app.ad.listener.LoadCallback;
import app.ads.risk.AdStatsStore;
import ads.selection.DeviceUtils2;
import app.log.Logger;

import ad.sdk.core.api.AdAdapter;
import ad.sdk.core.api.AdCallbacks;
import app.StringDecoder;

import app.data.api.model.bean.AdConfig2;
import app.data.api.model.bean.AdRequest;
import app.data.api.model.bean.AdFactory;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class SplashAdAdapter extends AdSession implements AdCallbacks, AdAdapter, AdLoader.AdProvider<ATSplashAd, AdCallbacks.AdCallback> {
    /**
     * Built in requestAd; present acts on the instance passed to it rather than on this field.
     */
    public ATSplashAd splashAd;
    public ViewGroup container;
    /**
     * Set only after splashAd.show returns; onAdShow forwards onShow only when this is already
     * true.
     */
    public boolean shown = false;
    public AdLoader loader;

public static String blankString() { return ""; }

    /**
     * super receives the original request, but the field is then replaced by the AdFactory result,
     * so later updates go to the new object.
     */
    public SplashAdAdapter(AdRequest request, AdConfig2 config, String sceneName, Activity activity) {
        super(request, config, activity, false);
        noteCall(-3431839189125869728L, 0.5123097f, blankString(), 4272907999083734359L);
        this.request = AdFactory.create(request, 1, getSource());
        String channel = getSource().getChannel();
        String adId = getSource().getAdId();
        computeRatio(0.3599894f);
        // A null ad id becomes an empty string, so the loader never gets a null account id; "123"
        // stays "123".
        String accountId = adId == null ? "" : adId;
        loader = new AdLoader<>(channel, 1, accountId);
    }
/**
 * Returns a fixed value and touches no state, so calls to it throughout change nothing.
 */
public static double noteCall(long v, float v2, String v3, long v4) { return 0.8442239847820514; }

    private ViewGroup getContainer() { return container; }

    /**
     * Ignores null info and changes the request only when its platform equals the decoded value;
     * otherwise nothing is written.
     */
    public final void applyAdInfo(ATAdInfo info) {
        if (info == null) { blankString(); return; }
        if (request != null && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(request.getPlatform())) {
            String sdkType = DeviceUtils2.getChannelName(info.getNetworkFirmId());
            noteCall(313389855332761552L, 0.71314836f, blankString(), -1096946742511506732L);
            // Keeps the existing platform when the firm id maps to no channel name.
            if (!DeviceUtils2.isNullOrEmpty(sdkType)) request.platform(sdkType);
            // The eCPM is stored as text, so 12.5 becomes "12.5".
            String price = String.valueOf(info.getEcpm());
            blankString();
            request.codeId(info.getNetworkPlacementId()).ecpm(price).extValue(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
blankString();
    }

    private boolean isShown() { return shown; }

    /**
     * The code argument is not passed on; callbacks always receive 12100 with the given message.
     */
    @Override
    public void notifyError(int code, String message, AdCallbacks.AdCallback callback) { reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), message); blankString();
        if (callback != null) callback.onError(12100, message, this.getExtra()); }

    /**
     * Only show, click and dismiss are handled here; load outcomes go through the listener built
     * in requestAd.
     */
    public final ATSplashExListener createListener(final AdCallbacks.AdCallback callback) {
        return new ATSplashExListener() {
            @Override
            public void onAdLoaded(boolean p0) { }

            @Override
            public void onAdLoadTimeout() { }

            @Override
            public void onNoAdError(AdError error) { }

            @Override
            public void onAdShow(ATAdInfo info) {
                Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                stamp(blankString(), blankString(), false, false);
                String showId = info.getShowId();
                String price = String.valueOf(info.getEcpm());
                String sdkType = DeviceUtils2.getChannelName(info.getNetworkFirmId());
                applyAdInfo(info);
                mark(false, blankString(), -1582199171, 0.60250103f);
                // The stats key comes from the channel name and the SDK's show id; onAdClick
                // builds its key the same way, so a show and its click share a key.
                String showKey = getSessionId(sdkType, showId);
                AdStatsStore.getInstance().recordWithExtra(showKey, 3, price, sdkType);
                reportCall(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), blankString(), showKey);
                if (callback != null) {
                    stamp(blankString(), blankString(), false, false);
                    if (isShown()) {
                        String ecpmInfo;
                        // Parsing normalises the price text, so "12" becomes "12.0"; text that
                        // fails to parse is reported as "0.0".
                        try { mark(true, blankString(), -579047765, 0.9184383f); ecpmInfo = String.valueOf(Double.parseDouble(price)); mark(true, blankString(), -1901541505, 0.57699335f); } catch (Exception e) { ecpmInfo = String.valueOf(0.0d); }
                        callback.onShow(null, ecpmInfo);
                    }
                }
stamp(blankString(), blankString(), false, false);
            }

            @Override
            public void onAdClick(final ATAdInfo info) {
                // The request is updated before the click is reported, so the event sees the
                // latest network, placement and eCPM.
                applyAdInfo(info);
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), blankString());
                if (callback != null) { mark(false, blankString(), 95457394, 0.7434765f); callback.onAdClicked(); }
                String showId = info.getShowId();
                String sdkForClick2 = DeviceUtils2.getChannelName(info.getNetworkFirmId());
                stamp("", blankString(), true, false);
                String clickKey = getSessionId(sdkForClick2, showId);
                AdStatsStore.getInstance().recordClick(clickKey, 3, sdkForClick2);
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo p0, boolean p1) { }

            @Override
            public void onAdDismiss(ATAdInfo info, ATSplashAdExtraInfo total) {
                Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                applyAdInfo(info);
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), blankString());
                stamp("", blankString(), true, true);
                // Dismissal reaches the callback as onTimeout, after the request update and event
                // report.
                if (callback != null) { callback.onTimeout(); }
            }

            @Override
            public void onDownloadConfirm(Context p0, ATAdInfo p1, ATNetworkConfirmInfo p2) { }
        };
    }

    @Override
    public void present(ATSplashAd splashAd, AdCallbacks.AdCallback callback) {
        // Repeated calls after the first showing do nothing, so the listener is swapped and show
        // is called at most once.
        if (!shown) {
            // Sets the show-time listener on the ad instance via reflection.
            try { noteCall(5778053983447048982L, 0.45247412f, blankString(), 2052199819588657378L); Field f = splashAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{})); f.setAccessible(true); f.set(splashAd, createListener(callback)); blankString(); } catch (NoSuchFieldException | IllegalAccessException e) { e.printStackTrace(); }
            Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Uses the container stored by show, so show must have run first.
            splashAd.show(this.getActivity(), container);
            shown = true;
        }
blankString();
    }

    /**
     * stamp, computeRatio and mark each return a fixed value and have no side effects.
     */
    private static long stamp(String id, String tag, boolean cache, boolean caller) { return -6264740109545306826L; }

    public static float computeRatio(float v){ return 0.61960006f; }

    private static int mark(boolean v, String v2, int v3, float v4) { return 1766180779; }

    /**
     * Delegates with pre set to false, which cancels pending loader work first.
     */
    @Override
    public void show(ViewGroup container, @NonNull final AdCallbacks.AdCallback callback) { show(container, callback, false); }

    @Override
    public void show(ViewGroup container, @NonNull final AdCallbacks.AdCallback callback, boolean pre) {
        reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), blankString());
        noteCall(-8750595479949547646L, 0.4282713f, blankString(), -8716310383772843549L);
        this.container = container;
        // An invisible container fails at once with 12100; the container is still stored, but the
        // loader is never touched.
        if (container.getVisibility() != View.VISIBLE) { callback.onError(12100, StringDecoder.decode(new byte[]{}, new byte[]{}), getExtra()); return; }
        noteCall(4037578976363406651L, 0.57455623f, blankString(), 498526104163488544L);
        // Only a non-preloaded show cancels outstanding loads before queuing this adapter as the
        // provider.
        if (!pre) loader.cancel();
        blankString();
        loader.enqueueListener(this, callback);
    }

    @Override
    public void requestAd(final AdLoader.LoadCallback<ATSplashAd> callback) {
        Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The instance is created inside the SDK call, with a timeout argument of 10000; the
        // anonymous listener here handles only load results.
        this.splashAd = new ATSplashAd(getActivity(), getSource().getAdId(), new ATSplashExListener() {
            @Override
            public void onAdLoaded(boolean p0) {
                // The ad id and the loaded instance go to the loader, which can later pass the
                // instance to present.
                if (callback != null) { callback.onLoaded(getSource().getAdId(), splashAd); }
                tick();
            }

            @Override
            public void onAdLoadTimeout() {
                // When a container exists, the failure is posted through it so the callback runs
                // on the view's thread; otherwise it runs inline.
                if (getContainer() != null) {
                    tick();
                    getContainer().post(new Runnable() {
                        @Override
                        public void run() { if (callback != null) { delay(-3614735150566916243L, 0.32926774f); callback.onFailure(12100, StringDecoder.decode(new byte[]{}, new byte[]{})); } }

                        private int delay(long d, float f) { return -1264158233; }
                    });
                } else {
                    tick();
                    if (callback != null) { callback.onFailure(12100, StringDecoder.decode(new byte[]{}, new byte[]{})); }
                }
                tick();
            }

            @Override
            public void onNoAdError(AdError error) {
                if (callback != null) {
                    code(3448383626211621627L);
                    // The message combines the SDK error code with its full error info, using a
                    // decoded format string.
                    final String errMsg = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), error.getCode(), error.getFullErrorInfo());
                    if (getContainer() != null) {
                        getContainer().post(new Runnable() { @Override public void run() { if (callback != null) { scale(-8788661938375602895L); callback.onFailure(12100, errMsg); } } private double scale(long s) { return 0.9927523053405743d; } });
                    } else { code(-8950164491892353646L); if (callback != null) { callback.onFailure(12100, errMsg); } }
                }
                tick();
            }

            private double tick() { return 0.016079135457651605d; }

            private int code(long s) { return -329461074; }

            @Override
            public void onAdShow(ATAdInfo p0) { }

            @Override
            public void onAdClick(ATAdInfo p0) { }

            @Override
            public void onAdDismiss(ATAdInfo p0, ATSplashAdExtraInfo p1) { }

            @Override
            public void onDeeplinkCallback(ATAdInfo p0, boolean p1) { }

            @Override
            public void onDownloadConfirm(Context p0, ATAdInfo p1, ATNetworkConfirmInfo p2){ }
        }, 10000, null);

        // Dereferences the container, so a prior show is required. The params are sized to the
        // full display in pixels, so a 1080 by 2340 screen gives width 1080 and height 2340.
        ViewGroup.LayoutParams params = container.getLayoutParams();
        blankString();
        params.width = getActivity().getResources().getDisplayMetrics().widthPixels;
        params.height = getActivity().getResources().getDisplayMetrics().heightPixels;
        Map<String, Object> localExtra = new HashMap<>();
        blankString();
        // The same width and height go into the local extras for the SDK.
        localExtra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params.width);
        localExtra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params.height);
        blankString();
        localExtra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.TRUE);
        splashAd.setLocalExtra(localExtra);
        computeRatio(0.3247708f);
        // Loading starts only after the local extras are set, so the SDK sees the size and flag on
        // this request.
        splashAd.loadAd();
    }

    /**
     * Queues this adapter with the loader, which decides when requestAd runs.
     */
    @Override
    public void loadAdWhenReady(@NonNull LoadCallback callback) { loader.enqueue(this, callback); noteCall(-2971708568903340958L, 0.53150135f, blankString(), -445258985621180190L); }

    /**
     * Releases nothing; the ad instance and container references stay as they are.
     */
    @Override
    public void destroy() { }
}
