/*
 * Implements AdFactoryContract by forwarding each call to one static AdFactory loader and
 * returning that loader's result, without keeping any state between calls. The contract's method
 * names do not decide which loader runs; the mapping is fixed here. For example, createSplashAd
 * returns whatever AdFactory.loadFeed builds, and createBannerAd uses AdFactory.loadSplash. Only
 * loadFullScreenAd and loadRewardVideo change the request before they delegate: both write fields
 * onto the passed AdRequest first.
 */
package ads.splash;

import android.app.Activity;

import ad.sdk.core.api.AdAdapter2;
import ad.sdk.core.api.AdAdapter3;
import ad.sdk.core.api.AdBase;
import ad.sdk.core.api.AdCallbacks;
import ad.sdk.core.api.AdFactoryContract;
import ad.sdk.core.api.AdInfo;
import ad.sdk.core.api.AdLoader;
import ad.sdk.core.api.AdProvider;
import ad.sdk.core.api.AdSource;
import ad.sdk.core.api.ExpressAd;
import ad.sdk.core.api.InterstitialAd;

import app.ad.util.AdFactory;

import app.data.api.model.bean.AdRequest;

public class AdFactoryDelegate implements AdFactoryContract {

    @Override
    public AdInfo createAdSource(Activity activity, String key, String channelTag) {
        return AdFactory.createAdInfo(activity, key, channelTag);
    }

    @Override
    public AdSource createConfig(Activity activity) {
        return AdFactory.createPlatformAdapter(activity);
    }

    @Override
    public InterstitialAd createInterstitialAd(AdRequest params, Activity activity) {
        return AdFactory.loadSplashDirect(params, activity);
    }

    @Override
    public AdAdapter3 createSplashAd(AdRequest params, Activity activity) {
        return AdFactory.loadFeed(params, activity);
    }

    @Override
    public InterstitialAd createBannerAd(AdRequest params, Activity activity) {
        return AdFactory.loadSplash(params, activity);
    }

    @Override
    public AdBase createNativeAd(AdRequest params, Activity activity) {
        return AdFactory.loadNative(params, activity);
    }

    @Override
    public AdBase createExpressAd(AdRequest params, Activity activity) {
        return AdFactory.loadNativeDirect(params, activity);
    }

    @Override
    public ExpressAd createCustomAd(AdRequest params, Activity activity) {
        return AdFactory.loadExpressDirect(params, activity);
    }

    @Override
    public ExpressAd loadFullScreenAd(AdRequest params, String errChannel, String adTag, Activity activity) {
        // AdFactory.loadExpress has no error-channel argument, so param 1 and the error channel
        // both travel into it on the request itself. Only adTag and the activity are passed
        // alongside the request.
        params.setParam(1);
        params.setErrChannel(errChannel);
        return AdFactory.loadExpress(params, adTag, activity);
    }

    @Override
    public AdLoader createFeedVideoAd(AdRequest params, Activity activity) {
        return AdFactory.loadReward(params, activity);
    }

    @Override
    public AdProvider createNativeVideoAd(AdRequest params, Activity activity) {
        return AdFactory.loadBanner(params, activity);
    }

    @Override
    public AdProvider createDrawVideoAd(AdRequest params, Activity activity) {
        return AdFactory.loadInterstitial(params, activity);
    }

    @Override
    public AdAdapter2 createDrawAd(AdRequest params, Activity activity) {
        return AdFactory.loadAdapter(params, activity);
    }

    @Override
    public AdCallbacks createRewardAd(AdRequest params, Activity activity) {
        return AdFactory.loadDrawDirect(params, activity);
    }

    @Override
    public AdCallbacks loadRewardVideo(AdRequest params, String adTag, Activity activity) {
        // This sets the same param 1 as loadFullScreenAd but leaves the error channel untouched.
        // adTag reaches AdFactory.loadDraw as its own argument.
        params.setParam(1);
        return AdFactory.loadDraw(params, adTag, activity);
    }

}
