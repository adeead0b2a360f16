/*
 * Loads and shows a splash ad through the msdk GMSplashAd API. show checks that the container is
 * visible, builds an ad slot sized from params or the screen, optionally adds a Pangle fallback
 * code id, and starts loading with a SplashLoadCallback. When loading succeeds, that callback
 * calls showSplashAd, which attaches a listener that records clicks and impressions, reports
 * events and forwards them to the caller's AdCallback, then adds the ad to the container. Each
 * failure in this flow goes through reportLoadFailure with code 11100.
 */
package ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import app.ad.util.AdSlotHelper;
import app.ads.risk.AdStatsStore;
import app.ads.sdk.AdSdkManager;
import ads.selection.AdSelector;
import ads.selection.DeviceUtils2;
import app.hub.DisplayUtils;
import app.StringDecoder;
import ad.sdk.core.api.AdCallbacks;
import app.data.api.model.bean.AdConfig2;
import app.data.api.model.bean.AdFactory;
import app.data.api.model.bean.AdRequest;

/**
 * 开屏广告平台适配器。
 *
 * 显示要求：
 * - 容器必须可见（View.VISIBLE）
 * - 窗口必须处于可见状态
 */
public class SplashAdapter extends AdSession implements AdCallbacks {

    /**
     * Set by show before loading; SplashLoadCallback reads it on success, and destroy releases it.
     */
    public GMSplashAd mSplashAd;

    /** 开屏广告视图容器，由调用方传入 */
    public ViewGroup container;

    /** 标记是否已经展示过广告，防止重复回调 onAdShow */
    public boolean adShown = false;

    public SplashAdapter(AdRequest adRequest, AdConfig2 adConfig, String csjRequest, Activity activity) {
        super(adRequest, adConfig, csjRequest, activity, false);
        // 开屏广告事件类型为 1
        request = AdFactory.create(adRequest, 1, getSource());
    }

    /** 是否强制瀑布流 */
    public final boolean isForceWaterfall() {
        // Only the exact value 1 counts, so 0 or 2 both keep the Pangle fallback path in show.
        return AdSdkManager.getInstance().getAdConfig().getIsForceWaterfall() == 1;
    }

