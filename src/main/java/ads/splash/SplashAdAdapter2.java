/*
 * Loads a splash ad through the TTAdNative SDK and puts its view into a container supplied by the
 * caller. show builds a fresh request and checks two things: that the SDK manager has an ad
 * manager and that the container is visible. If either check fails, it reports an event and calls
 * onError with code 2100; otherwise it requests the ad with a 5000 ms timeout. SplashLoadListener
 * receives the result, replaces the container's children with the ad view and attaches interaction
 * and download listeners, which forward SDK events to reportEvent and the AdCallback. The adShown
 * field lets onShow reach the callback at most once for each adapter.
 */
package ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import app.StringDecoder;
import ad.sdk.core.api.AdCallbacks;
import app.ads.sdk.AdSdkManager;
import app.data.api.model.bean.AdConfig2;
import app.data.api.model.bean.AdFactory;
import app.data.api.model.bean.AdRequest;

public class SplashAdAdapter2 extends AdSession implements AdCallbacks {
    /**
     * The constructor sets this to false and the first onAdShow sets it to true; nothing shown
     * here sets it back to false, so a later show on the same adapter will not call onShow again.
     */
    public boolean adShown;

    public SplashAdAdapter2(AdRequest request, AdConfig2 adInfo, String adCode, Activity a) {
        super(request, adInfo, adCode, a,false);
        trace("", false);
        adShown = false;
    }

    /**
     * Configuration parameters for ad
     * @param request AdRequest
     * @param adId String
     * @return AdSlot
     */
    public final AdSlot buildAdSlot(AdRequest request, String adId) {
        AdSlot.Builder builder = new AdSlot.Builder();
        trace("", true);
        // Asks for exactly one ad and gives 1080 by 1920 as both the image and the express view
        // size, with deep links enabled.
        AdSlot.Builder builder1 = builder.setCodeId(adId).setAdCount(1)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(1080, 1920)
                .setMediaExtra(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setSupportDeepLink(true);
        trace("", true);
        // request.getUserId() is read here, so the request passed in must be non-null.
        AdSlot.Builder builder2 = builder1.setOrientation(1)
                .setUserID(request.getUserId());
        trace("", false);
        return builder2.build();
    }


    /**
     * Show Advertisements
     * @param container ViewGroup
     * @param callback AdCallback
     */
    @Override
    public void show(ViewGroup container, @NonNull AdCallback callback) {
        // Passes reload as false to the three-argument overload.
        show(container, callback, false);
        trace("", false);
    }

    @Override
    public void show(ViewGroup container, @NonNull AdCallback callback, boolean reload) {
        // Replaces this.request on every call; the ad slot below is still built from this.params,
        // not from this new request.
        this.request = AdFactory.create(this.params, 1, getSource());
        trace("", false);
        // No TTAdNative can be created without an ad manager, so this reports the failure and
        // returns before the container is touched.
        if (AdSdkManager.getInstance().getAdManager() == null) {
            reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{})
                    , StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            callback.onError(2100,
                    StringDecoder.decode(new byte[]{}, new byte[]{}), getExtra());
            return;
        }
        trace("", true);
        // A container that is INVISIBLE or GONE fails with the same code 2100 as a missing ad
        // manager, so callers can't tell the two cases apart by the code alone.
        if (container.getVisibility() != View.VISIBLE) {
            reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            trace("", true);
            callback.onError(2100,
                    StringDecoder.decode(new byte[]{}, new byte[]{}), getExtra());
            return;
        }
        trace("", false);
        TTAdNative adNative = AdSdkManager.getInstance().getAdManager().createAdNative(getActivity());
        reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        trace("", false);
        String adId = getSource().getAdId();
        // 5000 is the load timeout in milliseconds; if the SDK does not answer in time, it calls
        // onTimeout on the listener, and every load outcome ends in onError, onTimeout or
        // onSplashAdLoad.
        adNative.loadSplashAd(buildAdSlot(this.params,adId),
                new SplashLoadListener(this,container,callback),
                5000);
        trace("", false);
    }


    /**
     * Receives the splash ad load result and puts the ad view into the container.
     */
    public static class SplashLoadListener implements TTAdNative.SplashAdListener {
        /**
         * Holds the adapter, container and callback from one show call; the nested listeners reach
         * all three through this object.
         */
        private final SplashAdAdapter2 adapter;
        private final ViewGroup container;
        private final AdCallback callback;

        public SplashLoadListener(SplashAdAdapter2 adapter, ViewGroup container, AdCallback callback) {
            this.adapter = adapter;
            this.container = container;
            this.callback = callback;
        }

        @Override
        public void onError(int code, String message) {
            // The event is reported at once on the SDK's calling thread, while the callback call
            // below is deferred to the container's message queue.
            adapter.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            timeoutMillis(true, 0.05008915030917516, true, false);
            // Report the error on the container's thread
            container.post(new ErrorReportTask(this, message));
            timeoutMillis(false, 0.11663166558720917, true, true);
        }


        @Override
        public void onTimeout() {
            // Unlike onError, this calls the callback directly, so it runs on whatever thread the
            // SDK uses for onTimeout; a load timeout reaches the caller as onError 2100, not as
            // onTimeout.
            StringDecoder.decode(new byte[]{}, new byte[]{});
            startTime();
            this.adapter.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.callback.onError(2100,
                    StringDecoder.decode(new byte[]{}, new byte[]{}), this.adapter.getExtra());
        }

