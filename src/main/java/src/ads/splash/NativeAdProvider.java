/*
 * Loads and shows one native ad through the GroMore mediation SDK, for the source's ad id, and
 * handles the SDK's show and click events. render and loadAdWhenReady wait until the SDK's config
 * has loaded. They then pass this provider, together with the caller's callback, to the
 * per-instance AdLoader. As the loader's AdProvider, requestAd fetches an ad, present binds its
 * listeners and notifyError reports failures. The request object is shared state: the constructor
 * rebuilds it, and the show handler writes the winning platform, code id and ecpm into it.
 */
package ads.splash;

import app.sdk.core.ads.splash.AdLoader;
import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import app.StringDecoder;
import ad.sdk.core.api.AdAdapter;
import ad.sdk.core.api.AdAdapter2;
import app.ads.risk.AdStatsStore;
import app.ad.util.AdSlotHelper;
import ads.selection.DeviceUtils2;
import app.hub.DisplayUtils;
import app.ads.sdk.AdSdkManager;

import app.ad.listener.LoadCallback;

import app.data.api.model.bean.AdConfig2;
import app.data.api.model.bean.AdFactory;
import app.data.api.model.bean.AdRequest;

import java.util.List;

public class NativeAdProvider extends AdSession implements AdAdapter2, AdAdapter, AdLoader.AdProvider<GMNativeAd, AdAdapter2.AdCallback> {
    /**
     * Built once per provider, keyed by the source's channel, 0 and its ad id.
     */
    public AdLoader loader;

    public NativeAdProvider(AdRequest request, AdConfig2 source, Activity activity) {
        super(request, source, activity, false);
        // Replaces whatever request the superclass stored with one built by AdFactory from the
        // source; onAdShow later mutates this object.
        this.request = AdFactory.create(request, 0, getSource());
        // A null ad id becomes an empty string, so the loader never receives null as its id.
        this.loader = new AdLoader<>(getSource().getChannel(), 0, getSource().getAdId() != null ? getSource().getAdId() : "");
    }


    @Override
    public void render(AdCallback callback) {
        // Until the mediation config is ready, queuing is deferred to a callback that unregisters
        // itself, so it runs at most once.
        if (!GMMediationAdSdk.configLoadSuccess()) {

            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {

                    // 配置加载完成后移除回调
                    GMMediationAdSdk.unregisterConfigCallback(this);

                    loader.enqueueListener(NativeAdProvider.this, callback);
                }
            });

