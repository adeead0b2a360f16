package app.sensors.preset;

import ad.core.api.NetworkClient;

import app.data.api.model.bean.AdTemplate;

/**
 * The backend-API service: submitAd (POST) and fetchAd (GET) of ad.core.api.NetworkClient, plus
 * the switches the ad config sets. Reached through ServiceLocator.getAdApi().
 */
public interface AdApi extends NetworkClient {

    static AdApi getInstance() {
        return ServiceLocator.getAdApi();
    }

    /** The ad config is loaded and its ads are not switched off. */
    boolean isAdAvailable();

    /** The app is open to the ad module (the QFQ SDK is told so); the same switch as isAdAvailable. */
    boolean isAppOpen();

    /** The SDK config turns the ad host screen on. */
    boolean isEnabled();

    /** The remote settings show the splash over module pages. */
    boolean isSplashEnabled();

    /** The remote settings show a splash when the app comes back to the foreground. */
    boolean isBackgroundSplashEnabled();

    /** No ads are served (store-review build), so the default navigation is used. */
    boolean isReviewTemplate();

    AdTemplate getAdTemplate();

    /** One type with NetworkClient.Listener: onResponse(JSONObject), onErrorResponse(String). */
    interface ResponseCallback extends NetworkClient.Listener {
    }
}
