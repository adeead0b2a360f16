/*
 * Implements the QfqAdLoader entry points by turning each request into a call on AdLoadHelper, the
 * static app.hub.AdManager, or the SDK ad factory, and relaying results back through anonymous
 * listeners or adapter classes. The AdConfig-based methods first check isInvalid and report a
 * failed response at once. Otherwise they copy config fields into an AdLoadOptions object or into
 * dialog arguments. The parameter-based overloads pass their arguments straight through. cacheAd
 * and isAdCached share one integer ad-type table that maps to matching AdManager load and canShow
 * calls, and the class keeps no state between calls beyond its tag.
 */
package app.ad.loader.impl;

import android.app.Activity;
import android.view.ViewGroup;

import ad.sdk.core.api.AdBase;
import ad.sdk.core.api.AdFactoryContract;
import ad.sdk.core.api.AdInfo;

import app.data.api.model.bean.AdCacheInfo;

import ad.callback.AdListenerBase;
import ad.callback.AdLoadOptions;
import ad.callback.AdResponseListener;
import ad.callback.VideoShowListener;
import ad.callback.VideoStartListener;

import app.callback2.VideoCallbackAdapterE;
import app.callback2.VideoCallbackAdapterF;
import app.callback2.VideoCallbackAdapterD;

import app.hub.AdManager;

import app.ad.loader.helper.AdLoadHelper;

import vch.qqf.common.ad.AdConfig;
import vch.qqf.common.ad.listen.IAdCallback;
import vch.qqf.common.loader.QfqAdLoader;

/**
 * Adapts AdConfig-based and parameter-based requests onto AdLoadHelper, AdManager and the ad factory.
 * Every forwarded callback is null-checked, so callers may pass a null callback.
 */
public class AdLoaderImpl implements QfqAdLoader {


    private final String TAG = this.getClass().getSimpleName();

    @Override
    public void loadFullscreenVideo(AdConfig conf, IAdCallback.IVideoCallback callback) {
        // An invalid config short-circuits: the callback gets onResponse(false, null) once, no
        // options are built, and nothing reaches AdLoadHelper.
        if (conf.isInvalid()) {

            if (callback != null) {
                callback.onResponse(false, null);
            }

            return;
        }
        Activity activity = conf.getActivity();

        // Options take the placement code and orientation from the config, plus two flags read
        // from its auto-cache and auto-backup accessors in that order.
        AdLoadOptions loadOptions = new AdLoadOptions();
        loadOptions.setPlacementId(conf.getAdCode());
        loadOptions.setVertical(conf.isVertical());
        loadOptions.setAllowSkip(conf.isAutoCache());
        loadOptions.setAutoPlay(conf.isAutoBackup());

        // The listener relays show, skip and final response one-to-one, and each relay null-checks
        // the callback, so a null caller callback still lets the load run.
        AdLoadHelper.loadFullScreenVideoInternal(activity, loadOptions, new VideoShowListener() {

            @Override
            public void onVideoShow(String realShowedAdCodeId) {
                if (callback != null) {
                    callback.onVideoShow(realShowedAdCodeId);
                }
            }

            @Override
            public void onVideoSkip() {
                if (callback != null) {
                    callback.onVideoSkip();
                }
            }

            @Override
            public void onResponse(boolean isSuc, String realShowedAdCodeId) {
                if (callback != null) {
                    callback.onResponse(isSuc, realShowedAdCodeId);
                }
            }
        });
    }

    @Override
    public void loadRewardedVideo(AdConfig conf, IAdCallback.IVideoCallback callback) {
        // The validation and option building match loadFullscreenVideo and only the helper entry
        // point differs, so a change to one path usually belongs in both.
        if (conf.isInvalid()) {

            if (callback != null) {
                callback.onResponse(false, null);
            }

            return;
        }
        Activity activity = conf.getActivity();

        AdLoadOptions loadOptions = new AdLoadOptions();
        loadOptions.setPlacementId(conf.getAdCode());
        loadOptions.setVertical(conf.isVertical());
        loadOptions.setAllowSkip(conf.isAutoCache());
        loadOptions.setAutoPlay(conf.isAutoBackup());

        AdLoadHelper.loadRewardedVideoInternal(activity, loadOptions, new VideoShowListener() {

            @Override
            public void onVideoShow(String realShowedAdCodeId) {
                if (callback != null) {
                    callback.onVideoShow(realShowedAdCodeId);
                }
            }

            @Override
            public void onVideoSkip() {
                if (callback != null) {
                    callback.onVideoSkip();
                }
            }

            @Override
            public void onResponse(boolean isSuc, String realShowedAdCodeId) {
                if (callback != null) {
                    callback.onResponse(isSuc, realShowedAdCodeId);
                }
            }
        });
    }


