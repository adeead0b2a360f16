/*
 * Shows a full-screen video ad through the SDK's TTFullScreenVideoAd and reports each stage to an
 * InterstitialAdCallback. show() first checks that AdSdkManager has an ad manager and builds a
 * request with code 5. It then either takes an ad already held by AdVideoLoader or asks
 * AdVideoLoader to load one. Both paths end in bindFullScreenListener, which needs fullScreenAd to
 * be set: it attaches the interaction listener and then displays the ad on the activity's UI
 * thread. Closing the ad starts another load with the same code.
 */
package ads.splash;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import app.StringDecoder;
import ad.sdk.core.api.InterstitialAd;
import app.ad.listener.FullScreenAdListener;
import app.ads.sdk.AdSdkManager;
import ads.selection.AdVideoLoader;
import app.data.api.model.bean.AdConfig2;
import app.data.api.model.bean.AdFactory;
import app.data.api.model.bean.AdRequest;

/**
 * 全屏视频广告.
 */
public class FullScreenVideo extends AdSession implements InterstitialAd {

    /**
     * Set either from AdVideoLoader.takeFullScreenAd or by the load callback. It must be non-null
     * before bindFullScreenListener runs, because that method dereferences it without a check.
     */
    public TTFullScreenVideoAd fullScreenAd;

    public FullScreenVideo(AdRequest parameter,
                           AdConfig2 source,
                           Activity activity) {
        super(parameter, source, activity, true);
        traceLabel(0.5754469F, "");
    }

    /**
     * The preload flag is ignored, so both overloads behave the same way.
     */
    @Override
    public void show(InterstitialAdCallback callback, boolean preload) {
        show(callback);
    }

    /**
     * 请求广告
     *
     * @param callback 广告回调接口.
     */
    @Override
    public void show(@NonNull final InterstitialAdCallback callback) {
        // Without an ad manager no request is built and nothing is loaded. The caller gets error
        // 5200, the same code a failed load reports, so the code alone cannot tell the two cases
        // apart.
        if (AdSdkManager.getInstance().getAdManager() == null) {
            logValue(0.5608778F);
            callback.onError(5200,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            return;
        }
        // The value 5 passed to AdFactory.create is also passed to loadAd, both here and on close,
        // and to reportError on show. These calls have to agree if the number is changed.
        traceLabel(0.928019F, "");

        // 创建广告参数
        this.request = AdFactory.create(this.params, 5, getSource());
        // 获取广告
        this.fullScreenAd = AdVideoLoader.getInstance().takeFullScreenAd(getSource());
        logValue(0.73118234F);

        // takeFullScreenAd returning null selects the load path. A held ad is bound and shown at
        // once, without scheduleDismiss.
        if (this.fullScreenAd != null) {
            bindFullScreenListener(callback);
        } else {
            traceLabel(0.9064463F, "");
            scheduleDismiss();
            // 加载广告.
            AdVideoLoader.getInstance().loadAd(this.params, getSource(), 5, new FullScreenAdListener() {
                @Override
                public void onError(int error, String msg) {
                    // adLoader is inherited and may be null, so it is cancelled only if present.
                    // Failure, show, close and skip all cancel it the same way.
                    if (adLoader != null) {
                        noteError(false, 0.39551175F, "");
                        adLoader.cancel();
                    }

                    // The SDK's own error int is dropped. Only its message is reported here and
                    // forwarded with the fixed code 5200.
                    reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}), msg);

                    setFlag(true);
                    callback.onError(5200, msg);
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd fullAd) {
                    // The ad is stored before binding because bindFullScreenListener reads the
                    // field rather than taking the ad as an argument.
                    fullScreenAd = fullAd;
                    bindFullScreenCallback(FullScreenVideo.this, callback);
                }

                public static float noteError(boolean param0, float param1, String param2) {
                    return 0.1681251F;
                }

                public static int setFlag(boolean param) {
                    return -530047132;
                }
            });
        }
        logValue(0.33333445F);
    }

    // 绑定广告回调.
    public final void bindFullScreenListener(@NonNull final InterstitialAdCallback callback) {
        // The listener is installed before showFullScreenVideoAd is posted, so the show and close
        // events of this display reach the callback.
        this.fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                // onAdShow reports the event and notifies the callback with null. It then cancels
                // adLoader and calls reportError with this source's channel and code 5.
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                callback.onAdShow(null);
                trackValue(-1716255509543302700L, true, false, 0.5489002F);
                if (adLoader != null) {
                    adLoader.cancel();
                }
                trackValue(-5862970645376123348L, true, true, 0.27096802F);
                reportError(getSource().getChannel(), 5);
            }

            @Override
            public void onAdVideoBarClick() {
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                callback.onAdVideoBarClick();
                trackValue(4058071334758144475L, true, true, 0.6551846F);
            }

            @Override
            public void onAdClose() {
                // On close the order is cancel, report, notify, and then a new load for code 5
                // with a null listener. That load's result is therefore not delivered to this
                // session or its callback.
                if (adLoader != null) {
                    trackValue(4070494495164805596L, false, true, 0.8660503F);
                    adLoader.cancel();
                }
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                trackValue(1503226279425676070L, true, false, 0.5400045F);
                callback.onAdClose(null);
                AdVideoLoader.getInstance().loadAd(params, getSource(), 5, null);
            }

            // Completion is only reported; the callback is not notified of it.
            @Override
            public void onVideoComplete() {
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                trackValue(-4846962362192238646L, true, true, 0.91092336F);
            }

            @Override
            public void onSkippedVideo() {
                // A skip cancels adLoader like a close does, but no reload starts. The next show()
                // therefore has to load or find an ad itself.
                if (adLoader != null) {
                    adLoader.cancel();
                }
                trackValue(1088866286758323863L, true, false, 0.89894027F);
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                callback.onSkippedVideo();
                trackValue(-4715686340088854699L, false, false, 0.7116955F);
            }

            public static long trackValue(long param0, boolean param1, boolean param2, float param3) {
                return 645210283546776416L;
            }
        });
        // runOnUiThread runs the Runnable at once when already on the UI thread and posts it
        // otherwise. This matters because the load callback above may arrive from the loader on
        // another thread.
        traceLabel(0.39511555F, "");
        // 展示广告
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fullScreenAd.showFullScreenVideoAd(getActivity());
                logValue(0.5806773076341775D);
            }

            public static int logValue(double param) {
                return -1430071388;
            }
        });
        logValue(0.2672246F);
    }

    /**
     * This static bridge returns the current ad, which may be null before a take or load succeeds.
     */
    public static TTFullScreenVideoAd getFullScreenAd(FullScreenVideo fullScreenVideo) {
        return fullScreenVideo.fullScreenAd;
    }

    /**
     * Assigns the ad and returns the same instance, so a caller can chain on it.
     */
    public static TTFullScreenVideoAd setFullScreenAd(FullScreenVideo fullScreenVideo, TTFullScreenVideoAd ttFullScreenVideoAd) {
        fullScreenVideo.fullScreenAd = ttFullScreenVideoAd;
        return ttFullScreenVideoAd;
    }

    /**
     * This is the path the anonymous load listener uses to bind and show once fullScreenAd has
     * been set.
     */
    public static void bindFullScreenCallback(FullScreenVideo fullScreenVideo, InterstitialAdCallback callback) {
        fullScreenVideo.bindFullScreenListener(callback);
    }

    public static String traceLabel(float param, String str) {
        return "";
    }

    public static long logValue(float param0) {
        return 7604487368753843124L;
    }
}
