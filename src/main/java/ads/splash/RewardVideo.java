/*
 * Shows a rewarded video ad through TTRewardVideoAd and reports its lifecycle, reward result and
 * app-download progress to a FullScreenAdListener. show() builds a request with code 4, then takes
 * an ad held by AdVideoLoader or loads one. Failures carry error code 2400, and both paths end in
 * bindRewardListener. That method optionally attaches a RewardTipsDialog, installs the interaction
 * and download listeners, then shows the ad on the UI thread. Download callbacks resolve package
 * and app names through lookupPackageName and lookupAppName, which share the packageName, appName
 * and packageInfo caches on this instance.
 */
package ads.splash;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import app.StringDecoder;
import ad.sdk.core.api.ExpressAd;
import app.ad.listener.RewardAdListener;
import app.ads.sdk.AdSdkManager;
import ads.selection.AdVideoLoader;
import ads.selection.DeviceUtils2;
import ads.selection.RewardTipsDialog;
import app.data.api.model.bean.AdConfig2;
import app.data.api.model.bean.AdConfig3;
import app.data.api.model.bean.AdFactory;
import app.data.api.model.bean.AdRequest;
import app.data.api.model.bean.AdTemplate;

/**
 * 激励视频广告.
 */
public class RewardVideo extends AdSession implements ExpressAd {

    /**
     * Caches the package name resolved from a downloaded file. Once it is non-empty,
     * lookupPackageName returns it without querying again.
     */
    public String packageName = null;

    /**
     * Caches the resolved app label, or the default name used as a fallback. Once it is non-empty,
     * lookupAppName stops querying.
     */
    public String appName = null;

    /**
     * Shared by both lookups: whichever runs first fills it, and the other reuses it. It stays
     * null, and is retried on the next lookup, when archive parsing finds nothing.
     */
    public PackageInfo packageInfo = null;

    /**
     * Non-null only after bindRewardListener decided to attach the tips dialog. Every listener
     * callback checks it before forwarding.
     */
    public RewardTipsDialog tipsHelper;

    /**
     * Set from AdVideoLoader.takeRewardAd or by the load callback. bindRewardListener dereferences
     * it unchecked, so it must be set first.
     */
    public TTRewardVideoAd rewardAd;

    /**
     * Unlike the full-screen session, this constructor also passes an ad id through to the base
     * session.
     */
    public RewardVideo(AdRequest parameter,
                       AdConfig2 source,
                       String adId,
                       Activity activity) {
        super(parameter, source, adId, activity, true);
        logValue(-2134510318, 0.7755802F, "");
        logValue(1598291702, 0.56344455F, "");
    }

