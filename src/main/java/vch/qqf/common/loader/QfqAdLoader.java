/*
 * Ad requests the framework makes of the app, in two styles. One style takes an AdConfig and
 * answers through IAdCallback; the other takes the activity, ad type and placement id as separate
 * arguments and answers through the nested callback interfaces. Every method returns void except
 * isAdCached, so results arrive only through callbacks, and the feed overload without a callback
 * reports nothing back.
 */
package vch.qqf.common.loader;

import android.app.Activity;
import android.view.ViewGroup;

import vch.qqf.common.ad.AdConfig;
import vch.qqf.common.ad.listen.IAdCallback;

/**
 * Ad loading, supplied by the app (AdLoaderImpl, handed over in QfqSdkInfo.setQfqAdLoader). Ad
 * types: 0 rewarded video, 1 full-screen video, 3 feed, 4 native feed, 5 splash, 6 interaction.
 */
public interface QfqAdLoader {

    /**
     * conf can be checked with AdConfig.isInvalid first: a null or finishing activity, or an empty
     * adCode, cannot be served.
     */
    void loadFullscreenVideo(AdConfig conf, IAdCallback.IVideoCallback callback);

    void loadRewardedVideo(AdConfig conf, IAdCallback.IVideoCallback callback);

    void loadInteractionFullAd(AdConfig conf, IAdCallback.IInteractionAdCallback callback);

    void loadVideo(AdConfig conf, IAdCallback.IVideoCallback callback);

    /**
     * conf.dialogType chooses between the same two dialogs that the placement-based
     * loadVideoWithDialog overloads below ask for through their arguments.
     */
    void loadVideoWithDialog(AdConfig conf, IAdCallback.IVideoCallback callback);

    void loadMixVideo(AdConfig conf, IAdCallback.IVideoCallback callback);

    boolean isAdCached(Activity activity, int adType, String placementId);

    void cacheAd(Activity activity, int adType, String placementId);

    void cacheMixVideo(Activity activity, String videoPlacementId, String fullPlacementId);

    /**
     * This and the next overload differ only in callback type, so a call passing a bare null
     * literal as callback is ambiguous and does not compile.
     */
    void loadVideo(Activity activity, int adType, String placementId, QfqVideoCallback callback);

    void loadVideo(Activity activity, int adType, String placementId, QfqVideoCallback2 callback);

    /**
     * preDesc, number and unit fill the count dialog; the overload below fills the text dialog
     * from text1 and text2 instead.
     */
    void loadVideoWithDialog(Activity activity, int adType, String placementId, String preDesc,
                             int number, String unit, QfqVideoCallback callback);

    void loadVideoWithDialog(Activity activity, int adType, String placementId, String text1,
                             String text2, QfqVideoCallback callback);

    void loadNativeFeed(Activity activity, int adType, ViewGroup adContainer, String placementId,
                        QfqFeedCallback callback);

    void loadNativeFeed(Activity activity, int adType, ViewGroup adContainer, int width, int height,
                        String placementId, QfqFeedCallback callback);

    void loadFeed(Activity activity, ViewGroup adContainer, String placementId);

    void loadFeed(Activity activity, ViewGroup adContainer, String placementId, QfqFeedCallback callback);

    void loadFeed(Activity activity, ViewGroup adContainer, int adType, String placementId,
                  QfqFeedCallback callback);

    void loadInteraction(Activity activity, int adType, String placementId, QfqInteractionCallback listener);

    void loadSplash(Activity activity, ViewGroup container, String placementId, QfqSplashGoCallback listener);

    void loadMobadCpuAd(Activity activity, ViewGroup container, String placementId, QfqCpuAdCallback callback);

    interface QfqVideoCallback {

        void onFinish(boolean isSuccess);
    }

    interface QfqVideoCallback2 {

        void onAdShow();

        void onFinish(boolean isSuccess);
    }

    interface QfqFeedCallback {

        void onAdShow();

        void onAdError(int code, String message);
    }

    /**
     * A feed callback that also gets the shown ad object and the user's dislike.
     */
    interface QfqNativeFeedCallback extends QfqFeedCallback {

        /**
         * This overload sits beside the inherited no-argument onAdShow, so an implementation must
         * supply both.
         */
        void onAdShow(Object ad);

        void onDislike();
    }

    interface QfqInteractionCallback {

        void onAdShow();

        void onFinish();
    }

    interface QfqSplashGoCallback {

        void onError();

        void onClick();

        void onClose();
    }

    interface QfqCpuAdCallback {

        void onAdError(int code, String message);

        void onAdShow();
    }
}
