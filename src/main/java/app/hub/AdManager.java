/*
 * Wraps an ad SDK's per-activity AdSource in static load and readiness calls for six ad kinds:
 * feed, fullscreen, interaction, native feed, splash and rewarded video. Each load*At method first
 * asks the matching canShow* method and starts a load only when no ad is ready yet. It passes a
 * LoadCallback that carries the ad kind, placement id and retry budget. On failure that callback
 * posts its own reload to the shared main-thread Handler after delayMillis, reusing itself so the
 * retry counter persists across attempts. Exceptions in each load*At and canShow* method are
 * caught and dropped.
 */
package app.hub;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import ad.sdk.core.api.AdSource;

import java.lang.ref.WeakReference;

/**
 * 加载广告封装类
 */
public class AdManager {
    /**
     * Shared by every LoadCallback; retries are posted here, so reloadAd runs on the main looper
     * whichever thread reported the error.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Wait between a failed load and its retry, in milliseconds; public and non-final, and onError
     * reads it at posting time, so a changed value applies to retries posted after the change.
     */
    public static long delayMillis = 3000L;

    public static long getDelayMillis() {
        return delayMillis;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * 加载信息流广告
     *
     * @param activity    广告加载用 Activity
     * @param placementId 广告 的ID
     */
    public static void loadFeed(Activity activity, String placementId) {
        // A times of 0 gives the callback no retry budget, so a failure here is not retried.
        loadFeedAt(activity, placementId, 0);
    }

    /**
     * 加载信息流广告
     *
     * @param activity    广告加载用 Activity
     * @param placementId 广告 的ID
     * @param times       失败重试次数
     */
    public static void loadFeedAt(Activity activity, String placementId, int times) {
        try {
            // A null activity skips everything; otherwise a load starts only when canShowFeed
            // reports false, which also covers a missing service or an exception inside the check.
            if (activity != null && !canShowFeed(activity, placementId)) {

                AdSource adService = getAdService(activity);
                // A null placement id becomes an empty string for this load and every retry,
                // although the readiness check above still received the original value.
                String _placementId = placementId != null ? placementId : "";

                if (adService != null) {
                    // The caller's times becomes the callback's maximum retry count; see
                    // LoadCallback for how that budget is spent.
                    adService.loadFeed(_placementId, new LoadCallback(activity, "feed", _placementId, times));
                }
            }
        } catch (Exception e) {
            // 捕获异常，防止广告相关错误导致应用崩溃
            return;
        }
    }


    /**
     * 加载全屏(插屏广告，不包括开屏广告)
     *
     * @param activity    广告加载用 Activity
     * @param placementId 广告 的ID
     */
    public static void loadFullscreen(Activity activity, String placementId) {
        loadFullscreenAt(activity, placementId, 0);
    }

    /**
     * 加载全屏(插屏广告，不包括开屏广告)
     *
     * @param activity    广告加载用 Activity
     * @param placementId 广告 的ID
     * @param times       失败重试次数
     */
    public static void loadFullscreenAt(Activity activity, String placementId, int times) {
        try {
            // Same gate as the feed path: a load starts only when the fullscreen readiness check
            // returns false.
            if (activity != null && !canShowFullscreen(activity, placementId)) {

                String _placementId = placementId != null ? placementId : "";

                AdSource adService = getAdService(activity);
                if (adService != null) {
                    adService.loadFullscreen(_placementId, new LoadCallback(activity, "fullscreen", _placementId, times));
                }
            }
        } catch (Exception e) {
            // 捕获异常，防止广告相关错误导致应用崩溃
        }
    }

    /**
     * 加载插屏广告
     */
    public static void loadInteraction(Activity activity, String placementId) {
        loadInteractionAt(activity, placementId, 0);
    }

    public static void loadInteractionAt(Activity activity, String placementId, int times) {
        try {
            if (activity != null && !canShowInteraction(activity, placementId)) {

                String _placementId = placementId != null ? placementId : "";
                AdSource adService = getAdService(activity);
                if (adService != null) {
                    adService.loadInteraction(_placementId, new LoadCallback(activity, "interaction", _placementId, times));
                }

            }
        } catch (Exception e) {
            // 捕获异常，防止广告相关错误导致应用崩溃
        }
    }


    /**
     * 加载原生模版
     */
    public static void loadNativeFeed(Activity activity, String placementId) {
        loadNativeFeedAt(activity, placementId, 0);
    }

    /**
     * 加载原生模版
     */
    public static void loadNativeFeedAt(Activity activity, String placementId, int times) {
        try {
            // Unlike the other kinds, a null or empty placement id skips native feed loading
            // entirely, so no empty-string substitution is needed below.
            if (activity != null && !TextUtils.isEmpty(placementId) && !canShowNativeFeed(activity, placementId)) {
                AdSource adService = getAdService(activity);
                if (adService != null) {
                    adService.loadNativeFeed(placementId, new LoadCallback(activity, "nativeFeed", placementId, times));
                }
            }
        } catch (Exception e) {
            // 捕获异常，防止广告相关错误导致应用崩溃
            return;
        }
    }

    /**
     * 开屏广告
     *
     */
    public static void loadSplash(Activity activity, String placementId) {
        loadSplashAt(activity, placementId, 0);
    }

    public static void loadSplashAt(Activity activity, String placementId, int times) {
        try {
            if (activity != null) {
                // Splash follows the same rule: a ready splash ad suppresses a new load.
                if (!canShowSplash(activity, placementId)) {
                    String _placementId = placementId != null ? placementId : "";
                    AdSource adService = getAdService(activity);
                    if (adService != null) {
                        adService.loadSplash(_placementId, new LoadCallback(activity, "splash", _placementId, times));
                    }
                }
            }
        } catch (Exception e) {
            // 捕获异常，防止广告相关错误导致应用崩溃
        }
    }

    /**
     * 加载激励视频
     *
     */
    public static void loadVideo(Activity activity, String placementId) {
        loadVideoAt(activity, placementId, 0);
    }

    public static void loadVideoAt(Activity activity, String placementId, int times) {
        try {
            if (activity != null && !canShowVideo(activity, placementId)) {
                String _placementId = placementId != null ? placementId : "";
                AdSource adService = getAdService(activity);
                if (adService != null) {
                    adService.loadVideo(_placementId, new LoadCallback(activity, "video", _placementId, times));
                }
            }
        } catch (Exception e) {
            // 捕获异常，防止广告相关错误导致应用崩溃
        }
    }

    public static AdSource getAdService(Activity activity) {
        // Every load and readiness call goes through here, so the factory's createConfig is asked
        // once for each check and again for each load. A null result makes loads do nothing and
        // checks report false.
        return ad.sdk.core.api.AdManager.getFactory().createConfig(activity);
    }

    /**
     * 是否可以显示信息流广告
     */
    public static boolean canShowFeed(Activity activity, String placementId) {
        try {
            AdSource adService = getAdService(activity);

            // A missing service reads as not ready, so the load path goes ahead and then stops at
            // its own null check.
            if (adService == null) return false;

            return adService.isFeedReady(placementId);
        } catch (Exception e) {
            // 捕获异常，防止广告相关错误导致应用崩溃
            return false;
        }
    }

    /**
     * 是否可以显示全屏广告
     */
    public static boolean canShowFullscreen(Activity activity, String placementId) {
        try {
            AdSource adService = getAdService(activity);

            if (adService == null) return false;

            return adService.isFullscreenReady(placementId);
        } catch (Exception e) {
            // 捕获异常，防止广告相关错误导致应用崩溃
            return false;
        }
    }

    /**
     * 是否可以显示插屏广告
     */
    public static boolean canShowInteraction(Activity activity, String placementId) {
        try {
            AdSource adService = getAdService(activity);

            if (adService == null) return false;

            return adService.isInteractionReady(placementId);
        } catch (Exception e) {
            // 捕获异常，防止广告相关错误导致应用崩溃
            return false;
        }
    }

    /**
     * 是否可以显示原生模版广告
     */
    public static boolean canShowNativeFeed(Activity activity, String placementId) {
        try {
            // This guard mirrors loadNativeFeedAt, so a null activity or empty id is reported as
            // not ready without calling the SDK.
            if (activity == null || TextUtils.isEmpty(placementId)) {
                return false;
            }

            AdSource adService = getAdService(activity);
            return adService != null && adService.isNativeFeedReady(placementId);
        } catch (Exception e) {
            // 捕获异常，防止广告相关错误导致应用崩溃
            return false;
        }
    }

    /**
     * 是否可以显示开屏广告
     */
    public static boolean canShowSplash(Activity activity, String placementId) {
        try {
            AdSource adService = getAdService(activity);

            if (adService == null) return false;

            return adService.isSplashReady(placementId);
        } catch (Exception e) {
            // 捕获异常，防止广告相关错误导致应用崩溃
            return false;
        }
    }


    /**
     * 是否可以显示激励视频广告
     */
    public static boolean canShowVideo(Activity activity, String placementId) {
        try {
            AdSource adService = getAdService(activity);

            if (adService == null) return false;

            return adService.isVideoReady(placementId);
        } catch (Exception e) {
            // 捕获异常，防止广告相关错误导致应用崩溃
            return false;
        }
    }

    /**
     * Retry listener for one load request. count is the number of retries already scheduled and
     * maxCount is the caller's times. The same instance goes back to the SDK on each reload, so
     * both values survive between attempts. The activity is held weakly, so a retry that fires
     * after the activity is collected just stops.
     */
    public static class LoadCallback implements app.ad.listener.LoadCallback {
        public final WeakReference<Activity> activityRef;
        public final String adType;
        public final String placementId;
        /**
         * Starts at zero for each new request; only onError changes it.
         */
        public int count = 0;
        public final int maxCount;

        public LoadCallback(Activity activity, String adType, String placementId, int count) {
            super();
            this.activityRef = new WeakReference(activity);
            this.adType = adType;
            // The constructor's count argument is the retry budget, not a starting count.
            this.maxCount = count;
            this.placementId = placementId;
        }

        /**
         * Nothing is scheduled on success, so the retry chain ends here.
         */
        @Override
        public void onSuccess() {

        }

        @Override
        public void onError(int error, String message) {
            // Example with times 2: the first error finds 0 < 2, so a retry is posted and count
            // becomes 1. The second error finds 1 < 2, posts a retry and count becomes 2. The
            // third error fails 2 < 2. That gives at most two retries and three loads in all; with
            // times 0 no retry happens.
            if (count < maxCount) {

                AdManager.getMainHandler().postDelayed(this::reloadAd, AdManager.getDelayMillis());
                // Raised only when a retry is posted, so errors after the budget is spent change
                // nothing.
                count++;

            }
        }


        private void reloadAd() {
            // If the activity has been collected, this retry is dropped and, since nothing is
            // loaded, no further attempts follow.
            Activity activity = activityRef.get();
            if (activity == null) return;
            AdSource adService = ad.sdk.core.api.AdManager.getFactory().createConfig(activity);
            if (adService == null) return;
            // These strings must match the ones the load*At methods pass; an unrecognised type
            // falls through the switch and loads nothing.
            switch (adType) {
                case "splash":
                    // A reload goes straight to the SDK without the canShow* readiness check the
                    // first load used, and it passes this callback so its counter keeps counting.
                    adService.loadSplash(placementId, this);
                    break;
                case "fullscreen":
                    adService.loadFullscreen(placementId, this);
                    break;
                case "interaction":
                    adService.loadInteraction(placementId, this);
                    break;
                case "feed":
                    adService.loadFeed(placementId, this);
                    break;
                case "nativeFeed":
                    adService.loadNativeFeed(placementId, this);
                    break;
                case "video":
                    adService.loadVideo(placementId, this);
                    break;
            }
        }
    }
}
