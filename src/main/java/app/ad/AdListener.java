/*
 * Abstract base for interstitial ad callbacks: video-bar clicks and skips do nothing, while show,
 * close and error events format a message from their arguments; subclasses override only what they
 * need.
 */
package app.ad;

import ad.sdk.core.api.InterstitialAd;

/**
 * 广告事件回调
 */
public abstract class AdListener implements InterstitialAd.InterstitialAdCallback {
    @Override
    public void onAdVideoBarClick() {
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onAdShow(String codeId) {
        String.format("onAdShow:[ecpm=%s]", codeId);
    }

    @Override
    public void onAdClose(String codeId) {
        String.format("onAdClose:[codeId=%s]", codeId);
    }

    @Override
    public void onError(int errorCode, String msg) {
        String.format("onError:[code=%d,msg=%s]", errorCode, msg);
    }
}
