package ad.callback;

import ad.sdk.core.api.ExpressAd;

import java.util.Locale;

/**
 * Gives empty bodies for these full-screen ad callbacks, so a subclass overrides only the events
 * it handles and inherits no-op behaviour for the rest.
 */
public abstract class AdCallbackAdapter implements ExpressAd.FullScreenAdListener {
    @Override
    public void onAdShow(String adInfo) {
    }

    @Override
    public void onDownloadFinished() {
    }

    @Override
    public void onInstalled() {
    }

    /**
     * The two-argument onError is a separate overload from the four-argument one below, so
     * overriding one leaves the other's default body in place.
     */
    @Override
    public void onError(int percent, String appName) {
    }

    @Override
    public void onRewardVerify() {
    }

    @Override
    public void onAdVideoBarClick() {

    }

    /**
     * Subclasses that need to react to errors with a code, message and source names must override
     * this.
     */
    @Override
    public void onError(int code, String msg, String fromSource, String toSource) {
        String.format(Locale.getDefault(), "onError:[code=%d,msg=%s,errChannel=%s,backupChannel=%s]", code, msg, fromSource, toSource);
    }

    @Override
    public void onAdClose(String adInfo) {

    }

    @Override
    public void onSkippedVideo() {
    }
}
