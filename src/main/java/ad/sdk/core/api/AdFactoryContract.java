package ad.sdk.core.api;

import android.app.Activity;

import app.data.api.model.bean.AdRequest;

/**
 * 按广告位配置的渠道创建各类广告对象。
 */
public interface AdFactoryContract {

    AdInfo createAdSource(Activity activity, String key, String channelTag);

    AdSource createConfig(Activity activity);

    InterstitialAd createInterstitialAd(AdRequest params, Activity activity);

    AdAdapter3 createSplashAd(AdRequest params, Activity activity);

    InterstitialAd createBannerAd(AdRequest params, Activity activity);

    AdBase createNativeAd(AdRequest params, Activity activity);

    AdBase createExpressAd(AdRequest params, Activity activity);

    ExpressAd createCustomAd(AdRequest params, Activity activity);

    ExpressAd loadFullScreenAd(AdRequest params, String errChannel, String adTag, Activity activity);

    AdLoader createFeedVideoAd(AdRequest params, Activity activity);

    AdProvider createNativeVideoAd(AdRequest params, Activity activity);

    AdProvider createDrawVideoAd(AdRequest params, Activity activity);

    AdAdapter2 createDrawAd(AdRequest params, Activity activity);

    AdCallbacks createRewardAd(AdRequest params, Activity activity);

    AdCallbacks loadRewardVideo(AdRequest params, String adTag, Activity activity);
}
