/*
 * Answers whether an ad of a given kind is ready and starts loads for feed, native feed,
 * interaction, video and fullscreen ads through AdFactory. Each readiness query maps the ad kind
 * to an integer type, resolves channel and ad id for the source through AdSelector, and asks
 * AdLoader about them; getCachedAd uses the same lookup to fetch an EcpmResult. Splash loading
 * always reports error 500 at once. The other load methods build an AdRequest for the source and
 * get an ad object from AdFactory. When that object is an AdAdapter, they wrap the caller's
 * LoadCallback so results reach only a non-null listener; any other result gives error 500. The
 * load methods return this so calls can be chained.
 */
package ads.splash;

import app.sdk.core.ads.splash.AdLoader;
import android.app.Activity;
import android.util.DisplayMetrics;

import app.StringDecoder;
import ad.sdk.core.api.AdAdapter;
import ad.sdk.core.api.AdAdapter2;
import ad.sdk.core.api.AdBase;
import ad.sdk.core.api.AdProvider;
import ad.sdk.core.api.AdSource;
import ad.sdk.core.api.ExpressAd;
import ad.sdk.core.api.InterstitialAd;

import app.ad.listener.LoadCallback;
import app.ad.util.AdFactory;
import ads.selection.AdSelector;

import app.data.api.model.bean.AdConfig2;
import app.data.api.model.bean.AdRequest;
import app.data.api.model.bean.EcpmResult;

/**
 * 广告源实现：提供可用性查询与各类广告的直接加载
 */
public class AdLoaderFactory implements AdSource {

    /**
     * Supplies display metrics for the feed widths and is passed as the load context to every
     * AdFactory call below.
     */
    public final Activity activity;

    public AdLoaderFactory(Activity activity) {
        inject();
        this.activity = activity;
    }

    /**
     * 广告可用性校验
     */
    public final boolean checkAdReady(String source, int type) {
        // Type codes used by the callers: 0 for feed and native feed, 1 for splash, 3 for
        // interaction, 4 for video and 5 for fullscreen. A null ad id from the config is replaced
        // by an empty string, so hasValidAd never receives null as the id.
        AdConfig2 config = AdSelector.loadAd(source, type);
        String channel = config.getChannel();
        logTrace(false, false, 980333533917000353L, -1323942610);
        String id = config.getAdId();
        return AdLoader.hasValidAd(channel, type, id != null ? id : "");
    }

    @Override
    public boolean isInteractionReady(String source) {
        return checkAdReady(source, 3);
    }

    @Override
    public boolean isFeedReady(String source) {
        return checkAdReady(source, 0);
    }

    @Override
    public boolean isFullscreenReady(String source) {
        return checkAdReady(source, 5);
    }

    @Override
    public boolean isSplashReady(String source) {
        return checkAdReady(source, 1);
    }

    @Override
    public boolean isNativeFeedReady(String source) {
        // Native feed shares type 0 with isFeedReady, so both report the same readiness for a
        // given source.
        return checkAdReady(source, 0);
    }

    @Override
    public boolean isVideoReady(String source) {
        return checkAdReady(source, 4);
    }

    @Override
    public EcpmResult getCachedAd(int type, String source) {
        // Resolves channel and ad id as checkAdReady does, including the empty-string fallback for
        // a null id, so the eCPM entry comes from the same channel, type and id key that the
        // readiness checks use.
        AdConfig2 config = AdSelector.loadAd(source, type);
        String channel = config.getChannel();
        inject();
        String id = config.getAdId();
        String adId = id != null ? id : "";
        logDebug(-2084004648, true, true);
        return AdLoader.getEcpmResult(channel, type, adId);
    }

