/*
 * Loads and shows a GroMore-mediated rewarded video ad, with load and show requests going through
 * a shared AdLoader queue. loadAdWhenReady and show both wait for the mediation SDK config to
 * load, using a one-shot config callback, before passing this adapter to the loader. The adapter
 * supplies the provider hooks: requestAd builds the slot and loads the ad, and present displays a
 * ready ad. While the ad plays, the listener from createRewardListener reports each event and
 * records stats under a session id. It then forwards the event to the caller's listener and to an
 * optional tips dialog.
 */
package ads.splash;

import app.sdk.core.ads.splash.AdLoader;
import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import app.StringDecoder;
import app.ad.listener.LoadCallback;
import app.ad.util.AdDexBridge;
import app.ad.util.AdSlotHelper;
import ad.sdk.core.api.AdAdapter;
import ad.sdk.core.api.ExpressAd;
import app.ads.risk.AdStatsStore;
import app.ads.sdk.AdSdkManager;
import ads.selection.AdSelector;
import ads.selection.DeviceUtils2;
import ads.selection.RewardTipsDialog;

import app.data.api.model.bean.AdConfig2;
import app.data.api.model.bean.AdConfig3;
import app.data.api.model.bean.AdFactory;
import app.data.api.model.bean.AdRequest;
import app.data.api.model.bean.AdTemplate;
import com.soldavex.client.module.lifecycle.ForegroundTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 激励视频广告, 内含有 GroMore 交互
 * <p>
 */
public class RewardVideoAdapter2 extends AdSession implements ExpressAd, AdAdapter, AdLoader.AdProvider<GMRewardAd, ExpressAd.FullScreenAdListener> {

    /**
     * Queue keyed by channel, ad type 4 and ad id; load callbacks and show listeners are both
     * enqueued on it.
     */
    public AdLoader loader;
    /**
     * Created only in present, when the template flag matches, so every listener callback
     * null-checks it.
     */
    public RewardTipsDialog tipsDialog;

    /**
     * Replaces the incoming request with one built for type 4 and this config's source; a null ad
     * id becomes an empty string for the loader.
     */
    public RewardVideoAdapter2(AdRequest request, AdConfig2 config, String tag, Activity activity) {
        super(request, config, tag, activity, true);

        // This request object is later filled in by onRewardedAdShow with the winning platform,
        // ecpm and collected info.
        this.request = AdFactory.create(request, 4, getSource());
        String provider = getSource().getChannel();
        loader = new AdLoader<>(provider, 4, getSource().getAdId() == null ? "" : getSource().getAdId());
    }

