/*
 * Forwards both requests to the AdManager singleton. Each switch is read fresh on every call, so
 * it follows config reloads. isAppOpen returns the same value as isAdAvailable and
 * isReviewTemplate returns its opposite. Before the ad config loads, ads therefore count as off
 * and the review template is in force.
 */
package app.sensors.preset;

import ad.core.AdManager;

import app.ads.sdk.AdSdkManager;
import app.config2.AdConfigCache;
import app.data.api.model.bean.AdConfig3;
import app.data.api.model.bean.AdTemplate;
import app.home2.ApiUrls;
import app.settings.RemoteSettings;

import org.json.JSONObject;

/**
 * AdApi over the ad.core.AdManager client; a null url means the main API base. The switches are
 * read from the ad config (AdSdkManager) and the remote settings (AdConfigCache).
 */
public class AdApiImpl implements AdApi {

    @Override
    public void submitAd(String url, String path, JSONObject params, Listener listener) {
        // Only null is replaced. An empty url is passed on as it is.
        AdManager.getInstance().submitAd(url == null ? ApiUrls.getApiBaseUrl() : url, path, params, listener);
    }

    @Override
    public void fetchAd(String url, String path, JSONObject params, Listener listener) {
        AdManager.getInstance().fetchAd(url == null ? ApiUrls.getApiBaseUrl() : url, path, params, listener);
    }

    @Override
    public boolean isAdAvailable() {
        AdConfig3.AdConfigModel config = AdSdkManager.getInstance().getAdConfig();
        // Only an off value of 0 counts as available, and a missing config counts as off.
        return config != null && config.getOff() == 0;
    }

    @Override
    public boolean isAppOpen() {
        return isAdAvailable();
    }

    @Override
    public boolean isEnabled() {
        // sdkConfig is checked for null before its switch is read. Without it, a call made before
        // the SDK is configured reads false.
        return AdSdkManager.getInstance().sdkConfig != null && AdSdkManager.getInstance().sdkConfig.isEnabled();
    }

    @Override
    public boolean isSplashEnabled() {
        RemoteSettings settings = AdConfigCache.getConfig();
        // Missing remote settings read as false.
        return settings != null && settings.isOpenModuleSplash();
    }

    @Override
    public boolean isBackgroundSplashEnabled() {
        RemoteSettings settings = AdConfigCache.getConfig();
        return settings != null && settings.isOpenSplash2();
    }

    @Override
    public boolean isReviewTemplate() {
        // For example, a loaded config with off 1 makes isAdAvailable false, so this returns true.
        return !isAdAvailable();
    }

    @Override
    public AdTemplate getAdTemplate() {
        AdConfig3.AdConfigModel config = AdSdkManager.getInstance().getAdConfig();
        // Null until the ad config loads.
        return config == null ? null : config.getTemplate();
    }
}