    /**
     * 上报广告加载失败。
     */
    public void reportLoadFailure(int errorCode, String errorMsg, AdCallback callback) {
        // The event carries errorMsg, and the callback always receives the constant 11100 together
        // with getExtra().
        reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), errorMsg);
        // With a null callback the failure is still reported as an event.
        if (callback != null) {
            callback.onError(11100, errorMsg, getExtra());
        }
    }

    /**
     * 展示开屏广告。
     *
     * @param ad        已加载的 GMSplashAd 实例
     * @param callback  广告生命周期回调
     */
    public void showSplashAd(GMSplashAd ad, AdCallback callback) {
        // 设置广告展示回调
        ad.setAdSplashListener(new GMSplashAdListener() {
            @Override
            public void onAdClicked() {
                /** 用户点击了广告，记录点击统计 */
                GMAdEcpmInfo showEcpm = ad.getShowEcpm();
                // getShowEcpm may return null, in which case channel and requestId stay null and
                // the session id is derived from nulls.
                String channel = null;
                String requestId = null;
                if (showEcpm != null) {
                    requestId = showEcpm.getRequestId();
                    channel = DeviceUtils2.normalizeChannel(showEcpm.getAdNetworkPlatformName(),showEcpm.getCustomAdNetworkPlatformName());
                }
                String sessionId = getSessionId(channel, requestId);
                // Type 3 is the same value passed to recordWithExtra on show, so clicks and
                // impressions are keyed alike by session id.
                AdStatsStore.getInstance().recordClick(sessionId, 3, channel);
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                // The value 1 matches the event type given to AdFactory.create in the constructor.
                AdSdkManager.getInstance().handleAdClick(channel, 1);
                if (callback != null) callback.onAdClicked();
            }

            @Override
            public void onAdDismiss() {
                /** 广告消失，通知调用方 */
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                // A dismissal is passed to the caller as onTimeout.
                if (callback != null)
                    callback.onTimeout();
            }

            @Override
            public void onAdShow() {
                GMAdEcpmInfo showEcpm = ad.getShowEcpm();
                String channel = null;
                String recordedEcpm = null;
                String requestId = null;
                String adSourceId = null;
                if (showEcpm != null) {
                    channel = DeviceUtils2.normalizeChannel(showEcpm.getAdNetworkPlatformName(), showEcpm.getCustomAdNetworkPlatformName());
                    adSourceId = showEcpm.getAdNetworkRitId();
                    /** 记录实际展示的平台与代码位 */
                    if (!DeviceUtils2.isNullOrEmpty(channel)) {
                        // Platform and code id on request are overwritten only when a channel name
                        // resolved, while the ecpm below is recorded whenever showEcpm exists.
                        request.platform(channel).codeId(adSourceId).extValue(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    requestId = showEcpm.getRequestId();
                    recordedEcpm = showEcpm.getPreEcpm();
                    /** 记录 ecpm */
                    request.ecpm(recordedEcpm);
                }
                // Built from the resolved channel and request id, so the stats calls and the
                // report below share one key.
                String sessionId = getSessionId(channel, requestId);
                /** 广告展示统计 */
                AdStatsStore.getInstance().recordWithExtra(sessionId, 3, recordedEcpm, channel);
                reportCall(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), "", sessionId);
                /** 广告展示成功后缓存渠道 */
                AdSlotHelper.cacheConfig(request.getType(), channel, recordedEcpm);
                /** 通知调用方广告展示成功 */
                if (callback != null && !adShown) {
                    callback.onShow(adSourceId, recordedEcpm);
                    adShown = true;
                }
            }

            @Override
            public void onAdShowFail(AdError adError) {
                // Formats the SDK error code and message the same way LoadFailRunnable does for
                // load errors.
                String errorMsg = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), adError.code, adError.message);
                reportLoadFailure(11100, errorMsg, callback);
            }

            @Override
            public void onAdSkip() {
                /** 用户跳过广告，通知调用方 */
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                if (callback != null)
                    callback.onSkip();
            }
        });
        /** 将广告视图添加到容器中，完成展示 */
        if (container.getWindowVisibility() == View.VISIBLE && container.getVisibility() == View.VISIBLE) {
            ad.showAd(container);
        } else {
            /** 容器不可见或窗口不可见，阻止广告展示 */
            reportLoadFailure(11100, StringDecoder.decode(new byte[]{}, new byte[]{}), callback);
        }
    }

    /**
     * 销毁广告，释放 SDK 内部资源。
     */
    @Override
    public void destroy() {
        // Does nothing when show returned before creating an ad.
        if (mSplashAd != null) {
            mSplashAd.destroy();
        }
    }

    /**
     * 展示开屏广告。
     *
     * @param adContainer 广告视图的父容器
     * @param callback    广告生命周期回调
     */
    @Override
    public void show(ViewGroup adContainer, @NonNull AdCallback callback) {
        show(adContainer, callback, true);
    }

    /**
     * 加载并展示开屏广告。
     *
     * @param container 广告视图的父容器
     * @param callback  广告生命周期回调
     */
    @Override
    public void show(ViewGroup container, @NonNull AdCallback callback, boolean autoShow) {
        reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), "");

        // Stored so that showSplashAd can add the loaded ad to this container later.
        this.container = container;

        /** 容器不可见，无法展示 */
        if (container.getVisibility() != View.VISIBLE) {
            // An invisible container fails before any SDK object is created, so mSplashAd keeps
            // whatever value it had before.
            reportLoadFailure(11100, StringDecoder.decode(new byte[]{}, new byte[]{}), callback);
            return;
        }

        /** 创建开屏广告实例 */
        mSplashAd = new GMSplashAd(getActivity(), getSource().getAdId());
        /** 使用具体的宽高（若未设置则使用设备屏幕宽高） */
        int imageWidth = params.getAdWidth() == 0 ? DisplayUtils.getScreenWidth(getActivity())
                : params.getAdWidth();
        // Each dimension falls back on its own: an adWidth of 0 on a 1080-pixel-wide screen gives
        // 1080, while a non-zero height is kept as set.
        int imageHeight = params.getAdHeight() == 0 ? DisplayUtils.getScreenHeight(getActivity())
                : params.getAdHeight();

        /** 构建开屏广告请求槽位 */
        GMAdSlotSplash adSlotSplash = new GMAdSlotSplash.Builder()
                .setGMAdSlotBaiduOption(AdSlotHelper.buildBaiduOption(request.getType()))
                .setImageAdSize(imageWidth, imageHeight).setMuted(false).setVolume(1.0f).setTimeOut(10_000)
                .setSplashButtonType(1)
                .setDownloadType(AdSdkManager.getInstance().getAdConfig().getAdPopConfirm() == 0 ? 0 : 1)
                .setBidNotify(true)
                .setExtraObject(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(mSplashAd.hashCode()))
                .build();

        // Stays null when waterfall is forced, so loadAd gets no Pangle fallback; otherwise both
        // an app id and a splash bottom code id from config are required.
        PangleNetworkRequestInfo pangleRequest = null;
        if (!isForceWaterfall()) {
            String appId = AdSelector.getChannelId(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String codeId = null;
            // codeId stays null when the csj config block is missing or its splash bottom code is
            // empty, which leads to the failure below.
            if (AdSdkManager.getInstance().getAdConfig().getCsj_unEnable() != null) {
                if(!DeviceUtils2.isNullOrEmpty(AdSdkManager.getInstance().getAdConfig().getCsj_unEnable().getSplashBottomCode())){
                    codeId=AdSdkManager.getInstance().getAdConfig().getCsj_unEnable().getSplashBottomCode();
                }
            }

            /** 配置和代码位信息不全：视为加载失败，直接返回业务层 */
            if (DeviceUtils2.isNullOrEmpty(appId) || DeviceUtils2.isNullOrEmpty(codeId)) {
                // Loading is never started here, and mSplashAd stays created but unloaded until
                // destroy.
                reportLoadFailure(11100, StringDecoder.decode(new byte[]{}, new byte[]{}), callback);
                return;
            }
            pangleRequest = new PangleNetworkRequestInfo(appId, codeId);
        }

        /** 开始加载开屏广告 */
        mSplashAd.loadAd(adSlotSplash, pangleRequest, new SplashLoadCallback(this, callback));
    }

}
