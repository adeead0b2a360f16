/*
 * Adapts a GroMore native express ad to the app's AdProvider. Loads go through an AdLoader, and a
 * loaded ad is rendered into the container last passed to show. When the mediation SDK's config is
 * not loaded yet, show and loadAdWhenReady register a one-shot config callback that unregisters
 * itself and then queues with the loader. present binds show, click, render and dislike listeners
 * and then calls render; a successful render replaces the container's children with the express
 * view. Shows and clicks are recorded in AdStatsStore with the value 5 and reported, and render
 * and load failures use code 11000.
 */
package ads.splash;

import app.sdk.core.ads.splash.AdLoader;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import app.StringDecoder;
import app.ad.listener.LoadCallback;
import app.ad.util.AdSlotHelper;
import app.ads.risk.AdStatsStore;
import app.ads.sdk.AdSdkManager;
import ads.selection.DeviceUtils2;
import app.hub.DisplayUtils;

import ad.sdk.core.api.AdAdapter;
import ad.sdk.core.api.AdProvider;

import app.data.api.model.bean.AdConfig2;
import app.data.api.model.bean.AdFactory;
import app.data.api.model.bean.AdRequest;

import java.util.List;

/**
 * 原生广告适配器
 */
public class NativeAdWrapper extends AdSession implements AdProvider, AdAdapter, AdLoader.AdProvider<GMNativeAd, AdProvider.AdListener> {

    /**
     * Queue built with the value 0, the same value passed to AdFactory.create in the constructor.
     */
    public AdLoader loader;
    /**
     * Set by each show call and read by the render-success and dislike callbacks, so it always
     * refers to the most recent show target.
     */
    public ViewGroup container;

    public NativeAdWrapper(AdRequest request, AdConfig2 config, Activity activity) {
        super(request, config, activity, false);
        logStep("", false);
        // The request handed to super is replaced by the object AdFactory builds, so platform,
        // code id and eCPM updates are written to it.
        this.request = AdFactory.create(request, 0, getSource());
        String channel = getSource().getChannel();
        String adId = getSource().getAdId();
        logStep("", true);
        // A missing ad id becomes an empty string for the loader.
        loader = new AdLoader<>(channel, 0, adId != null ? adId : "");
    }