    /**
     * 请求广告
     *
     * @param callback 广告回调接口.
     */
    @Override
    public void show(@NonNull final FullScreenAdListener callback) {
        // With no ad manager the caller gets error 2400, together with the source channel and
        // getExtra(), and nothing is requested.
        if (AdSdkManager.getInstance().getAdManager() == null) {
            traceValue(137514404, 0.79319125F, "");
            callback.onError(2400,
                    StringDecoder.decode(new byte[]{}, new byte[]{}), getSource().getChannel(), getExtra());
            return;
        }
        traceValue(-768168510, 0.97306967F, "");
        // 创建广告参数
        this.request = AdFactory.create(this.params, 4, getSource());
        // 获取广告
        this.rewardAd = AdVideoLoader.getInstance().takeRewardAd(getSource());
        logValue(468266094, 0.14657295F, "");

        // A held ad is bound and shown immediately. Only when none is held does the session call
        // scheduleDismiss and start a load with code 4.
        if (this.rewardAd != null) {
            bindRewardListener(callback);
        } else {
            scheduleDismiss();
            logValue();
            // 加载广告.
            AdVideoLoader.getInstance().loadAd(this.params, getSource(), 4, new RewardAdListener() {
                @Override
                public void onError(int error, String msg) {
                    // adLoader may be null, so it is only cancelled when present.
                    if (adLoader != null) {
                        setFlag("", 0.10608773396208426, false, 0.86835754F);
                        adLoader.cancel();
                    }

                    reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}), msg);

                    setFlag("", 0.2771755188199657, true, 0.18502879F);
                    // The SDK's message is forwarded, but its numeric error is replaced by 2400,
                    // and the channel and extra are added.
                    callback.onError(2400, msg, getSource().getChannel(), getExtra());
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
                    // Stored before binding, because bindRewardListener reads rewardAd from the
                    // field.
                    rewardAd = rewardVideoAd;
                    checkFlag("");
                    bindRewardCallback(RewardVideo.this, callback);
                }

                public static boolean setFlag(String param0, double param1, boolean param2, float param3) {
                    return false;
                }

                public static boolean checkFlag(String param) {
                    return true;
                }
            });
        }
        logValue(796115751, 0.49248648F, "");
    }

    /**
     * The preload flag is ignored; this overload just runs the normal show path.
     */
    @Override
    public void show(@NonNull FullScreenAdListener callback, boolean preload) {
        show(callback);
        logValue(-873224338, 0.65994185F, "");
    }

    public final void bindRewardListener(@NonNull final FullScreenAdListener callback) {
        // The tips dialog is created and attached only when the config, its template and a
        // matching getShowRewardVideoTips value all line up. Otherwise tipsHelper keeps its
        // previous value, which is null on the first bind.
        AdConfig3.AdConfigModel adConfig = AdSdkManager.getInstance().getAdConfig();
        if (null != adConfig) {
            logValue(1041745591, 0.95785904F, "");
            AdTemplate template = adConfig.getTemplate();
            if (template != null
                    && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(template.getShowRewardVideoTips())) {
                this.tipsHelper = new RewardTipsDialog();
                logValue();
                this.tipsHelper.attach(getActivity());
            }
        }
        logValue();
        this.rewardAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdClose() {
                // On close the order is cancel, report, notify the callback, start a fresh code-4
                // load with no listener, and finally tell the tips dialog.
                if (adLoader != null) {
                    adLoader.cancel();
                }
                trackValue();
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                callback.onAdClose(null);
                trackValue();
                AdVideoLoader.getInstance().loadAd(params, getSource(), 4, null);
                if (tipsHelper != null) {
                    tipsHelper.onAdClose();
                }
                trackValue();
            }

            @Override
            public void onSkippedVideo() {
                // A skip notifies the callback and the tips dialog but does not cancel adLoader or
                // reload.
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                trackValue();
                callback.onSkippedVideo();
                if (tipsHelper != null) {
                    tipsHelper.onSkippedVideo();
                }
                trackValue();
            }

            @Override
            public void onVideoError() {
                // A playback error is reported to the caller as error 2400 with channel and extra,
                // the same shape as a load failure.
                if (adLoader != null) {
                    trackValue();
                    adLoader.cancel();
                }
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                trackValue();
                callback.onError(2400,
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        getSource().getChannel(), getExtra());
                if (tipsHelper != null) {
                    tipsHelper.onVideoError();
                }
                trackValue();
            }

            @Override
            public void onAdShow() {
                // The caller is told of the show before adLoader is cancelled and reportError
                // records channel and code 4.
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                trackValue();
                callback.onAdShow(null);
                if (adLoader != null) {
                    adLoader.cancel();
                }
                trackValue();
                reportError(getSource().getChannel(), 4);
                if (tipsHelper != null) {
                    tipsHelper.onAdShow();
                }
            }

            @Override
            public void onAdVideoBarClick() {
                // Clicks are reported and forwarded but not passed to the tips dialog.
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                callback.onAdVideoBarClick();
                trackValue();
            }

            @Override
            public void onVideoComplete() {
                // Completion is only reported; the reward decision comes from onRewardVerify.
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                trackValue();
            }

            @Override
            public void onRewardVerify(boolean isRewardValid, int rewardCode, String rewardName, int code, String msg) {
                // The reward name is always reported. The callback hears of the reward only when
                // isRewardValid is true, and rewardCode, code and msg are not used.
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), rewardName);
                trackValue();
                if (isRewardValid) {
                    callback.onRewardVerify();
                }
                trackValue();
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardCode, Bundle extraData) {
            }

            public static double trackValue() {
                return 0.912364029991474;
            }
        });
        traceValue(1467142743, 0.77628076F, "");

        // The download listener reports failure, completion and install. Idle, active and paused
        // progress produce no output.
        this.rewardAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currentBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currentBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currentBytes, String fileName, String appName) {
                // Failure uses the two-argument onError, so the channel and extra sent on other
                // errors are absent here.
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName, appName));
                recordDownload("", 842926971, -8676367177883139013L);
                callback.onError(2400,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                // The file name is resolved into a package name and an app label before
                // formatting. Because both lookups cache, the first file processed fixes the names
                // used by later events.
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName,
                        lookupPackageName(fileName), lookupAppName(fileName, appName)));
                recordDownload("", 2032375076, 1369476166646206955L);
                callback.onDownloadFinished();
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                // Install events reuse the same lookups, so they normally return the names already
                // cached by onDownloadFinished.
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName,
                        lookupPackageName(fileName), lookupAppName(fileName, appName)));
                recordDownload("", 139633709, -3660535692147252395L);
                callback.onInstalled();
            }

            public static float recordDownload(String param0, int param1, long param2) {
                return 0.8027079F;
            }
        });
        // The show is posted through runOnUiThread after both listeners are set, so neither the
        // show event nor download events are missed.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rewardAd.showRewardVideoAd(getActivity());
                logValue(0.5212722062553578);
            }

            public static void logValue(double param) {
                // 不执行实际功能
            }
        });
        logValue();
    }

    /**
     * 获取软件名称
     *
     * @param packageName 包名
     * @param defaultName 默认名称.
     * @return 软件名称
     */
    public final String lookupAppName(String packageName, String defaultName) {
        // Callers pass the download's file name as packageName. Any exception stores defaultName
        // and returns it, so the fallback is cached just like a real label.
        try {
            // Work happens only while the cache is empty. For example, if the first call gets
            // defaultName "Game" and no archive info is found, appName becomes "Game", and a later
            // call with "Other" still returns "Game".
            if (DeviceUtils2.isNullOrEmpty(this.appName)) {
                this.logValue(-1993263897, 0.35976058F, "");
                // 先查询包信息.
                if (this.packageInfo == null) {
                    // Fetched only when the other lookup has not already filled it.
                    this.packageInfo = DeviceUtils2.getArchivePackageInfo(AdSdkManager.getInstance().getContext(), packageName);
                }
                this.logValue();

                // 解析名称.
                if (this.packageInfo != null) {
                    PackageManager pm = AdSdkManager.getInstance().getContext().getPackageManager();
                    this.logValue();

                    // The label comes from the shared PackageManager, read from the archive's
                    // applicationInfo.
                    this.appName = String.valueOf(pm.getApplicationLabel(packageInfo.applicationInfo));
                }
                this.traceValue(-553461752, 0.18418974F, "");

                // An empty label falls back to defaultName.
                if (DeviceUtils2.isNullOrEmpty(this.appName)) {
                    this.appName = defaultName;
                }
            }
        } catch (Exception e) {
            this.appName = defaultName;
            return this.appName;
        }
        this.traceValue(1528825865, 0.43742436F, "");

        return this.appName;
    }

    /**
     * 获取软件包名称.
     *
     * @param packageName 包名
     * @return 包名
     */
    public final String lookupPackageName(String packageName) {
        // Unlike lookupAppName, an exception here is swallowed and whatever packageName already
        // holds is returned, which may still be null.
        try {
            // Once cached, the value is returned for every later file. For example, after the
            // first archive yields "x.y", a second file's call returns "x.y" without parsing it.
            if (DeviceUtils2.isNullOrEmpty(this.packageName)) {
                this.traceValue(162402580, 0.31730264F, "");

                // 先查询包信息.
                if (this.packageInfo == null) {
                    this.packageInfo = DeviceUtils2.getArchivePackageInfo(AdSdkManager.getInstance().getContext(), packageName);
                }

                // 解析包名.
                if (null != this.packageInfo) {
                    // Copies the name straight from the archive's PackageInfo.
                    this.packageName = this.packageInfo.packageName;
                }
                this.logValue(486149260, 0.28449625F, "");

                // When no name was found, a fixed decoded fallback is stored, which also stops
                // further lookups.
                if (DeviceUtils2.isNullOrEmpty(this.packageName)) {
                    this.packageName = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
        } catch (Exception e) {
            this.logValue();
        }
        this.logValue(-1384811268, 0.26721525F, "");

        return this.packageName;
    }

    /**
     * This static bridge returns the current ad, which is null until a take or load succeeds.
     */
    public static TTRewardVideoAd getRewardAd(RewardVideo video) {
        return video.rewardAd;
    }

    /**
     * Assigns the ad and returns it unchanged.
     */
    public static TTRewardVideoAd setRewardAd(RewardVideo video, TTRewardVideoAd ad) {
        video.rewardAd = ad;
        return ad;
    }

    /**
     * The load listener uses this to bind and show after storing the loaded ad.
     */
    public static void bindRewardCallback(RewardVideo video, FullScreenAdListener callback) {
        video.bindRewardListener(callback);
    }

    /**
     * Returns null when the config did not call for the tips dialog.
     */
    public static RewardTipsDialog getTipsHelper(RewardVideo video) {
        return video.tipsHelper;
    }

    /**
     * Delegates to the cached lookup, so repeated calls return the first resolved name.
     */
    public static String resolvePackageName(RewardVideo video, String packageName) {
        return video.lookupPackageName(packageName);
    }

    /**
     * Delegates to the cached lookup; appName serves only as the fallback on a first, unsuccessful
     * resolution.
     */
    public static String resolveAppName(RewardVideo video, String packageName, String appName) {
        return video.lookupAppName(packageName, appName);
    }

    public static float logValue(int param0, float param1, String param2) {
        return 0.511759F;
    }

    public static String logValue() {
        return "";
    }

    public static double traceValue(int param0, float param1, String param2) {
        return 0.3214663950516087;
    }
}