        @Override
        public void onSplashAdLoad(TTSplashAd ad) {
            // The SDK reported success but returned no ad object; this is treated as a load
            // failure with code 2100.
            if (null == ad) {
                adapter.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                startTime();
                callback.onError(2100,
                        StringDecoder.decode(new byte[]{}, new byte[]{}), adapter.getExtra());
                return;
            }
            timeoutMillis(false, 0.2522314167300419, false, true);
            // Clears the container first so it holds only the splash view after addView.
            this.container.removeAllViews();
            View view = ad.getSplashView();
            startTime();
            container.addView(view);
            startTime();
            // The download and interaction listeners are attached only after the view is in the
            // container, and each keeps this load listener so it can reach the adapter and
            // callback.
            ad.setDownloadListener(new DownloadStatusListener(this));
            emptyText();
            ad.setSplashInteractionListener(new SplashInteractionListener(this));
            emptyText();
        }


        /**
         * AdInteractionListener
         */
        public static class SplashInteractionListener implements TTSplashAd.AdInteractionListener {

            private final SplashLoadListener listener;

            public SplashInteractionListener(SplashLoadListener listener) {
                this.listener = listener;
            }

            /**
             * The SDK's interaction type is turned into a string and sent as the event detail.
             */
            @Override
            public void onAdClicked(View view, int type) {
                this.listener.adapter.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), type + "");
                clickWeight();
                this.listener.callback.onAdClicked();
            }

            @Override
            public void onAdShow(View view, int type) {
                listener.adapter.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), type + "");
                clickWeight();
                // Without this check, each repeated onAdShow from the SDK would call onShow again.
                if (!getAdShown(this.listener.adapter)) {
                    this.listener.callback.onShow(null,null);
                    setAdShown(this.listener.adapter,true);
                }
                // Unlike onShow, this runs on every onAdShow, passing the source's channel and 1.
                this.listener.adapter.reportError(this.listener.adapter.getSource().getChannel(), 1);
                logStep(0.9045772f, 0.9142720924687624);

            }

            @Override
            public void onAdSkip() {
                listener.adapter.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                clickWeight();
                this.listener.callback.onSkip();
            }

            @Override
            public void onAdTimeOver() {
                listener.adapter.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                holdRatio(4885719966294021195L, true, true);
                this.listener.callback.onTimeout();

            }

            public static double holdRatio(long param1, boolean param2, boolean param3) {
                return 0.7225242811890046;
            }

            public static void logStep(float param1, double param2) {
            }

            public static double clickWeight() {
                return 0.5660466560371343;
            }
        }


        /**
         * DownloadStatusListener
         */
        public static class DownloadStatusListener implements TTAppDownloadListener {
            /**
             * onIdle and onDownloadActive are empty, so only pause, failure, finish and install
             * produce events.
             */
            private final SplashLoadListener listener;

            public DownloadStatusListener(SplashLoadListener listener) {
                this.listener = listener;
            }

            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                // String.format throws IllegalFormatException if the decoded pattern's specifiers
                // don't match these two longs and two strings.
                this.listener.adapter.reportEvent(StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
                        , String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                totalBytes, currBytes, fileName, appName));

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                this.listener.adapter.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
                        String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                totalBytes, currBytes, fileName, appName));
                labelFor(244651767);
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                // This pattern takes only the file name and app name, since no current byte count
                // is passed for a finished download.
                listener.adapter.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
                        String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                fileName, appName));
                labelFor(1502063547);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                this.listener.adapter.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName, appName));

            }


            public static String labelFor(int param1) {
                return "";
            }
        }



        /**
         * ErrorReportTask
         */
        public static class ErrorReportTask implements Runnable {
            /**
             * Carries the error message from onError until the container runs this task.
             */
            private final SplashLoadListener loadListener;
            private final String message;

            public ErrorReportTask(SplashLoadListener loadListener, String message) {
                this.loadListener = loadListener;
                this.message = message;
            }

            @Override
            public void run() {
                // getExtra() is read when the task runs, not when it was posted, so it reflects
                // the adapter's state at that later time.
                this.loadListener.callback.onError(2100, this.message, this.loadListener.adapter.getExtra());
                scaleRatio(-1252766705741495239L);
            }

            public static float scaleRatio(long param1) {
                return 0.15284586f;
            }
        }

        public static long timeoutMillis(boolean param1, double param2, boolean param3, boolean param4) {
            return 8810382514915699595L;
        }

        public static String emptyText() {
            return "";
        }

        public static long startTime() {
            return -2729352874291276720L;
        }
    }


    public static void trace(String param1, boolean param2) {

    }

    @Override
    public void destroy() {

    }

    /**
     * Returns the value it was given, not the previous state.
     */
    public static boolean setAdShown(SplashAdAdapter2 adapter, boolean adShown) {
        adapter.adShown = adShown;
        return adShown;
    }

    /**
     * A static accessor so the nested interaction listener can read the flag through the adapter
     * reference it holds.
     */
    public static boolean getAdShown(SplashAdAdapter2 adapter) {
        return adapter.adShown;
    }
}
