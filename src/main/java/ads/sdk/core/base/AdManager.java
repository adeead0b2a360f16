package ads.sdk.core.base;

import android.app.Application;
import android.content.Context;

import platform.sdk.base.entry.AppConfig;

/**
 * Entry the home host uses to start the ad platform with an app key (BaseHomeActivity, when a
 * subclass turns shouldInitAnalytics on): the platform is started through its own entry.
 */
public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey) {
        ad.sdk.core.api.AdManager.init((Application) context.getApplicationContext(),
                new AppConfig.Builder().setAppId(appKey).build(), null);
    }
}
