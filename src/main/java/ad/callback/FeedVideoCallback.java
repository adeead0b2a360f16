/*
 * Base video ad callback in which the show, bar click and skip handlers call one static helper and
 * drop its fixed value, while error and close do nothing.
 */
package ad.callback;

import ad.sdk.core.api.InterstitialAd;

/**
 * 视频广告回调
 */
public abstract class FeedVideoCallback implements InterstitialAd.InterstitialAdCallback {

    @Override
    public void onAdShow(String s) {
        constantFloat();
    }

    @Override
    public void onAdVideoBarClick() {
        constantFloat();
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onSkippedVideo() {
        constantFloat();
    }

    /**
     * Takes no input, so every call yields the same value.
     */
    public static float constantFloat() {
        return 0.8290254F;
    }

    @Override
    public void onAdClose(String s) {

    }
}