    @Override
    public void loadInteractionFullAd(AdConfig conf, IAdCallback.IInteractionAdCallback callback) {
        // Interaction ads report failure through the single-argument onResponse(false), since this
        // callback type carries no ad code.
        if (conf.isInvalid()) {

            if (callback != null) {
                callback.onResponse(false);
            }

            return;
        }
        Activity activity = conf.getActivity();

        AdLoadOptions loadOptions = new AdLoadOptions();
        loadOptions.setPlacementId(conf.getAdCode());
        // Unlike the video paths, orientation is not set here; the config's container is passed to
        // the helper instead.
        loadOptions.setContainer(conf.getContainer());
        loadOptions.setAllowSkip(conf.isAutoCache());
        loadOptions.setAutoPlay(conf.isAutoBackup());

        // Only show and response events are relayed, because this listener type has no skip event.
        AdLoadHelper.loadFullInteractionAd(activity, loadOptions, new AdResponseListener() {
            @Override
            public void onAdShow() {
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onResponse(boolean isSuc) {
                if (callback != null) {
                    callback.onResponse(isSuc);
                }
            }
        });
    }

    @Override
    public void loadVideo(AdConfig adConfig, IAdCallback.IVideoCallback callback) {
        // The checks run in a fixed priority: mix beats fullscreen and rewarded is the fallback. A
        // config with both the mix and fullscreen flags set goes to loadMixVideo, and one with
        // neither set goes to loadRewardedVideo.
        if (adConfig.isLoadMixVideo()) {
            loadMixVideo(adConfig, callback);
        } else if (adConfig.isLoadFullScreenVideo()) {
            loadFullscreenVideo(adConfig, callback);
        } else {
            loadRewardedVideo(adConfig, callback);
        }
    }

    /**
     * No AdLoadOptions is built on this path; the dialog helpers receive individual config fields
     * instead.
     */
    @Override
    public void loadVideoWithDialog(AdConfig conf, IAdCallback.IVideoCallback callback) {
        if (conf.isInvalid()) {

            if (callback != null) {
                callback.onResponse(false, null);
            }

            return;
        }
        Activity activity = conf.getActivity();

        // One listener is built before the branch, so both dialog types relay to the caller in the
        // same way.
        VideoShowListener videoCallback = new VideoShowListener() {
            @Override
            public void onVideoShow(String realShowedAdCodeId) {
                if (callback != null) {
                    callback.onVideoShow(realShowedAdCodeId);
                }
            }

            @Override
            public void onVideoSkip() {
                if (callback != null) {
                    callback.onVideoSkip();
                }
            }

            @Override
            public void onResponse(boolean isSuc, String realShowedAdCodeId) {
                if (callback != null) {
                    callback.onResponse(isSuc, realShowedAdCodeId);
                }
            }
        };

        // Only the value 1 selects the count dialog; every other dialog type, such as 0 or 2,
        // falls through to the text dialog.
        if (conf.getDialogType() == 1) {
            //数字弹框
            AdLoadHelper.showCountDialog(activity,
                    conf.getAdType(),
                    conf.getAdCode(),
                    conf.getPreDesc(),
                    conf.getNumber(),
                    conf.getUnit(),
                    videoCallback);

        } else {
            //文本视频弹框
            AdLoadHelper.showTextDialog(activity,
                    conf.getAdType(),
                    conf.getAdCode(),
                    conf.getText1(),
                    conf.getText2(),
                    videoCallback);
        }
    }


    @Override
    public boolean isAdCached(Activity activity, int adType, String placementId) {
        // The result starts as false, so an unlisted code such as 2, or any Throwable from
        // AdManager, yields "not cached" rather than an exception.
        boolean hasCached = false;
        try {
            // Codes map to AdManager checks as follows: 0 video, 1 fullscreen, 3 feed, 4 native
            // feed, 5 splash, 6 interaction. cacheAd uses the same table, so adding a code means
            // editing both switches.
            switch (adType) {
                case 0:
                    hasCached = AdManager.canShowVideo(activity, placementId);
                    break;
                case 1:
                    hasCached = AdManager.canShowFullscreen(activity, placementId);
                    break;
                case 3:
                    hasCached = AdManager.canShowFeed(activity, placementId);
                    break;
                case 4:
                    hasCached = AdManager.canShowNativeFeed(activity, placementId);
                    break;
                case 5:
                    hasCached = AdManager.canShowSplash(activity, placementId);
                    break;
                case 6:
                    hasCached = AdManager.canShowInteraction(activity, placementId);
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {

        }

        return hasCached;
    }

    @Override
    public void cacheAd(Activity activity, int adType, final String placementId) {
        // Any Throwable from AdManager is swallowed, so a failed preload is silent and the caller
        // gets no signal from this method.
        try {
            // This switch uses the same code table as isAdCached, and an unlisted code does
            // nothing.
            switch (adType) {
                case 0:
                    AdManager.loadVideo(activity, placementId);

                    break;
                case 1:
                    AdManager.loadFullscreen(activity, placementId);
                    break;
                case 3:
                    AdManager.loadFeed(activity, placementId);
                    break;
                case 4:
                    AdManager.loadNativeFeed(activity, placementId);

                    break;
                case 5:
                    AdManager.loadSplash(activity, placementId);
                    break;
                case 6:
                    AdManager.loadInteraction(activity, placementId);
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {

        }
    }


    /**
     * The message is dropped and only the success flag is forwarded; with a null callback the call
     * does nothing.
     */
    public static void handleVideoResponseD(final QfqVideoCallback callback,
                                          final boolean isSuc,
                                          String msg) {
        if (callback != null) callback.onFinish(isSuc);
    }

    /**
     * This behaves the same as handleVideoResponseD: the message is ignored and only the flag is
     * forwarded.
     */
    public static void handleVideoResponseE(final QfqVideoCallback callback,
                                    final boolean isSuc,
                                    String msg) {

        if (callback != null) callback.onFinish(isSuc);
    }

    /**
     * Like the other two handlers, this one ignores msg and passes only isSuc to onFinish.
     */
    public static void handleVideoResponseF(final QfqVideoCallback callback, final boolean isSuc, final String msg) {

        if (callback != null) callback.onFinish(isSuc);
    }


    @Override
    public void loadVideo(Activity activity,
                          int adType,
                          String placementId,
                          final QfqVideoCallback callback) {
        // The caller's callback is wrapped in VideoCallbackAdapterD, which does the translation to
        // the helper's listener type.
        AdLoadHelper.loadVideoAd(activity, adType, placementId, new VideoCallbackAdapterD(callback));
    }

    @Override
    public void loadVideo(Activity activity,
                          int adType,
                          String placementId,
                          final QfqVideoCallback2 callback) {
        // For the QfqVideoCallback2 variant the adaptation is inline: show maps to onAdShow, and
        // the response keeps only the success flag and drops errMsg.
        AdLoadHelper.loadVideoAd(activity, adType, placementId, new VideoStartListener() {

            @Override
            public void onVideoShow() {
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onResponse(boolean isSuc, String errMsg) {
                if (callback != null) callback.onFinish(isSuc);
            }
        });
    }

    @Override
    public void loadVideoWithDialog(Activity activity,
                                    int adType,
                                    String placementId,
                                    String preDesc,
                                    final int number,
                                    String unit,
                                    final QfqVideoCallback callback) {
        // This count-dialog form wraps the callback in VideoCallbackAdapterE, whereas the AdConfig
        // version relays through an inline listener.
        AdLoadHelper.showCountDialog(activity, adType, placementId,
                preDesc, number, unit, new VideoCallbackAdapterE(callback));
    }

    @Override
    public void loadVideoWithDialog(Activity activity,
                                    int adType,
                                    String placementId,
                                    String text1,
                                    String text2,
                                    final QfqVideoCallback callback) {
        // This text-dialog form wraps the callback in VideoCallbackAdapterF before it reaches
        // AdLoadHelper.showTextDialog.
        AdLoadHelper.showTextDialog(activity, adType, placementId,
                text1, text2, new VideoCallbackAdapterF(callback));
    }


    @Override
    public void loadNativeFeed(Activity activity,
                               int adType,
                               ViewGroup adContainer,
                               String placementId,
                               final QfqFeedCallback callback) {

        // It passes 0 for both width and height; what a zero size means is decided inside
        // AdLoadHelper.loadFeedAdSized.
        loadNativeFeed(activity, adType, adContainer, 0, 0, placementId, callback);
    }

    @Override
    public void loadNativeFeed(Activity activity,
                               int adType,
                               ViewGroup adContainer,
                               int width,
                               int height,
                               String placementId,
                               final QfqFeedCallback callback) {

        // The caller's feed callback goes to the helper unwrapped, unlike loadFeed, which wraps it
        // in an AdListenerBase.
        AdLoadHelper.loadFeedAdSized(activity, adType, adContainer, width, height, placementId, callback);
    }


    @Override
    public void loadFeed(Activity activity,
                         ViewGroup adContainer,
                         String placementId) {

        // A null callback is passed on, which the four-argument overload accepts because its
        // listener null-checks before each relay.
        loadFeed(activity, adContainer, placementId, null);
    }

    @Override
    public void loadFeed(Activity activity,
                         ViewGroup adContainer,
                         String placementId,
                         final QfqFeedCallback callback) {

        // The super calls run first, so AdListenerBase's own show and error handling happens
        // before the caller hears of the event; errors reach the caller as onAdError with the code
        // and message unchanged.
        AdLoadHelper.loadFeedAd(activity, adContainer, placementId, new AdListenerBase() {

            @Override
            public void onAdShow() {
                super.onAdShow();

                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onError(int error, String msg) {
                super.onError(error, msg);

                if (callback != null) {
                    callback.onAdError(error, msg);
                }
            }
        });
    }

    @Override
    public void loadFeed(Activity activity,
                         ViewGroup adContainer,
                         int adType,
                         String placementId,
                         final QfqFeedCallback callback) {

        // It builds the same relaying listener as the four-argument loadFeed and passes the same
        // arguments to AdLoadHelper.loadFeedAd.
        AdLoadHelper.loadFeedAd(activity, adContainer, placementId, new AdListenerBase() {

            @Override
            public void onAdShow() {
                super.onAdShow();

                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onError(int error, String msg) {
                super.onError(error, msg);

                if (callback != null) {
                    callback.onAdError(error, msg);
                }
            }
        });
    }


    @Override
    public void loadInteraction(Activity activity,
                                int adType,
                                String placementId,
                                final QfqInteractionCallback listener) {

        // Dismiss and error both end in onFinish, so the listener cannot tell a closed ad from a
        // failed one, and clicks are not relayed.
        AdLoadHelper.loadInteractionAd(activity,
                adType,
                placementId, true, new AdBase.InterstitialAdListener() {

                    @Override
                    public void onAdShow() {
                        if (listener != null) {
                            listener.onAdShow();
                        }
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onDismiss() {
                        if (listener != null) {
                            listener.onFinish();
                        }
                    }

                    @Override
                    public void onError(int error, String msg) {
                        if (listener != null) listener.onFinish();
                    }
                });
    }

    @Override
    public void loadSplash(Activity activity,
                           ViewGroup container,
                           String placementId,
                           final QfqSplashGoCallback listener) {
        // The splash listener goes straight to the helper without a wrapper, so any null handling
        // for it happens there.
        AdLoadHelper.loadSplashAd(activity, container, placementId, listener);
    }

    @Override
    public void loadMixVideo(AdConfig conf, IAdCallback.IVideoCallback callback) {
        // This is the same invalid-config short-circuit the other AdConfig loaders use.
        if (conf.isInvalid()) {

            if (callback != null) {
                callback.onResponse(false, null);
            }

            return;
        }
        String msg = "loadMixVideo:" + conf.getAdCode();
        Activity activity = conf.getActivity();

        // The SDK AdManager is named in full because app.hub.AdManager already holds the short
        // name; its factory builds one source from the primary and secondary ad codes.
        AdFactoryContract adManager = ad.sdk.core.api.AdManager.getFactory();
        AdInfo adInfo = adManager.createAdSource(activity, conf.getAdCode(), conf.getAdCode2());

        // A null source from the factory is reported as a plain failure with a null code, the same
        // as an invalid config.
        if (adInfo == null) {

            if (callback != null) {
                callback.onResponse(false, null);
            }
            return;
        }

        // Success is reported only on close: onAdClose sends onResponse(true, real shown code) and
        // onError sends onResponse(false, null). Show, click and skip map to onVideoShow,
        // onAdVideoBarClick and onVideoSkip.
        AdInfo.LoadListener adLoadListener = new AdInfo.LoadListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onResponse(false, null);
                }
            }

            @Override
            public void onAdShow(String codeId) {
                if (callback != null) {
                    callback.onVideoShow(codeId);
                }
            }


            @Override
            public void onAdClose(AdCacheInfo info) {
                if (callback != null) {
                    callback.onResponse(true, info.getRealShowAdCodeId());
                }
            }

            @Override
            public void onClick() {
                if (callback != null) {
                    callback.onAdVideoBarClick();
                }
            }

            @Override
            public void onSkippedVideo() {
                if (callback != null) {
                    callback.onVideoSkip();
                }
            }
        };

        // The config's auto-cache flag is handed to load as its second argument, together with the
        // listener built above.
        boolean autoCache = conf.isAutoCache();
        adInfo.load(adLoadListener, autoCache);
    }

    @Override
    public void cacheMixVideo(Activity activity,
                              String videoPlacementId,
                              String fullPlacementId) {
        // Fullscreen is requested before video, and unlike cacheAd there is no try/catch, so a
        // Throwable from the first call propagates and the second call never runs.
        AdManager.loadFullscreen(activity, fullPlacementId);
        AdManager.loadVideo(activity, videoPlacementId);
    }

    @Override
    public void loadMobadCpuAd(Activity activity,
                               ViewGroup container,
                               String placementId,
                               final QfqCpuAdCallback callback) {
        // CPU-ad loading is handed to AdLoadHelper.loadCpuAdDefault with the callback passed
        // through unwrapped.
        AdLoadHelper.loadCpuAdDefault(activity, container, placementId, callback);
    }

}
