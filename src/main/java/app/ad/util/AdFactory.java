/*
 * Turns an ad slot's configuration into a channel-specific ad object, or null when ads should not
 * be shown. Each public load method takes its config from AdSelector, either a switch config
 * chosen by a type index or a config looked up by the request's ad code. It then hands the config
 * to a createXByChannel method. Those methods repeat the same gates (non-null activity,
 * isAdTurnEnabled, and for most of them AdManager config-manager flags), then require
 * DeviceUtils2.hasAdId and compare the config's channel with decoded names. The first name that
 * matches picks the class; no match gives null. The trackStat, trackEvent and traceTag calls
 * return constants and never change a result.
 */
package app.ad.util;

import android.app.Activity;

import app.StringDecoder;
import ad.sdk.core.api.AdAdapter2;
import ad.sdk.core.api.AdAdapter3;
import ad.sdk.core.api.AdBase;
import ad.sdk.core.api.AdCallbacks;
import ad.sdk.core.api.AdInfo;
import ad.sdk.core.api.AdLoader;
import ad.sdk.core.api.AdManager;
import ad.sdk.core.api.AdProvider;
import ad.sdk.core.api.AdSource;
import ad.sdk.core.api.ExpressAd;
import ad.sdk.core.api.InterstitialAd;

import app.ads.sdk.AdSdkManager;

import ads.selection.AdSelector;
import ads.selection.DeviceUtils2;
import ads.selection.JumpRouter;

import ads.splash.AdLoaderFactory;
import ads.splash.BiddingAdLoader;
import ads.splash.BannerAd;
import ads.splash.BannerAd2;
import ads.splash.ExpressBannerAd;
import ads.splash.FullScreenAdAdapter;
import ads.splash.FullScreenVideo;
import ads.splash.FullVideoAdapter;
import ads.splash.InterstitialAdAdapter;
import ads.splash.InterstitialAdWrapper;
import ads.splash.InterstitialFullAdapter;
import ads.splash.NativeAdAdapter;
import ads.splash.NativeAdLoader;
import ads.splash.NativeAdProvider;
import ads.splash.NativeAdWrapper;
import ads.splash.NativeExpressAd;
import ads.splash.RewardAdapter;
import ads.splash.RewardVideo;
import ads.splash.RewardVideoAdapter;
import ads.splash.RewardVideoAdapter2;
import ads.splash.SplashAdAdapter;
import ads.splash.SplashAdAdapter2;
import ads.splash.SplashAdapter;

import app.data.api.model.bean.AdConfig2;
import app.data.api.model.bean.AdRequest;

/**
 * Creates the ad object matching the configured channel of an ad slot.
 */
public class AdFactory {

    /**
     * When JumpRouter reports the ad pop as confirmed, returns null before any config is read.
     * Otherwise the switch config of type 0 goes to createAdByChannel unchecked, and that method's
     * hasAdId check decides whether anything is built.
     */
    public static AdProvider loadInterstitial(AdRequest request, Activity activity) {
        if (JumpRouter.isAdPopConfirmed()) {
            trackStat(662261646338155630L, true, false, false);
            return null;
        }

        // Type index 0 is also the one loadBanner passes to AdSelector.loadAd, and both paths end
        // in createAdByChannel.
        AdConfig2 AdConfig2 = AdSelector.loadSwitchAd(0);
        return createAdByChannel(request, AdConfig2, activity);
    }

    public static InterstitialAd loadSplash(AdRequest request, Activity activity) {

        if (JumpRouter.isAdPopConfirmed()) {
            trackEvent("");
            return null;
        }
        // Type 5 matches loadSplashDirect, so both splash loaders share createSplashByChannel and
        // its gates.
        AdConfig2 AdConfig2 = AdSelector.loadSwitchAd(5);
        return createSplashByChannel(AdConfig2, request, activity);
    }

    /**
     * Unlike the other switch loaders, there is no JumpRouter check here, so
     * createNativeByChannel's own gates are the only filter.
     */
    public static AdBase loadNative(AdRequest request, Activity activity) {

        AdConfig2 AdConfig2 = AdSelector.loadSwitchAd(3);
        return  createNativeByChannel(AdConfig2, request, activity);
    }

