/*
 * Ad operations driven by a request builder: showing reports through an AdCallback, while loading
 * and closing report through a VideoCallback.
 */
package app.service2;

import ad.AdRequestBuilder;
import ad.listener2.AdCallback;
import ad.listener2.VideoCallback;

public interface AdHandler {

    void showAd(AdRequestBuilder builder, AdCallback callback);

    void loadAd(AdRequestBuilder builder, VideoCallback videoCallback);

    void closeAd(AdRequestBuilder builder, VideoCallback videoCallback);

}
