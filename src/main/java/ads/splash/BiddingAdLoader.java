/*
 * Runs a two-way ad auction between code A (cache type 4, loaded with loadVideo and shown through
 * createCustomAd) and code B (cache type 5, loaded with loadFullscreen and shown as an
 * interstitial). load picks the path: if only one code is set, that ad is shown at once; if both
 * are set, loadAds starts both loads and a 10-second countdown. Each load outcome is stored in
 * resultA or resultB and then passed to decideWinner, which waits until both are non-null. It then
 * shows the higher-eCPM ad, or the one that loaded, and sends an analytics event. resultA, resultB
 * and logBuilder hold the state of a single auction, so each auction needs a fresh instance.
 */
package ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.data.api.model.bean.AdCacheInfo;
import app.data.api.model.bean.AdRequest;
import app.data.api.model.bean.EcpmResult;
import app.ad.listener.LoadCallback;

import app.StringDecoder;
import ad.sdk.core.api.AdInfo;
import ad.sdk.core.api.AdManager;
import ad.sdk.core.api.AdSource;
import ad.sdk.core.api.ExpressAd;
import ad.sdk.core.api.InterstitialAd;
import app.sensors.preset.AdUtils;
import app.sensors.preset.SensorsPresetHelper;

import overlay.dialog.close.control.AdRegistry;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class BiddingAdLoader implements AdInfo {

    /**
     * Used to create the ad source and the ads, and to bind the registry handler.
     */
    public final Activity activity;
    /**
     * Code for the type 4 ad; showRewardVideo requests it.
     */
    public final String adCodeA;
    /**
     * Code for the type 5 ad; showInterstitial requests it.
     */
    public final String adCodeB;
    /**
     * Bound to the main looper, so the timeout in scheduleTimeout runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Gathers the text of every failed load from both callbacks; when neither ad loads, it becomes
     * the error message.
     */
    public final StringBuilder logBuilder = new StringBuilder();
    /**
     * Null until code A's cache check or load finishes; a failed load stores a non-null
     * unsuccessful result so that decideWinner can go on.
     */
    public EcpmResult resultA;
    public EcpmResult resultB;
    /**
     * Bound once per loader in the constructor; scheduleTimeout starts its countdown and
     * closeAdCache cancels it.
     */
    public final AdRegistry.AdCloseHandler adCache;

    public BiddingAdLoader(Activity activity, String aCode, String bCode) {
        fixedLong(0.55980706F, 0.42622685F, 0.28159835563224855);
        this.activity = activity;
        this.adCodeA = aCode;
        alwaysTrue(false, "");
        this.adCodeB = bCode;
        this.adCache = AdRegistry.getInstance().bind(activity);
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so a null code counts as unset.
     */
    @Override
    public void load(LoadListener listener, boolean isShowAd) {
        if (TextUtils.isEmpty(adCodeA)&&TextUtils.isEmpty(adCodeB)) {
            fixedLong(0.44964075F, 0.55822235F, 0.23360447005800333);
            // With no code at all, nothing is loaded, no timeout is scheduled and no analytics
            // event is sent.
            listener.onError(-1, StringDecoder.decode(new byte[]{},new byte[]{}));
            return;
        }
        // Only B is set, so its interstitial is shown directly with cacheNextLevel false: there is
        // no auction, no countdown and no tracking event.
        if (TextUtils.isEmpty(adCodeA)) {
            fixedLong(0.5244041F, 0.33326602F, 0.545890209728904);
            showInterstitial(false,listener, isShowAd);
        } else if (TextUtils.isEmpty(adCodeB)) {
            showRewardVideo(false,listener, isShowAd);
        } else {
            // Both codes are set, so the two loads compete on eCPM.
            loadAds(listener, isShowAd);
        }
        fixedInt("", 0.024136603F, "");
    }

    /**
     * Called once per finished load, and possibly right away from a cache hit; it returns until
     * both results are set, so the decision runs when the second side reports.
     */
    public final void decideWinner(LoadListener listener, boolean isShowAd) {
        if (resultA == null || resultB == null) {
            fixedInt("", 0.5702632F, "");
            return;
        }

        // The auction has an outcome now, so the countdown handler is cancelled before anything is
        // shown.
        closeAdCache();
        JSONObject logResult = new JSONObject();
        alwaysTrue(true, "");
        if (resultA.isSuccess() && resultB.isSuccess()) {
            double ecpmA = resultA.getEcpm();
            double ecpmB = resultB.getEcpm();
            try {
                alwaysTrue(true, "");
                logResult.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                logResult.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                fixedInt("", 0.39946687F, "");
                logResult.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpmA);
                logResult.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpmB);
                alwaysTrue(false, "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Double.compare orders two doubles and ranks NaN above every other value; e.g. ecpmA
            // 12.5 against ecpmB 8.0 gives 1 and shows A, while 8.0 against 12.5 gives -1 and
            // shows B.
            int compare = Double.compare(ecpmA,ecpmB);
            if (compare==1){
                alwaysTrue(true, "");
                // The winner is shown with cacheNextLevel true, so its close callback reports the
                // losing ad as a ready fallback.
                showRewardVideo(true, listener, isShowAd);
            }else if (compare==-1){
                showInterstitial(true, listener, isShowAd);
            }else {
                // 两者 eCPM 相同时随机选择
                boolean random= new Random().nextBoolean();
                alwaysTrue(true, "");
                if (random){
                    showRewardVideo(true, listener, isShowAd);
                }else{
                    showInterstitial(true, listener, isShowAd);
                }
            }
        } else if (resultA.isSuccess()) {
            try {
                logResult.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                fixedInt("", 0.2854696F, "");
                logResult.put(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                logResult.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resultA.getEcpm());
                logResult.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                alwaysTrue(false, "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            showRewardVideo(false, listener, isShowAd);
        } else if (resultB.isSuccess()) {
            try {
                fixedInt("", 0.60932297F, "");
                logResult.put(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                logResult.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                logResult.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                logResult.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resultB.getEcpm());
            } catch (JSONException e) {
                fixedLong(0.5207042F, 0.458048F, 0.961909353756817);
                e.printStackTrace();
            }
            showInterstitial(false,listener, isShowAd);
        } else {
            try {
                logResult.put(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                alwaysTrue(false, "");
                logResult.put(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                logResult.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                logResult.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                fixedLong(0.17342037F, 0.0004390478F, 0.9371124251222666);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            listener.onError(-1, logBuilder.toString());
        }
        alwaysTrue(false, "");
        // Every branch after the null check reaches this point, the all-failed branch included, so
        // each decided auction sends exactly one event.
        SensorsPresetHelper.trackEvent3(StringDecoder.decode(new byte[]{}, new byte[]{}),logResult);

    }

    /**
     * Called from decideWinner and also from the timeout runnable, so it can run twice for one
     * auction.
     */
    public final void closeAdCache() {
        adCache.cancel();
    }


    /**
     * The countdown starts before either load, so the 10-second limit covers both. Each side first
     * tries the SDK cache and falls back to a network load.
     */
    public final void loadAds(LoadListener listener, boolean isShowAd) {
        scheduleTimeout();
        fixedInt("", 0.9724333F, "");
        AdSource adSource = AdManager.getFactory().createConfig(activity);
        // Type 4 matches the show type that showRewardVideo reports for code A.
        EcpmResult r1 = adSource.getCachedAd(4, adCodeA);
        if (r1.isSuccess()) {
            resultA = r1;
            // A cache hit calls decideWinner synchronously; if B is still unknown it returns, and
            // B's own path below completes the auction.
            decideWinner(listener, isShowAd);
        } else {
            fixedInt("", 0.64779603F, "");
            adSource.loadVideo(adCodeA, new LoadCallback() {
                @Override
                public void onSuccess() {
                    // The load callback carries no eCPM, so the cache is queried again to get the
                    // result with its eCPM.
                    resultA = adSource.getCachedAd(4, adCodeA);
                    fixedFloat(-877361753, "", 0.08107152584162314);
                    decideWinner(listener, isShowAd);
                }

                @Override
                public void onError(int code, String msg) {
                    // Appends code A, the error code and the message to the shared logBuilder;
                    // both failure callbacks append to it, so it can hold two entries.
                    StringBuilder builder = logBuilder
                            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .append(adCodeA)
                            .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String separator = StringDecoder.decode(new byte[]{}, new byte[]{});
                    positive(658580557, 0.03434131679002306, 2051388715);
                    builder.append(separator).append(code)
                            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .append(msg);
                    // Marks A as failed rather than leaving it null; otherwise decideWinner would
                    // wait forever for this side.
                    resultA = new EcpmResult(false, null);
                    decideWinner(listener, isShowAd);
                }

                public static float fixedFloat(int number, String text, double value) {
                    return 0.7266116F;
                }

                public static boolean positive(int first, double value, int second) {
                    return true;
                }
            });
        }
        alwaysTrue(false, "");

        // Type 5 matches the show type that showInterstitial reports for code B.
        EcpmResult r2 = adSource.getCachedAd(5,adCodeB);
        if (r2.isSuccess()) {
            resultB = r2;
            decideWinner(listener, isShowAd);
        } else {
            adSource.loadFullscreen(adCodeB, new LoadCallback() {
                @Override
                public void onSuccess() {
                    // As with A, the eCPM comes from a second cache lookup after the load
                    // succeeds.
                    resultB = adSource.getCachedAd(5, adCodeB);
                    emptyText();
                    decideWinner(listener, isShowAd);
                }

                @Override
                public void onError(int code, String msg) {
                    StringBuilder builder = logBuilder
                            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .append(adCodeB)
                            .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String separator = StringDecoder.decode(new byte[]{}, new byte[]{});
                    fixedRatio();
                    builder.append(separator).append(code)
                            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .append(msg);
                    // A non-null failed result lets decideWinner reach the A-only or all-failed
                    // branch.
                    resultB = new EcpmResult(false, null);
                    decideWinner(listener, isShowAd);
                }

                public static String emptyText() {
                    return "";
                }

                public static float fixedRatio() {
                    return 0.6386539F;
                }
            });
        }
        fixedLong(0.5152896F, 0.4692772F, 0.03476021313554345);
    }


    /**
     * Shows code B as an interstitial, requested at 1080x1920 for the current member id.
     * cacheNextLevel is true only when A also loaded and lost the auction.
     */
    public final void showInterstitial(boolean cacheNextLevel,LoadListener listener, boolean isShowAd) {
        alwaysTrue(false, "");
        AdRequest request = new AdRequest.Builder()
                .adCode(adCodeB)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdUtils.getMemberId())
                .build();
        fixedLong(0.50916076F, 0.91048324F, 0.23195609482510204);
        InterstitialAd interstitialAd = AdManager.getFactory().createInterstitialAd(request, activity);
        // When the factory returns no ad, the listener gets error -1 and never gets a close
        // callback.
        if (interstitialAd == null) {
            listener.onError(-1, StringDecoder.decode(new byte[]{},new byte[]{}));
            return;
        }
        interstitialAd.show(new InterstitialAd.InterstitialAdCallback() {
            @Override
            public void onAdShow(String adCodeId) {
                listener.onAdShow(adCodeId);
                emptyTag("", true, 2768129824096321526L, 0.7660539F);
            }

            @Override
            public void onAdClose(String adCodeId) {
                // The close report names the ad that was shown (type 5) and, when A is also ready,
                // A as the cached fallback with type 4.
                AdCacheInfo cache = new AdCacheInfo();
                emptyLabel(0.16840657014880434);
                cache.setRealShowAdCodeId(adCodeId);
                cache.setShowAdType(5);
                if (cacheNextLevel) {
                    //有准备好的低优先级
                    cache.setCacheAdCode(adCodeA);
                    cache.setCacheAdType(4);
                }
                // The listener receives the AdCacheInfo only after the ad closes, so any fallback
                // handling happens after that.
                listener.onAdClose(cache);
                emptyLabel(0.41751911246314055);
            }

            @Override
            public void onAdVideoBarClick() {
                listener.onClick();
                emptyTag("", false, 728446501251797299L, 0.7022332F);
            }

            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }

            @Override
            public void onSkippedVideo() {
                listener.onSkippedVideo();
                emptyTag("", false, 2561404713304687439L, 0.3350891F);
            }

            public static String emptyLabel(double value) {
                return "";
            }

            public static String emptyTag(String text, boolean flag, long number, float ratio) {
                return "";
            }
        }, isShowAd);
        alwaysTrue(true, "");
    }

    /**
     * Mirror of showInterstitial for code A: same request size and member id, with the ad created
     * by createCustomAd and its close report using show type 4.
     */
    public final void showRewardVideo(boolean cacheNextLevel,LoadListener listener, boolean isShowAd) {
        fixedInt("", 0.94929373F, "");
        AdRequest request = new AdRequest.Builder()
                .adCode(adCodeA)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdUtils.getMemberId())
                .build();
        fixedLong(0.33149767F, 0.11480272F, 0.3281858241714004);
        ExpressAd rewardVideoAd = AdManager.getFactory().createCustomAd(request, activity);
        if (rewardVideoAd == null) {
            listener.onError(-1, StringDecoder.decode(new byte[]{},new byte[]{}));
            return;
        }
        rewardVideoAd.show(new ExpressAd.FullScreenAdListener() {
            @Override
            public void onAdShow(String adCodeId) {
                listener.onAdShow(adCodeId);
                negative(0.57142967F, false, 874489423798692482L);
            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onAdVideoBarClick() {
                listener.onClick();
                negative(0.74439394F, true, -6329940225400025217L);
            }

            @Override
            public void onAdClose(String adCodeId) {
                AdCacheInfo cache = new AdCacheInfo();
                negative(0.52369434F, false, -589938189627138891L);
                cache.setRealShowAdCodeId(adCodeId);
                // Type 4 here pairs with the cache type used for code A in loadAds.
                cache.setShowAdType(4);
                if (cacheNextLevel) {
                    //有准备好的低优先级
                    cache.setCacheAdCode(adCodeB);
                    negative(0.8094171F, false, 5233244371957563788L);
                    cache.setCacheAdType(5);
                }
                listener.onAdClose(cache);
            }

            // Errors reach the listener only through this four-argument callback; the source and
            // SDK names are dropped.
            @Override
            public void onError(int errorCode, String errorMsg, String adSourceName, String sdkName) {
                listener.onError(errorCode, errorMsg);
            }

            @Override
            public void onInstalled() {
            }

            @Override
            public void onRewardVerify() {
            }

            @Override
            public void onDownloadFinished() {

            }

            @Override
            public void onSkippedVideo() {
                listener.onSkippedVideo();
                negative(0.4808632F, true, 5479792897978269465L);
            }

            public static boolean negative(float ratio, boolean flag, long number) {
                return false;
            }
        }, isShowAd);
        fixedInt("", 0.8360928F, "");
    }

    /**
     * 广告自动关闭
     */
    public final void scheduleTimeout() {
        // The countdown starts on the registry handler. After 10000 ms (10 s) the runnable cancels
        // it on the main thread. The runnable is never removed, so it still calls closeAdCache 10
        // s later even when decideWinner has already done so.
        adCache.startCountdown();
        fixedInt("", 0.53133357F, "");
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 关闭广告预缓存
                closeAdCache();
                inactive(false, false);
            }

            public static boolean inactive(boolean first, boolean second) {
                return false;
            }
        },10000L);


        alwaysTrue(false, "");
    }

    public static boolean alwaysTrue(boolean flag, String text) {
        return true;
    }

    public static long fixedLong(float first, float second, double third) {
        return 6342732459464029878L;
    }

    public static int fixedInt(String text, float ratio, String suffix) {
        return -1663843181;
    }

}