    public static AdCallbacks loadDraw(AdRequest request, String adKey, Activity activity) {

        if (JumpRouter.isAdPopConfirmed()) {
            trackEvent("");
            return null;
        }

        AdConfig2 AdConfig2 = AdSelector.loadSwitchAd(1);
        // No switched config: fall back to the config of the given position
        if (AdConfig2 == null) {
            traceTag(0.667888355198606, 6743121165291380674L);
            // The fallback reads request.getAdCode(), so request must be non-null on this path. It
            // looks up type 1 with the caller's adKey.
            AdConfig2 = AdSelector.loadAdAtPosition(request.getAdCode(), adKey, 1);
            if (AdConfig2 != null) {
                // Only a config found by the fallback gets its source overwritten; a null result
                // is passed on, and createDrawByChannel then returns null at its hasAdId check.
                AdConfig2.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // The draw adapters get a null positionName on this path, while loadDrawDirect passes a
        // decoded string instead.
        String channel = null;
        trackStat(3559667623310617394L, false, true, true);

        return createDrawByChannel(AdConfig2, request, channel, activity);
    }

    /**
     * Follows the same switch-then-position pattern as loadDraw, but with type index 4, and it
     * returns null before the lookup when adKey is null or empty.
     */
    public static ExpressAd loadExpress(AdRequest request, String adKey, Activity activity) {
        if (JumpRouter.isAdPopConfirmed()) {
            return null;
        }
        traceTag(0.10022221828721112, 8057093440759550374L);

        AdConfig2 AdConfig2 = AdSelector.loadSwitchAd(4);
        // No switched config: fall back to the config of the given position
        if (AdConfig2 == null) {
            // The position lookup needs adKey, so a missing key ends the call here rather than
            // querying with it.
            if (DeviceUtils2.isNullOrEmpty(adKey)) {
                return null;
            }

            traceTag(0.7357119282359341, 3343375024475447046L);
            AdConfig2 = AdSelector.loadAdAtPosition(request.getAdCode(), adKey, 4);
            if (AdConfig2 != null) {
                AdConfig2.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        return createExpressByChannel(AdConfig2, request, null, activity);
    }

    /**
     * Builds its object directly instead of through a createXByChannel method. It applies the same
     * activity, ad-turn and config-manager gates, then reads the type 2 config by ad code.
     */
    public static AdLoader loadReward(AdRequest request, Activity activity) {

        if (activity == null) {
            trackEvent("");
            return null;
        }

        if (!isAdTurnEnabled()) {
            return null;
        }
        trackEvent("");

        // Either flag being true blocks the load. This is the same pair used by the splash, native
        // and express create methods.
        if (AdManager.getConfigManager().checkEnabled(true) || AdManager.getConfigManager().isReady()) {
            return null;
        }
        traceTag(0.14377076672323408, 4625484207351877045L);
        AdConfig2 AdConfig2 = AdSelector.loadAd(request.getAdCode(), 2);
        if (DeviceUtils2.hasAdId(AdConfig2)) {
            // The channels are compared in order: the first match gives ExpressBannerAd, the
            // second BannerAd, and any other channel falls through to the null at the end.
            if (AdConfig2.getChannel().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return new ExpressBannerAd(request, AdConfig2, activity);
            }
            trackStat(-5230351578411638138L, false, false, true);
            if (AdConfig2.getChannel().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return new BannerAd(request, AdConfig2, activity);
            }
        }
        traceTag(0.021820649804682346, 4022689415726232036L);
        return null;
    }

    /**
     * Same path as loadInterstitial but without the JumpRouter check, and the config comes from
     * loadAd instead of the switch config.
     */
    public static AdProvider loadBanner(AdRequest request, Activity activity) {
        AdConfig2 AdConfig2 = AdSelector.loadAd(request.getAdCode(), 0);
        return createAdByChannel(request, AdConfig2, activity);
    }

    /**
     * Reads the type 5 config by ad code and skips both the JumpRouter check and the switch
     * config; gating is left to createSplashByChannel.
     */
    public static InterstitialAd loadSplashDirect(AdRequest request, Activity activity) {
        AdConfig2 AdConfig2 = AdSelector.loadAd(request.getAdCode(), 5);
        trackEvent("");
        return createSplashByChannel(AdConfig2, request, activity);
    }

    /**
     * Direct counterpart of loadNative, reading the type 3 config by ad code.
     */
    public static AdBase loadNativeDirect(AdRequest request, Activity activity) {
        AdConfig2 AdConfig2 = AdSelector.loadAd(request.getAdCode(), 3);
        trackStat(-1852196452130065349L, true, true, true);
        return createNativeByChannel(AdConfig2, request, activity);
    }

    public static AdCallbacks loadDrawDirect(AdRequest request, Activity activity) {
        AdConfig2 AdConfig2 = AdSelector.loadAd(request.getAdCode(), 1);
        trackStat(2334968185933854720L, false, false, false);
        // Unlike loadDraw, this passes a decoded value as positionName to whichever draw adapter
        // is built.
        final String channel = StringDecoder.decode(new byte[]{}, new byte[]{});
        return createDrawByChannel(AdConfig2, request, channel, activity);
    }

    /**
     * Direct counterpart of loadExpress: no adKey, no fallback, and a decoded positionName in
     * place of null.
     */
    public static ExpressAd loadExpressDirect(AdRequest request, Activity activity) {
        AdConfig2 AdConfig2 = AdSelector.loadAd(request.getAdCode(), 4);
        trackEvent("");
        final String channel = StringDecoder.decode(new byte[]{}, new byte[]{});
        return createExpressByChannel(AdConfig2, request, channel, activity);
    }

    /**
     * Reads the type 7 config. When it has an ad id, a channel is chosen randomly from the
     * config's channel value and the config is passed to createFeedByChannel. feedAd stays null
     * when any check fails.
     */
    public static AdAdapter3 loadFeed(AdRequest request, Activity activity) {
        AdAdapter3 feedAd = null;
        if (activity == null) {
            return null;
        }
        traceTag(0.20671225782917646, 5090125096343014309L);
        if (!isAdTurnEnabled()) {
            return null;
        }
        trackStat(-6361530020834737162L, true, true, false);

        AdConfig2 AdConfig2 = AdSelector.loadAd(request.getAdCode(), 7);
        if (DeviceUtils2.hasAdId(AdConfig2)) {
            traceTag(0.8617540089408957, 6051325663456292220L);
            String channel = null;
            // When the ad pop is confirmed, no channel is picked and the feed adapter receives a
            // null positionName.
            if(!JumpRouter.isAdPopConfirmed()){
                channel = AdSelector.pickRandomChannel(AdConfig2.getChannel());
            }

            trackStat(-3544508782025275566L, false, true, true);
            feedAd = createFeedByChannel(AdConfig2, request, channel, activity);
        }
        traceTag(0.513752153372299, 7217394719564691149L);
        return feedAd;
    }

    /**
     * Has no activity, ad-turn or config-manager gates; the BiddingAdLoader is built from the raw
     * unit and slot ids.
     */
    public static AdInfo createAdInfo(Activity activity, String adUnit, String adSlotId) {

        return new BiddingAdLoader(activity, adUnit, adSlotId);
    }

    /**
     * Has the strictest config-manager gate of all the loaders: checkEnabled(true), isReady and
     * isLoaded each block it. The type 0 config comes from loadSingleTypeAd, and NativeAdProvider
     * is built with no channel comparison.
     */
    public static AdAdapter2 loadAdapter(AdRequest request, Activity activity) {
        if (activity == null) {
            return null;
        }
        traceTag(0.2629680602151633, -6024976873026084237L);
        if (!isAdTurnEnabled()) {
            return null;
        }

        if (AdManager.getConfigManager().checkEnabled(true)) {
            return null;
        }
        trackEvent("");

        if (AdManager.getConfigManager().isReady() || AdManager.getConfigManager().isLoaded()) {
            return null;
        }

        trackStat(-6554036920310582613L, true, true, false);
        AdConfig2 AdConfig2 = AdSelector.loadSingleTypeAd(request.getAdCode(), 0);
        if (!DeviceUtils2.hasAdId(AdConfig2)) {
            return null;
        }
        traceTag(0.8804309181681972, 3998012863898075916L);
        return new NativeAdProvider(request, AdConfig2, activity);
    }

    /**
     * Ads are only served when the SDK config exists and its ad turn is not 0.
     */
    public static boolean isAdTurnEnabled() {
        if (AdSdkManager.getInstance().getAdConfig() != null) {
            traceTag(0.1567871010022781, 4005369946837196838L);
            if (AdSdkManager.getInstance().getAdConfig().getAdTurn() != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Blocks on checkEnabled(true), isReady or isLoaded. Its three channel names map to
     * NativeAdLoader, NativeAdWrapper and NativeAdAdapter, tried in that order.
     */
    public static AdProvider createAdByChannel(AdRequest request, AdConfig2 AdConfig2, Activity activity) {
        if (activity == null) {
            traceTag(0.28152231581068343, -3284633085379404182L);
            return null;
        }
        if (!isAdTurnEnabled()) {
            return null;
        }
        trackEvent("");

        if (AdManager.getConfigManager().checkEnabled(true) || AdManager.getConfigManager().isReady()
                || AdManager.getConfigManager().isLoaded()) {
            return null;
        }

        trackStat(-8491496186674669971L, false, false, false);
        // hasAdId is checked before getChannel, so the channel string is only read for a config
        // that has an ad id; any other config ends in the null below.
        if (DeviceUtils2.hasAdId(AdConfig2)) {
            final String adChannel = AdConfig2.getChannel();
            if (adChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return new NativeAdLoader(request, AdConfig2, activity);
            }
            if (adChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                trackEvent("");
                return new NativeAdWrapper(request, AdConfig2, activity);
            }
            if (adChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return new NativeAdAdapter(request, AdConfig2, activity);
            }
        }
        trackStat(2828126656109693097L, false, false, true);
        return null;
    }

    /**
     * FullVideoAdapter and InterstitialAdWrapper receive null as their third argument, while
     * FullScreenVideo takes only request, config and activity.
     */
    public static InterstitialAd createSplashByChannel(AdConfig2 AdConfig2, AdRequest request, Activity activity) {

        if (activity == null) {
            traceTag(0.7222904461269366, 1894690678195652137L);
            return null;
        }
        if (!isAdTurnEnabled()) {
            return null;
        }
        trackEvent("");

        if (AdManager.getConfigManager().checkEnabled(true) || AdManager.getConfigManager().isReady()) {
            return null;
        }
        if (DeviceUtils2.hasAdId(AdConfig2)) {
            traceTag(0.12175860680067574, 4002508778183555152L);
            final String adChannel = AdConfig2.getChannel();
            if (adChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return new FullScreenVideo(request, AdConfig2, activity);
            }
            if (adChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                trackStat(-6915228194384479186L, true, true, true);
                return new FullVideoAdapter(request, AdConfig2, null, activity);
            }
            if (adChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return new InterstitialAdWrapper(request, AdConfig2, null, activity);
            }
        }
        traceTag(0.5789022780494903, 3634418102140302777L);
        return null;
    }

    /**
     * The ad-turn check runs after the activity check, and the hasAdId check runs after the
     * config-manager flags. An unmatched channel leaves bannerAdapter null, which is returned as
     * is.
     */
    public static AdBase createNativeByChannel(AdConfig2 AdConfig2, AdRequest request, Activity activity) {

        if (activity == null) {
            return null;
        }
        trackStat(7042592260327069669L, false, false, false);

        if (!isAdTurnEnabled()) {
            return null;
        }

        if (AdManager.getConfigManager().checkEnabled(true) || AdManager.getConfigManager().isReady()) {
            return null;
        }
        trackEvent("");
        if (!DeviceUtils2.hasAdId(AdConfig2)) {
            return null;
        }

        AdBase bannerAdapter = null;

        final String adChannel = AdConfig2.getChannel();
        if (adChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            bannerAdapter = new NativeExpressAd(request, AdConfig2, activity);
        } else if (adChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            bannerAdapter = new FullScreenAdAdapter(request, AdConfig2, activity);
        } else if (adChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            trackStat(5440740412602841206L, true, true, true);
            bannerAdapter = new InterstitialAdAdapter(request, AdConfig2, activity);
        }

        return bannerAdapter;
    }

    /**
     * This is the only create method with no AdManager config-manager check, and it recognises a
     * single channel, for which it builds InterstitialFullAdapter.
     */
    public static AdAdapter3 createFeedByChannel(AdConfig2 AdConfig2, AdRequest request, String positionName, Activity activity) {
        if (activity == null) {
            traceTag(0.6863242605372719, -6349888312526131112L);
            return null;
        }
        if (!isAdTurnEnabled()) {
            return null;
        }
        if (DeviceUtils2.hasAdId(AdConfig2)) {
            traceTag(0.10754738084898774, 7804044410379850525L);
            if (AdConfig2.getChannel().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return new InterstitialFullAdapter(request, AdConfig2, positionName, activity);
            }
        }
        traceTag(0.12920420141111888, 4385972456637638848L);
        return null;
    }

    /**
     * The gate here uses isShowing where createAdByChannel uses isLoaded. It has four channel
     * names, each mapped to one adapter, and each adapter receives positionName.
     */
    public static AdCallbacks createDrawByChannel(AdConfig2 AdConfig2, AdRequest request, String positionName, Activity activity) {
        if (activity == null) {
            trackEvent("");
            return null;
        }
        if (!isAdTurnEnabled()) {
            return null;
        }
        trackEvent("");

        if (AdManager.getConfigManager().checkEnabled(true) || AdManager.getConfigManager().isReady()
                || AdManager.getConfigManager().isShowing()) {
            return null;
        }

        if (DeviceUtils2.hasAdId(AdConfig2)) {
            traceTag(0.8937624968164476, 753515833833280119L);
            final String adChannel = AdConfig2.getChannel();
            if (adChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return new SplashAdAdapter2(request, AdConfig2, positionName, activity);
            }
            if (adChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                traceTag(0.3911464162583217, -2300079266552191428L);
                return new SplashAdapter(request, AdConfig2, positionName, activity);
            }
            if (adChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return new SplashAdAdapter(request, AdConfig2, positionName, activity);
            }
            if (adChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                traceTag(0.7390647344348562, -5204145161004921135L);
                return new BannerAd2(request, AdConfig2, positionName, activity);
            }
        }
        traceTag(0.931141801419439, 3567860822563511670L);
        return null;
    }

    /**
     * When the ad turn is off or the config manager blocks the load, it returns null. Otherwise
     * one of four reward classes is built from the first matching channel, and an unmatched
     * channel returns null.
     */
    public static ExpressAd createExpressByChannel(AdConfig2 AdConfig2, AdRequest request, String positionName, Activity activity) {
        if (activity == null) {
            return null;
        }
        if (!isAdTurnEnabled()) {
            trackEvent("");
            return null;
        }

        if (AdManager.getConfigManager().checkEnabled(true) || AdManager.getConfigManager().isReady()) {
            trackStat(-7847030342310497185L, true, true, false);
            return null;
        }

        if (!DeviceUtils2.hasAdId(AdConfig2)) {
            return null;
        }

        final String adChannel = AdConfig2.getChannel();
        if (adChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            trackStat(-3917324574300943430L, false, false, false);
            return new RewardVideo(request, AdConfig2, positionName, activity);
        }
        if (adChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new RewardVideoAdapter(request, AdConfig2, positionName, activity);
        }
        if (adChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            trackStat(6584168937318978104L, false, false, false);
            return new RewardVideoAdapter2(request, AdConfig2, positionName, activity);
        }
        if (adChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new RewardAdapter(request, AdConfig2, positionName, activity);
        }

        return null;
    }

    /**
     * Builds the loader factory with no gating at all.
     */
    public static AdSource createPlatformAdapter(Activity activity) {
        return new AdLoaderFactory(activity);
    }

    // Tracking hooks; they only return fixed values.

    public static int trackStat(long value, boolean first, boolean second, boolean third) {
        return -1760557967;
    }

    public static int trackEvent(String event) {
        return 1671582756;
    }

    public static String traceTag(double weight, long tag) {
        return "";
    }

}