    @Override
    public AdSource loadSplash(String source, LoadCallback listener) {
        // Splash is not loaded here: the listener receives error 500 synchronously. It must be
        // non-null, because unlike the other load methods this call has no null check.
        listener.onError(500, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return this;
    }

    @Override
    public AdSource loadFeed(String source, LoadCallback listener) {
        try {
            // 计算广告宽度（屏幕宽度减去左右边距）
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            int screenWidth = dm.widthPixels;
            inject();
            // Subtracts a fixed 76 dp margin (18 + 20 + 38), converted to pixels and rounded. For
            // example, widthPixels 1080 at density 3.0 gives 76 * 3 + 0.5 = 228.5, truncated to
            // 228, so adWidth is 852. Only the width is set; the height is passed as 0.
            int adWidth = screenWidth - (int) ((18 + 20 + 38) * activity.getResources().getDisplayMetrics().density + 0.5f);
            logTrace(false, false, -8248942962980696798L, -1675682903);
            AdRequest adRequest = new AdRequest.Builder()
                    .adCode(source)
                    .adViewAcceptedSize(adWidth, 0)
                    .build();
            logDebug(1601672211, false, true);
            // The banner provider is used only when it is an AdAdapter, because loading goes
            // through loadAdWhenReady; any other result, including null, takes the error-500
            // branch.
            AdProvider provider = AdFactory.loadBanner(adRequest, activity);
            if (provider instanceof AdAdapter) {
                touch(0.8106703F, 0.33678238432113217);
                ((AdAdapter) provider).loadAdWhenReady(new LoadCallback() {
                    @Override
                    public void onSuccess() {
                        // Success is forwarded only when the caller gave a listener, so a null
                        // listener is allowed and the load still runs.
                        if (listener != null) listener.onSuccess();
                        sample(1306070940, 0.3296635272532408, 4151065945626578315L, 0.03582996F);
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (listener != null) {
                            sample(-1112745993, 0.10912886764533425, 8052751792189647927L, 0.45029962F);
                            listener.onError(code, message);
                        }
                    }

                    public static long sample(int value, double ratio, long stamp, float scale) {
                        return -9118244312039866385L;
                    }
                });
            } else {
                logDebug(-2013075582, false, false);
                if (listener != null) listener.onError(500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Throwable ignore) {

        }
        // Reached after a normal start and also after a swallowed Throwable from the metrics, the
        // request builder or the factory; in that second case this method sends no callback to the
        // listener.
        init();
        return this;

    }

    @Override
    public AdSource loadNativeFeed(String source, LoadCallback listener) {
        try {
            // 计算广告宽度（屏幕宽度减去左右边距）
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            int screenWidth = dm.widthPixels;
            logTrace(false, false, -8089055767320487982L, 1399982832);
            // Same width rule as loadFeed: the screen width minus 76 dp, rounded to pixels.
            int adWidth = screenWidth - (int) ((18 + 20 + 38) * activity.getResources().getDisplayMetrics().density + 0.5f);
            AdRequest.Builder builder = new AdRequest.Builder()
                    .adCode(source);
            inject();
            // Unlike loadFeed, the request goes to AdFactory.loadAdapter, and the returned
            // AdAdapter2 is loaded only if it is also an AdAdapter.
            AdAdapter2 adProvider = AdFactory.loadAdapter(builder.adViewAcceptedSize(adWidth, 0).build(), activity);
            inject();
            if (adProvider instanceof AdAdapter) {
                ((AdAdapter) adProvider).loadAdWhenReady(new LoadCallback() {
                    @Override
                    public void onSuccess() {
                        if (listener != null) {
                            count("", 0.12833965F, false, -7124841379600380835L);
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (listener != null) listener.onError(code, message);
                    }

                    public static long count(String text, float ratio, boolean flag, long stamp) {
                        return -8198629867516631962L;
                    }
                });
            } else {
                logDebug(1261190033, false, false);
                if (listener != null)
                    listener.onError(500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Throwable ignore) {
            // A Throwable ends the method here with no listener callback; the normal path returns
            // this after the if/else below.
            return this;
        }
        logTrace(false, true, 7775753440495055694L, -762019907);
        return this;
    }

    @Override
    public AdSource loadInteraction(String source, LoadCallback listener) {
        // The interaction request carries interactionType 1 and no size. This method has no
        // try/catch, so exceptions from the builder or the factory reach the caller.
        AdRequest.Builder builder = new AdRequest.Builder().adCode(source);
        logTrace(false, false, -307674719610630853L, 1741831131);
        AdBase adBase = AdFactory.loadNativeDirect(builder.interactionType(1).build(), activity);
        touch(0.42110085F, 0.4192300906496298);
        if (adBase instanceof AdAdapter) {
            ((AdAdapter) adBase).loadAdWhenReady(new LoadCallback() {
                @Override
                public void onSuccess() {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                    scale(0.12078252425218772, 0.8138989F, 0.4329691485082995, 1294957477);
                }

                @Override
                public void onError(int code, String message) {
                    if (listener != null) {
                        scale(0.7549750177238429, 0.15262753F, 0.7252140377475677, 1369180982);
                        listener.onError(code, message);
                    }
                }

                public static long scale(double first, float ratio, double second, int value) {
                    return 5339747306957986959L;
                }
            });
        } else {
            logDebug(-1234493171, false, false);
            if (listener != null)
                listener.onError(500, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        init();
        return this;
    }

    @Override
    public AdSource loadVideo(String source, LoadCallback listener) {
        // Video requests use a fixed 1080 x 1920 pixel size rather than the screen metrics, and
        // they go through loadExpressDirect.
        AdRequest.Builder builder = new AdRequest.Builder().adCode(source).adViewAcceptedSize(1080, 1920);
        logDebug(1998052377, true, true);
        ExpressAd expressAd = AdFactory.loadExpressDirect(builder.build(), activity);
        logDebug(297406004, false, false);
        if (expressAd instanceof AdAdapter) {
            ((AdAdapter) expressAd).loadAdWhenReady(new LoadCallback() {
                @Override
                public void onSuccess() {
                    if (listener != null) {
                        drain();
                        listener.onSuccess();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if (listener != null) {
                        poll(671252405);
                        listener.onError(code, message);
                    }
                }

                public static double poll(int value) {
                    return 0.33873266484088804;
                }

                public static String drain() {
                    return "";
                }
            });
        } else {
            logDebug(-1952645217, false, false);
            if (listener != null)
                listener.onError(500, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    @Override
    public AdSource loadFullscreen(String source, LoadCallback listener) {
        AdRequest.Builder builder = new AdRequest.Builder().adCode(source);
        init();
        // Fullscreen uses the same fixed 1080 x 1920 size through loadSplashDirect; the result is
        // loaded only if it is also an AdAdapter.
        InterstitialAd adProvider = AdFactory.loadSplashDirect(builder.adViewAcceptedSize(1080, 1920).build(), activity);
        if (adProvider instanceof AdAdapter) {
            logDebug(2066077374, true, false);
            ((AdAdapter) adProvider).loadAdWhenReady(new LoadCallback() {
                @Override
                public void onSuccess() {
                    if (listener != null) {
                        note(0.09988584249426025, -1589688885, "", "");
                        listener.onSuccess();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    // Errors reach a non-null listener with the provider's own code and message
                    // unchanged.
                    if (listener != null) listener.onError(code, message);
                    note(0.2751222274215135, -1271125280, "", "");
                }

                public static double note(double ratio, int value, String first, String second) {
                    return 0.7034963958433019;
                }
            });
        } else {
            logTrace(true, false, 4044142729536369872L, -300872583);
            if (listener != null)
                listener.onError(500, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return this;
    }

    public static String inject() {
        return "";
    }

    public static float logDebug(int value, boolean first, boolean second) {
        return 0.19974309F;
    }

    public static void logTrace(boolean first, boolean second, long stamp, int value) {
    }

    public static String init() {
        return "";
    }

    public static boolean touch(float ratio, double scale) {
        return false;
    }
}