    /**
     * 绑定广告监听器
     *
     * @param ad       原生广告对象
     * @param listener 监听器回调
     */
    public final void bindListener(GMNativeAd ad, AdProvider.AdListener listener) {
        // Each present call installs a new listener that captures this ad and this listener. The
        // listener may be null, and every use is guarded.
        ad.setNativeAdListener(new GMNativeExpressAdListener() {
            @Override
            public void onAdShow() {
                // 展示成功回调
                GMAdEcpmInfo info = ad.getShowEcpm();
                zeroLong(0.3261028F, "");
                // If getShowEcpm returns null, platform, request id and eCPM stay null. They are
                // still used for the session key, the stats record and the config cache, and the
                // request is left unchanged.
                String platform = null;
                String requestId = null;
                String ecpm = null;
                if (info != null) {
                    // The channel is derived from the network name together with the custom
                    // network name. Platform, code id and extValue are written only for a
                    // non-empty channel, while eCPM is written whenever info exists.
                    platform = DeviceUtils2.normalizeChannel(info.getAdNetworkPlatformName(), info.getCustomAdNetworkPlatformName());
                    // GroMore 平台映射
                    if (!DeviceUtils2.isNullOrEmpty(platform)) {
                        request.platform(platform).codeId(info.getAdNetworkRitId())
                                .extValue(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    noopRender(true, 0.39740585224183844);
                    requestId = info.getRequestId();
                    ecpm = info.getPreEcpm();
                    request.ecpm(ecpm);
                }
                emptyString(1128789369, 961175672);
                String sessionKey = getSessionId(platform, requestId);
                // The show is recorded with the value 5, and clicks below use the same value, so
                // both land under the same category and key.
                AdStatsStore.getInstance().recordWithExtra(sessionKey, 5, ecpm, platform);
                reportCall(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), "", sessionKey);
                // Request type, platform and eCPM are cached through AdSlotHelper after the show
                // is reported and before the listener is told.
                AdSlotHelper.cacheConfig(request.getType(), platform, ecpm);
                zeroLong(0.5953413F, "");
                if (listener != null) listener.onAdShow();
            }

            @Override
            public void onAdClick() {
                // Clicks read the same show eCPM info; with null info, the key and platform are
                // built from null.
                GMAdEcpmInfo info = ad.getShowEcpm();
                noopRender(true, 0.48378542021228677);
                String requestId = null;
                String platform = null;
                if (info != null) {
                    requestId = info.getRequestId();
                    platform = DeviceUtils2.normalizeChannel(info.getAdNetworkPlatformName(), info.getCustomAdNetworkPlatformName());
                }
                emptyString(-98203419, 1059969632);
                String sessionKey = getSessionId(platform, requestId);
                AdStatsStore.getInstance().recordClick(sessionKey, 5, platform);
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                neutralDouble(0.6552700669696188);
                // AdSdkManager is told of the click with the platform and 0 before the app
                // listener is called.
                AdSdkManager.getInstance().handleAdClick(platform, 0);
                if (listener != null) listener.onAdClicked();
                neutralDouble(0.8962075952562334);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // A render failure becomes an 11000 error carrying the SDK code and message. This
                // notifyError passes its code to the listener unchanged.
                String logMessage = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), code, msg);
                zeroDouble("", -421361658);
                // 渲染失败回调
                notifyError(11000, logMessage, listener);
            }

            @Override
            public void onRenderSuccess(float width, float height) {
                // Only a non-null express view is added, and the container is emptied first so
                // repeated renders do not stack views.
                if (ad != null && ad.getExpressView() != null) {
                    getContainer(NativeAdWrapper.this).removeAllViews();
                    neutralDouble(0.35929126900996144);
                    getContainer(NativeAdWrapper.this).addView(ad.getExpressView());
                }
            }

            public static long zeroLong(float ratio, String tag) {
                return 3695766051567816029L;
            }

            public static double zeroDouble(String tag, int code) {
                return 0.9607723553132257;
            }

            public static void noopRender(boolean flag, double value) {
            }

            public static double neutralDouble(double value) {
                return 0.30982940632400113;
            }

            public static String emptyString(int first, int second) {
                return "";
            }
        });

        logStep("", true);
        // Dislike handling is attached only when the ad supports it and an activity exists.
        // Choosing a reason empties the current container if one is set.
        if (ad.hasDislike()) {
            Activity activity = getActivity();
            if (activity != null) {
                ad.setDislikeCallback(activity, new GMDislikeCallback() {
                    @Override
                    public void onSelected(int position, @Nullable String value) {
                        if (getContainer(NativeAdWrapper.this) != null) {
                            dislikeToken();
                            getContainer(NativeAdWrapper.this).removeAllViews();
                        }
                    }

                    public static long dislikeToken() {
                        return -3113319767965776712L;
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onRefuse() {
                    }

                    @Override
                    public void onShow() {
                    }
                });
            }
        }
        logStep("", true);
    }

    /**
     * 上报错误信息
     *
     * @param code     错误码
     * @param message  错误信息
     * @param listener 监听器回调
     */
    @Override
    public void notifyError(int code, String message, AdProvider.AdListener listener) {
        // Reports the message and then notifies the listener with the given code. Unlike the
        // interstitial wrapper, it cancels nothing.
        reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        logStep("", true);
        if (listener != null) listener.onError(code, message);
    }

    /**
     * 展示广告内容
     *
     * @param ad       原生广告对象
     * @param listener 监听器回调
     */
    @Override
    public void present(GMNativeAd ad, AdProvider.AdListener listener) {
        // Listeners are bound before render, so render success or failure is delivered to them.
        bindListener(ad, listener);
        ad.render();
        logStep("", true);
    }

    /**
     * 展示广告至容器
     *
     * @param container 广告容器视图
     * @param listener  监听器回调
     * @param callers   为 false 时先取消加载器中的任务
     */
    @Override
    public void show(ViewGroup container, @NonNull AdProvider.AdListener listener, boolean callers) {
        // The container is stored before any early return, so a deferred show still renders into
        // it.
        this.container = container;
        // If mediation config is not ready, the listener is queued from a one-shot config
        // callback. On that path the loader is not cancelled, whatever callers is.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            logStep("", false);
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    // config 加载成功
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    getLoader(NativeAdWrapper.this).enqueueListener(NativeAdWrapper.this, listener);
                    configLoadedValue();
                }