            // Returning here stops the listener being queued a second time; it is queued only from
            // configLoad.
            return;
        }
        loader.enqueueListener(NativeAdProvider.this, callback);
    }

    @Override
    public void loadAdWhenReady(@NonNull LoadCallback cb) {
        // Same deferral as render, but queues a load with the LoadCallback instead of a show
        // listener.
        if (!GMMediationAdSdk.configLoadSuccess()) {

            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {

                    // 配置加载完成后移除回调
                    GMMediationAdSdk.unregisterConfigCallback(this);

                    loader.enqueue(NativeAdProvider.this, cb);
                }
            });

            return;
        }
        loader.enqueue(NativeAdProvider.this, cb);
    }


    @Override
    public void requestAd(AdLoader.LoadCallback<GMNativeAd> callback) {
        GMUnifiedNativeAd mTTAdNative = new GMUnifiedNativeAd(getActivity(), getSource().getAdId());
        // Width is converted from px to dp but height is passed unchanged. Download type is 0 only
        // when adPopConfirm is 0, so a value of 2 gives 1. Exactly one ad is requested, muted,
        // with bid notification on.
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(AdSlotHelper.buildBaiduOption(request.getType()))
                .setImageAdSize(DisplayUtils.pxToDp(getActivity(), params.getAdWidth()), params.getAdHeight())
                .setDownloadType(AdSdkManager.getInstance().getAdConfig().getAdPopConfirm() == 0 ? 0 : 1)
                .setAdCount(1)
                .setBidNotify(true)
                .setMuted(true)
                .build();
        mTTAdNative.loadAd(adSlot, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull List<GMNativeAd> list) {
                // Only the first ad is delivered; an empty list is reported as failure 11000, like
                // an SDK error.
                if (list.size() > 0) {
                    if (callback != null) {
                        callback.onLoaded(getSource().getAdId(), list.get(0));
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure(11000,
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }

            @Override
            public void onAdLoadedFail(@NonNull AdError adError) {
                // Builds the failure message by formatting the SDK's error code and message into a
                // decoded pattern.
                String msg = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        adError.code,
                        adError.message);
                if (callback != null) {
                    callback.onFailure(11000, msg);
                }
            }
        });
    }

    /**
     * Attaches show and click handlers to the ad, then reports the show to the callback straight
     * away, before the SDK's own onAdShow event.
     */
    public final void bindAdListener(final GMNativeAd ad, final AdCallback callback) {
        ad.setNativeAdListener(new GMNativeAdListener() {
            @Override
            public void onAdShow() {
                // getShowEcpm may return null; then adName, requestId and ecpm stay null and the
                // session id is built from nulls.
                GMAdEcpmInfo info = ad.getShowEcpm();
                String adName = null;
                String requestId = null;
                String ecpm = null;
                if (info != null) {
                    adName = DeviceUtils2.normalizeChannel(info.getAdNetworkPlatformName(), info.getCustomAdNetworkPlatformName());
                    // platform, codeId and extValue are recorded only for a non-empty normalized
                    // network name, while ecpm is stored whenever ecpm info exists.
                    if (!DeviceUtils2.isNullOrEmpty(adName)) {
                        NativeAdProvider.this.request
                                .platform(adName)
                                .codeId(info.getAdNetworkRitId())
                                .extValue(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    requestId = info.getRequestId();
                    ecpm = info.getPreEcpm();
                    NativeAdProvider.this.request.ecpm(ecpm);
                }
                // The same session id keys both the stats record and the reportCall event.
                String sessionId = getSessionId(adName, requestId);
                AdStatsStore.getInstance().recordWithExtra(sessionId, 5, ecpm, adName);
                reportCall(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), "", sessionId);
                // Caches the ad type with the winning network name and ecpm; both may be null.
                AdSlotHelper.cacheConfig(request.getType(), adName, ecpm);
            }

            @Override
            public void onAdClick() {
                // The click is reported even when no ecpm info is available; handleAdClick runs
                // only when that info exists.
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                GMAdEcpmInfo info = ad.getShowEcpm();
                if (info != null) {
                    String adName = DeviceUtils2.normalizeChannel(info.getAdNetworkPlatformName(), info.getCustomAdNetworkPlatformName());
                    AdSdkManager.getInstance().handleAdClick(adName, 0);
                }
                if (callback != null) {
                    callback.onAdClicked();
                }
            }
        });
        // Fires when the listener is bound, not when the SDK confirms the impression.
        if (callback != null) {
            callback.onAdShow(ad);
        }
    }

    @Override
    public void present(GMNativeAd data, AdCallback callback) {
        bindAdListener(data, callback);
    }

    @Override
    public void notifyError(int errorCode, String errorMsg, AdCallback callback) {
        // The report carries the error message before the error is forwarded to the callback.
        reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                errorMsg);
        if (callback != null) {
            callback.onError(errorCode, errorMsg);
        }
    }

    @Override
    public void load(ReadyCallback callback) {
        // A null callback returns without registering anything with the SDK.
        if (callback == null) {
            return;
        }
        // Runs the callback immediately if the config is loaded; otherwise a self-removing config
        // callback runs it once.
        if (GMMediationAdSdk.configLoadSuccess()) {
            callback.run();
        } else {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    callback.run();
                }
            });
        }
    }
}