    /**
     * Reports asynchronously: on failure it calls releaseAd, then onFailure with the SDK code and
     * a formatted message; success is reported only once the video is cached, handing back the ad
     * id and the ad itself.
     */
    @Override
    public void requestAd(final AdLoader.LoadCallback callback) {
        final GMRewardAd rewardAd = new GMRewardAd(getActivity(), getSource().getAdId());
        String userId = AdSdkManager.getInstance().getDeviceId();

        Map<String, String> props = new HashMap<>();
        // Custom data sent with the slot: decoded keys mapped to fixed integer values as strings.
        props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.toString(15));
        props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.toString(8));
        props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.toString(28));
        props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.toString(22));

        // Orientation is 1 when params is null or its orientation is 0, and 2 otherwise; download
        // type is 1 only when an ad config exists and its pop-confirm value is non-zero.
        GMAdSlotRewardVideo.Builder builder = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)
                .setVolume(0)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(AdSlotHelper.buildBaiduOption(request.getType()))
                .setCustomData(props)
                .setUserID(userId)
                .setUseSurfaceView(false)
                .setOrientation(params == null || params.getOrientation() == 0 ? 1 : 2)
                .setDownloadType(AdSdkManager.getInstance().getAdConfig() != null
                        && AdSdkManager.getInstance().getAdConfig().getAdPopConfirm() != 0 ? 1 : 0)
                .setBidNotify(true);
        // A reward amount of 0 or less leaves the builder's reward amount and name unset.
        if (params != null && params.getRewardAmount() > 0) {
            builder.setRewardAmount(params.getRewardAmount()).setRewardName(params.getRewardName());
        }
        GMAdSlotRewardVideo adSlot = builder.build();

        rewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(@NonNull AdError adError) {
                releaseAd();
                if (callback != null) {
                    String error = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), adError.code, adError.message);
                    callback.onFailure(adError.code, error);
                }
            }

            @Override
            public void onRewardVideoAdLoad() {
            }

            @Override
            public void onRewardVideoCached() {
                if (callback != null) {
                    callback.onLoaded(getSource().getAdId(), rewardAd);
                }
            }
        });
    }

    /**
     * If the SDK config is not loaded yet, enqueuing is deferred to the config callback, and the
     * return prevents a second enqueue now.
     */
    @Override
    public void loadAdWhenReady(@NonNull final LoadCallback callback) {
        if (!GMMediationAdSdk.configLoadSuccess()) {
            // 等待 GroMore 配置加载完成后再加载
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    // Unregistering first keeps later config loads from enqueuing this adapter
                    // again.
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    loader.enqueue(RewardVideoAdapter2.this, callback);
                }
            });
            return;
        }
        loader.enqueue(this, callback);
    }

    /**
     * Cancels the held loader, optionally attaches the tips dialog, then either reports error
     * 11400 for a missing or unready ad or shows it.
     */
    @Override
    public void present(GMRewardAd ad, ExpressAd.FullScreenAdListener l) {
        releaseAd();

        AdConfig3.AdConfigModel config = AdSdkManager.getInstance().getAdConfig();
        if (config != null) {
            AdTemplate template = config.getTemplate();
            if (template != null && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(template.getShowRewardVideoTips())) {
                tipsDialog = new RewardTipsDialog();
                tipsDialog.attach(getActivity());
            }
        }

        if (ad == null || !ad.isReady()) {
            notifyError(11400,
                    StringDecoder.decode(new byte[]{}, new byte[]{}), l);
        } else {
            GMRewardedAdListener rewardListener = createRewardListener(ad, l);
            // The listener is set before showRewardAd so the show callbacks reach it.
            ad.setRewardAdListener(rewardListener);
            ad.showRewardAd(getActivity());
        }
    }

    /**
     * Defaults to preload mode, so queued work on the loader is not cancelled.
     */
    @Override
    public void show(@NonNull FullScreenAdListener l) {
        show(l, true);
    }

    /**
     * scheduleDismiss runs before the config check. A non-preload call cancels the loader before
     * enqueueing the listener, but the deferred config path skips that cancel.
     */
    @Override
    public void show(@NonNull final FullScreenAdListener l, boolean isPreload) {
        scheduleDismiss();
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    loader.enqueueListener(RewardVideoAdapter2.this, l);
                }
            });
            return;
        }
        if (!isPreload) {
            loader.cancel();
        }
        loader.enqueueListener(this, l);
    }

    // //////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Tool Methods
    // //////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 创建奖励监听器
     */
    public final GMRewardedAdListener createRewardListener(final GMRewardAd rewardAd, final ExpressAd.FullScreenAdListener l) {
        // Each callback reports an event and forwards to the caller's listener when it is
        // non-null. Show, show-fail, video-error, close and skip also notify the tips dialog when
        // present.
        return new GMRewardedAdListener() {
            @Override
            public void onRewardClick() {
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), "");

                // Without ecpm info, platform and requestId stay null and are passed to
                // getSessionId and the stats store as null.
                GMAdEcpmInfo showEcpm = rewardAd.getShowEcpm();
                String platform = null;
                String requestId = null;
                if (showEcpm != null) {
                    requestId = showEcpm.getRequestId();
                    platform = DeviceUtils2.normalizeChannel(showEcpm.getAdNetworkPlatformName(), showEcpm.getCustomAdNetworkPlatformName());
                }
                String adUnique = getSessionId(platform, requestId);
                AdStatsStore.getInstance().recordClick(adUnique, 0, platform);

                // Type 4 matches the ad type used for the loader and the request.
                AdSdkManager.getInstance().handleAdClick(platform, 4);

                if (l != null) {
                    l.onAdVideoBarClick();
                }
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (l != null) {
                    l.onRewardVerify();
                }
            }

            @Override
            public void onRewardedAdClosed() {
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), "");

                // The tag stays empty when rewardAd is null; otherwise the rit id is read before
                // destroy so onAdClose still receives it.
                String tag = "";
                if (rewardAd != null) {
                    tag = rewardAd.getAdNetworkRitId();
                    rewardAd.destroy();
                }
                if (l != null) {
                    l.onAdClose(tag);
                }
                if (tipsDialog != null) {
                    tipsDialog.onAdClose();
                }
            }

            @Override
            public void onRewardedAdShow() {
                String unitId = null;
                String adnName = null;
                String ecpm = null;
                // Fills in the shared request with the winning network and ecpm, collects info
                // from the top activity, records stats and a report under the session id, caches
                // the config and stores a count for type 4. Finally it passes the ecpm, which is
                // null without ecpm info, to the listener.
                GMAdEcpmInfo showEcpm = rewardAd.getShowEcpm();
                if (showEcpm != null) {
                    adnName = DeviceUtils2.normalizeChannel(showEcpm.getAdNetworkPlatformName(), showEcpm.getCustomAdNetworkPlatformName());
                    // Platform and code id are overwritten only when the normalized network name
                    // is non-empty; otherwise the request keeps its earlier values.
                    if (!DeviceUtils2.isNullOrEmpty(adnName)) {
                        request.platform(adnName)
                                .codeId(showEcpm.getAdNetworkRitId())
                                .extValue(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    unitId = showEcpm.getRequestId();

                    ecpm = showEcpm.getPreEcpm();
                    request.ecpm(ecpm);
                }

                // Uses the request's current platform, which may be the one set just above or an
                // earlier value.
                Map<String, Object> map = AdDexBridge.fetchAdMap(ForegroundTracker.getInstance().getTopActivity(), request.getPlatform());
                request.collectInfo(map);

                String adUnique = getSessionId(adnName, unitId);
                AdStatsStore.getInstance().recordWithExtra(adUnique, 0, ecpm, adnName);

                reportCall(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), "", adUnique);

                AdSlotHelper.cacheConfig(request.getType(), adnName, ecpm);

                AdSelector.storeCount(4);

                if (l != null) {
                    l.onAdShow(ecpm);
                }

                if (tipsDialog != null) {
                    tipsDialog.onAdShow();
                }
            }

            @Override
            public void onRewardedAdShowFail(AdError adError) {
                // The SDK error code appears only in the message text; notifyError sends the
                // listener 11400.
                String error = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), adError.code, adError.message);
                notifyError(11400, error, l);

                if (tipsDialog != null) {
                    tipsDialog.onVideoError();
                }
            }

            @Override
            public void onVideoComplete() {
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }

            @Override
            public void onVideoError() {
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                // Video errors take the same path as show failures: report, release, onError with
                // 11400, then the tips dialog.
                notifyError(11400, msg, l);

                if (tipsDialog != null) {
                    tipsDialog.onVideoError();
                }
            }

            @Override
            public void onSkippedVideo() {
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), "");

                if (l != null) {
                    l.onSkippedVideo();
                }

                if (tipsDialog != null) {
                    tipsDialog.onSkippedVideo();
                }
            }
        };
    }

    /**
     * Cancels the inherited adLoader if one is set; called before loading results are reported,
     * before presenting, and on every error.
     */
    public final void releaseAd() {
        // 关闭当前持有的广告监听
        if (adLoader != null) {
            adLoader.cancel();
        }
    }

    /**
     * Reports the error, cancels the loader, then calls onError with 11400 whatever code was
     * passed, plus the source channel and extra data.
     */
    @Override
    public void notifyError(int code, String error, FullScreenAdListener l) {
        reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), error);

        releaseAd();
        if (l != null) {
            l.onError(11400, error, getSource().getChannel(), getExtra());
        }
    }


}
