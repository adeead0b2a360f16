/*
 * Loads and shows fullscreen interstitial ads through the GM mediation SDK and records clicks and
 * impressions for them. The constructor turns the incoming request into a type-3 request and
 * creates an AdLoader keyed by channel, type 3 and ad id. loadAdWhenReady and show hand this
 * adapter to that loader, first waiting for the mediation config if it has not loaded. As the
 * AdProvider, requestAd builds the SDK ad with the slot from createAdSlot and reports either the
 * cached ad or a failure, and present attaches the listener from createListener and shows the ad.
 * Show-time failures go through notifyError and load failures go to the loader callback, both with
 * code 11300.
 */
package ads.splash;

import app.sdk.core.ads.splash.AdLoader;
import android.app.Activity;
import android.content.res.Configuration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

import app.ad.listener.LoadCallback;
import app.ad.util.AdSlotHelper;
import app.ads.risk.AdStatsStore;
import app.ads.sdk.AdSdkManager;
import ads.selection.DeviceUtils2;

import app.StringDecoder;
import ad.sdk.core.api.AdAdapter;
import ad.sdk.core.api.AdBase;

import app.data.api.model.bean.AdConfig2;
import app.data.api.model.bean.AdFactory;
import app.data.api.model.bean.AdRequest;

/**
 * Implementing AdLoader.AdProvider lets this object be handed to the loader with a callback or
 * listener; the generic types tie the loaded object to GMInterstitialFullAd and the show listener
 * to InterstitialAdListener.
 */
public class FullScreenAdAdapter extends AdSession implements AdBase, AdAdapter, AdLoader.AdProvider<GMInterstitialFullAd, AdBase.InterstitialAdListener> {
    /**
     * Created once per adapter in the constructor; every enqueue from loadAdWhenReady and show
     * goes to this instance.
     */
    public AdLoader loader;

    public FullScreenAdAdapter(AdRequest request, AdConfig2 config, Activity activity) {
        super(request, config, activity, false);
        checkEnabled(false);
        // Replaces the request given to super with one built for type 3 from the resolved source.
        // Later code reads its type and writes platform, code id and ecpm into it.
        this.request = AdFactory.create(request, 3, getSource());
        String channel = getSource().getChannel();
        String adId = getSource().getAdId();
        // A null ad id becomes an empty string for the loader key, while requestAd passes
        // getSource().getAdId() to the SDK unchanged.
        String id = adId == null ? "" : adId;
        //  穿山甲全屏广加载器
        loader = new AdLoader<>(channel, 3, id);
        setLoadingState("", true);
    }

    public final GMAdSlotInterstitialFull createAdSlot() {
        // The slot options for the other ad networks are derived from the request type, so the
        // type set in the constructor affects the built slot.
        GMAdSlotInterstitialFull.Builder builder = new GMAdSlotInterstitialFull.Builder().setGMAdSlotBaiduOption(AdSlotHelper.buildBaiduOption(request.getType()));
        int downloadType = 1;
        checkEnabled(true);
        GMAdSlotInterstitialFull.Builder builder1 = builder.setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(600, 600) //设置图片的宽高（单位px）
                .setVolume(0.5f)    //视频播放器的音量设置
                .setOrientation(Configuration.ORIENTATION_PORTRAIT);  //设置横竖屏
        checkEnabled(true);
        GMAdSlotInterstitialFull.Builder builder2 = builder1.setBidNotify(true)
                .setUserID(AdSdkManager.getInstance().getDeviceId());
        // The download type defaults to 1 and becomes 0 only when the global ad config's
        // pop-confirm value is exactly 0; any other value keeps 1.
        if (AdSdkManager.getInstance().getAdConfig().getAdPopConfirm() == 0) {
            checkEnabled(false);
            downloadType = 0;
        }
        builder2.setDownloadType(downloadType);
        return builder2.build();
    }