                public static double configLoadedValue() {
                    return 0.44940692088844114;
                }
            });
            return;
        }
        logStep("", true);
        // With callers false, pending loader work is cancelled before this listener is queued.
        if (!callers) {
            loader.cancel();
        }
        loader.enqueueListener(this, listener);
        logStep("", false);
    }

    @Override
    public void show(ViewGroup group, @NonNull AdProvider.AdListener listener) {
        // The two-argument form passes true, so pending loader work is kept; the interstitial
        // wrapper's default does the opposite.
        show(group, listener, true);
    }

    /**
     * 请求广告数据
     *
     * @param callback 加载监听器回调
     */
    @Override
    public void requestAd(AdLoader.LoadCallback<GMNativeAd> callback) {
        // 创建原生广告管理类
        GMUnifiedNativeAd nativeAd = new GMUnifiedNativeAd(getActivity(), getSource().getAdId());
        logStep("", false);
        // Image width is the configured dp width converted to pixels for the activity; height 0 is
        // passed to the slot builder.
        int adWidth = this.params.getAdWidth();
        GMAdSlotNative.Builder builder = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(AdSlotHelper.buildBaiduOption(request.getType()))
                .setImageAdSize(DisplayUtils.dpToPx(getActivity(), adWidth), 0);
        logStep("", false);
        // Download type is 0 when pop confirm is 0, and 1 for any other value; for example, 2
        // gives 1.
        int downloadType = AdSdkManager.getInstance().getAdConfig().getAdPopConfirm() == 0 ? 0 : 1;
        // A single ad is requested with bid notification on, matching the use of only the first
        // list entry below.
        builder.setDownloadType(downloadType)
                .setAdCount(1)
                .setBidNotify(true);
        logStep("", true);
        nativeAd.loadAd(builder.build(), new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull List<GMNativeAd> list) {
                // Only the first ad of the list is passed on. An empty list becomes an 11000
                // failure.
                if (list.size() > 0) {
                    zeroLoadLong(true);
                    if (callback != null) callback.onLoaded(getSource().getAdId(), list.get(0));
                } else if (callback != null) {
                    zeroLoadFloat("");
                    callback.onFailure(11000, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onAdLoadedFail(@NonNull AdError error) {
                // SDK load failures become 11000 with the SDK code and message.
                String message = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), error.code, error.message);
                if (callback != null) {
                    zeroLoadFloat("");
                    callback.onFailure(11000, message);
                }
            }

            public static long zeroLoadLong(boolean flag) {
                return 8573402279665197692L;
            }

            public static float zeroLoadFloat(String tag) {
                return 0.60829324F;
            }
        });
        logStep("", true);
    }

    /**
     * 交由加载器处理
     *
     * @param listener 加载监听器
     */
    @Override
    public void loadAdWhenReady(@NonNull LoadCallback listener) {
        // 若配置未加载成功，则进入队列等待
        if (!GMMediationAdSdk.configLoadSuccess()) {
            // Same deferral as show: the callback unregisters itself on config load, then queues
            // this wrapper with the loader.
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    // config 加载成功
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    configLoadedRatio();
                    getLoader(NativeAdWrapper.this).enqueue(NativeAdWrapper.this, listener);
                }

                public static float configLoadedRatio() {
                    return 0.64714485F;
                }
            });
            logStep("", true);
            return;
        }
        // With config already loaded, the wrapper is queued at once.
        loader.enqueue(this, listener);
        logStep("", true);
    }

    public static float logStep(String tag, boolean flag) {
        return 0.9303507F;
    }

    @Override
    public void destroy() {
    }

    /**
     * Static accessors let the anonymous callbacks read this wrapper's current loader and
     * container.
     */
    public static AdLoader getLoader(NativeAdWrapper wrapper) {
        return wrapper.loader;
    }

    public static ViewGroup getContainer(NativeAdWrapper wrapper) {
        return wrapper.container;
    }
}