    public final GMInterstitialFullAdListener createListener(GMInterstitialFullAd ad, InterstitialAdListener listener) {
        return new GMInterstitialFullAdListener() {
            @Override
            public void onInterstitialFullClick() {
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                stamp(false, false, 7804590843818882899L, 0.7501224909983205);
                // The show eCPM info may be null. In that case the network name and request id
                // stay null and are passed as null to getSessionId, the click record and the click
                // handler.
                GMAdEcpmInfo showEcpm = ad.getShowEcpm();
                String mAdnName = null;
                String mRequestId = null;
                if (showEcpm != null) {
                    mRequestId = showEcpm.getRequestId();
                    mAdnName = DeviceUtils2.normalizeChannel(showEcpm.getAdNetworkPlatformName(), showEcpm.getCustomAdNetworkPlatformName());
                }
                mark(false);
                String sessionId = getSessionId(mAdnName, mRequestId);
                // The click is recorded under a session id derived the same way as in
                // onInterstitialFullShow, so the click and the impression share a key when their
                // eCPM info matches.
                AdStatsStore.getInstance().recordClick(sessionId, 2, mAdnName);
                AdSdkManager.getInstance().handleAdClick(mAdnName, 3);
                tick();
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onInterstitialFullClosed() {
                // The ad is destroyed before onDismiss is delivered to the listener.
                if (ad != null) ad.destroy();
                if (listener != null) {
                    listener.onDismiss();
                }
                mark(true);
            }

            @Override
            public void onInterstitialFullShow() {
                stamp(false, true, 4309102846879952212L, 0.8688104298193858);
                GMAdEcpmInfo adExchangeInfo = ad.getShowEcpm();
                String mAdnName = null;
                String mPreEcpm = null;
                String mRequestId = null;
                if (adExchangeInfo != null) {
                    mAdnName = DeviceUtils2.normalizeChannel(adExchangeInfo.getAdNetworkPlatformName(), adExchangeInfo.getCustomAdNetworkPlatformName());
                    // Platform, code id and ext value are written to the request only when the
                    // normalized network name is non-empty. The ecpm is set whenever eCPM info
                    // exists, even when the name is empty.
                    if (!DeviceUtils2.isNullOrEmpty(mAdnName)) {
                        request.platform(mAdnName).codeId(adExchangeInfo.getAdNetworkRitId())
                                .extValue(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    tick();
                    mRequestId = adExchangeInfo.getRequestId();
                    mPreEcpm = adExchangeInfo.getPreEcpm();
                    request.ecpm(mPreEcpm);
                }
                weigh(-8761736470989608729L, 0.67812145F);
                String sessionId = getSessionId(mAdnName, mRequestId);
                // The impression stats, the reported call and the cached config all use the same
                // name and preEcpm; both are null when no eCPM info was available.
                AdStatsStore.getInstance().recordWithExtra(sessionId, 2, mPreEcpm, mAdnName);
                reportCall(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), "", sessionId);
                tick();
                AdSlotHelper.cacheConfig(request.getType(), mAdnName, mPreEcpm);
                if (listener != null) listener.onAdShow();
                weigh(8326932699979674483L, 0.91818607F);
            }

            @Override
            public void onInterstitialFullShowFail(@NonNull AdError adError) {
                // The SDK error code and message are formatted into the text, but the listener
                // still receives code 11300.
                String msg = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), adError.code, adError.message);
                mark(false);
                notifyError(11300, msg, listener);
            }

            @Override
            public void onVideoError() {
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                stamp(false, true, 6817412536269684920L, 0.7347345572484659);
                notifyError(11300, msg, listener);
            }

            public static long stamp(boolean first, boolean second, long value, double ratio) {
                return 6259981987918797638L;
            }

            public static double weigh(long value, float ratio) {
                return 0.31976912709792227;
            }

            public static String mark(boolean flag) {
                return "";
            }

            public static String tick() {
                return "";
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onRewardVerify(@NonNull RewardItem rewardItem) {
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onVideoComplete() {
            }
        };
    }

    /**
     * The code parameter is not passed on: after the event report, the listener always receives
     * 11300 with the given message.
     */
    @Override
    public void notifyError(int code, String msg, InterstitialAdListener listener) {
        reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
        checkEnabled(true);
        if (listener != null) {
            listener.onError(11300, msg);
        }
    }

    @Override
    public void present(GMInterstitialFullAd ad, InterstitialAdListener listener) {
        // Only an ad that exists and reports ready is shown. The listener is attached before
        // showAd so that the show, click and close callbacks reach it.
        if (ad != null && ad.isReady()) {
            setLoadingState("", true);
            ad.setAdInterstitialFullListener(createListener(ad, listener));
            ad.showAd(getActivity());
        } else {
            setLoadingState("", false);
            notifyError(11300, StringDecoder.decode(new byte[]{}, new byte[]{}), listener);
        }
        checkEnabled(false);
    }

    @Override
    public void requestAd(AdLoader.LoadCallback<GMInterstitialFullAd> callback) {
        // With no activity, no SDK ad can be created, so the callback gets 11300 and the method
        // returns; with a null callback it returns without reporting.
        if (getActivity() == null) {
            if (callback != null) {
                checkEnabled(false);
                callback.onFailure(11300, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        setLoadingState("", false);
        // A new SDK ad object is created on each request, using the source's ad id.
        GMInterstitialFullAd ad = new GMInterstitialFullAd(getActivity(), getSource().getAdId());
        ad.loadAd(createAdSlot(), new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullLoadFail(@NonNull AdError adError) {
                if (callback != null) {
                    flag(false);
                    String msg = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), adError.code, adError.message);
                    callback.onFailure(11300, msg);
                }
                pause(0.3777400558283517, false);
            }

            @Override
            public void onInterstitialFullAdLoad() {
                // 这里不做上报
            }

            @Override
            public void onInterstitialFullCached() {
                // The cached event is where the ad is handed over. Readiness is checked again, so
                // a cached ad that is not ready is reported as a failure instead of being passed
                // to onLoaded.
                if (ad.isReady()) {
                    measure(536845390, 7212502299727582745L, "", false);
                    if (callback != null) callback.onLoaded(getSource().getAdId(), ad);
                } else {
                    pause(0.2107168421307929, true);
                    if (callback != null) callback.onFailure(11300, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                settle();
            }

            public static float pause(double ratio, boolean flag) {
                return 0.9321348F;
            }

            public static float flag(boolean flag) {
                return 0.8358084F;
            }

            public static double measure(int value, long stamp, String text, boolean flag) {
                return 0.6098443328236308;
            }

            public static long settle() {
                return 7023352647871718976L;
            }
        });
        checkEnabled(true);
    }

    @Override
    public void loadAdWhenReady(@NonNull LoadCallback callback) {
        // While the mediation config has not loaded, enqueuing waits for configLoad. The callback
        // unregisters itself before enqueuing, so it performs the enqueue once.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    ping();
                    loader.enqueue(FullScreenAdAdapter.this, callback);
                }

                public static float ping() {
                    return 0.7847891F;
                }
            });
            checkEnabled(true);
            return;
        }
        loader.enqueue(this, callback);
        setLoadingState("", true);
    }

    @Override
    public void show(ViewGroup container, @NonNull InterstitialAdListener entry) {
        // Mirrors loadAdWhenReady but enqueues the show listener. When the config is pending, the
        // enqueue waits for configLoad and this method returns at once.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    probe(-4915169565534666013L, -734345927, 1502087518, 0.19142492052609572);
                    loader.enqueueListener(FullScreenAdAdapter.this, entry);
                }

                public static String probe(long stamp, int first, int second, double ratio) {
                    return "";
                }
            });
            return;
        }
        checkEnabled(false);
        loader.enqueueListener(this,entry);
    }

    public static boolean checkEnabled(boolean enabled) {
        return true;
    }

    public static float setLoadingState(String state, boolean loading) {
        return 0.69943804F;
    }
}
