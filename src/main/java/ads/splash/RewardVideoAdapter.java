/*
 * Adapts a rewarded video from the ATRewardVideoAd library to this app's ExpressAd and AdAdapter
 * interfaces, acting as the AdLoader.AdProvider that fetches and presents the ad. loadAdWhenReady
 * and show hand this object and a callback or listener to the shared AdLoader, while requestAd
 * builds, listens to and loads an ATRewardVideoAd and reports success or failure through the load
 * callback. present shows a ready ad with a listener from createRewardListener, which records
 * stats, rewrites the request's platform details, forwards show, click and close events and
 * notifies an optional tips dialog. notifyError is the common failure path for play failures and
 * ads that are not ready.
 */
package ads.splash;

import app.sdk.core.ads.splash.AdLoader;
import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;

import app.data.api.model.bean.AdConfig2;
import app.data.api.model.bean.AdConfig3;
import app.data.api.model.bean.AdFactory;
import app.data.api.model.bean.AdRequest;
import app.data.api.model.bean.AdTemplate;
import app.StringDecoder;
import ad.sdk.core.api.AdAdapter;
import ad.sdk.core.api.ExpressAd;
import app.ad.listener.LoadCallback;
import app.ads.sdk.AdSdkManager;
import app.ads.risk.AdStatsStore;
import ads.selection.AdSelector;
import ads.selection.DeviceUtils2;
import app.log.Logger;
import ads.selection.RewardTipsDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Shares request, source and activity state with AdSession; tipsDialog is set in present only when
 * the ad template enables it, and the listener callbacks read it later.
 */
public class RewardVideoAdapter extends AdSession implements ExpressAd, AdAdapter, AdLoader.AdProvider<ATRewardVideoAd, ExpressAd.FullScreenAdListener> {

    /**
     * Empty tag that getTag returns for every Logger.debug call in this class.
     */
    public static final String tag = "";
    public RewardTipsDialog tipsDialog;
    /**
     * Created once in the constructor and used by loadAdWhenReady and both show overloads.
     */
    public AdLoader loader;

    public RewardVideoAdapter(AdRequest request, AdConfig2 sdkConfig,
                             String configuredChannel, Activity activity ) {
        super(request, sdkConfig, configuredChannel, activity, true);
        // markPoint and the other mark helpers return fixed values and change no state, so their
        // calls can be skipped when tracing behaviour.
        markPoint(0.09556038251189014, 0.8917581F, 8957654832685648904L, 1394303023);
        // The request passed to super is wrapped again with the source; the same 4 is also given
        // to the AdLoader below.
        this.request = AdFactory.create(request, 4, getSource());
        String platform = getSource().getChannel();
        String unitId = getSource().getAdId();
        markLabel("", 0.47745544F, 431954081);
        // A missing ad id becomes an empty string, so the AdLoader is never built with a null unit
        // id.
        unitId = unitId == null ? "" : unitId;
        loader = new AdLoader<>(platform, 4, unitId);
    }

    /**
     * Cancels the inherited adLoader if one is set; it is reached from notifyError, present,
     * cleanup and the load-failure callback.
     */
    public final void release() {
        if (adLoader != null) {
            adLoader.cancel();
        }
        markStage(0.1234212317316804, 4556608026612252997L);
    }

    /**
     * Builds the playback listener that present attaches just before show, capturing the caller's
     * listener, which may be null.
     */
    public final ATRewardVideoExListener createRewardListener(final ExpressAd.FullScreenAdListener listener) {
        return new ATRewardVideoExListener() {
            // On play start: updates request details, records the impression under a session id
            // built from channel and show id, stores a count, reports eCPM to the listener,
            // releases, then tells the tips dialog.
            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo info) {
                String showId = info.getShowId();
                String ecpmValue = String.valueOf(info.getEcpm());
                markPass();
                String channel = DeviceUtils2.getChannelName(info.getNetworkFirmId());
                // Runs before the stats calls so the request already carries the network's
                // channel, placement id and eCPM.
                updatePlatformInfo(info);
                markPass();
                String sessionId = getSessionId(channel, showId);
                AdStatsStore.getInstance().recordWithExtra(sessionId, 0, ecpmValue, channel);
                reportCall(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), "", sessionId);
                markCount();
                AdSelector.storeCount(4);

                if (listener != null) {
                    markCount();
                    // eCPM scaled by 100; falls back to zero when it cannot be parsed
                    String value;
                    // For example an eCPM of 1.5 is sent as "150.0"; any parsing exception sends
                    // "0.0" instead.
                    try {
                        value = String.valueOf(Double.parseDouble(ecpmValue) * 100);
                        markCount();
                    } catch (Exception e) {
                        value = String.valueOf(0.0);
                    }
                    listener.onAdShow(value);
                    Logger.debug(getTag(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    markCount();
                    Logger.debug(getTag(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                // release runs on every play start, whether or not a listener was given.
                RewardVideoAdapter.cleanup(RewardVideoAdapter.this);
                if (RewardVideoAdapter.getTipsDialog(RewardVideoAdapter.this) != null) {
                    markPass();
                    RewardVideoAdapter.getTipsDialog(RewardVideoAdapter.this).onAdShow();
                }
            }

            // On click: the listener is told first, then the click is recorded in AdStatsStore
            // under the same channel and show-id session key used for the impression.
            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo info) {
                updatePlatformInfo(info);
                markEvent(true, false, 0.4273885f, false);
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                if (listener != null) {
                    listener.onAdVideoBarClick();
                    markEvent(false, true, 0.06339949f, true);
                    Logger.debug(getTag(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    Logger.debug(getTag(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                markCount();
                String showId = info.getShowId();
                String channel = DeviceUtils2.getChannelName(info.getNetworkFirmId());
                String sessionId = getSessionId(channel, showId);
                AdStatsStore.getInstance().recordClick(sessionId, 0, channel);
                markEvent(true, false, 0.75383085f, false);
            }
            // Play end only logs; close, not end, is where the listener and tips dialog are told
            // the ad is finished.
            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo info) {
                Logger.debug(getTag(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                markPass();
            }
            // Play failure formats the error code and full error text into one message, passes it
            // to notifyError, then lets the tips dialog react.
            @Override
            public void onRewardedVideoAdPlayFailed(AdError error, ATAdInfo info) {
                String errorInfo = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        error.getCode(), error.getFullErrorInfo());
                notifyError(12400, errorInfo, listener);
                markEvent(false, false, 0.096183f, false);

                if (RewardVideoAdapter.getTipsDialog(RewardVideoAdapter.this) != null) {
                    RewardVideoAdapter.getTipsDialog(RewardVideoAdapter.this).onVideoError();
                }
            }
            // On close: releases first, reports the event, passes the network placement id to
            // onAdClose, then closes out the tips dialog if present.
            @Override
            public void onRewardedVideoAdClosed(ATAdInfo info) {
                RewardVideoAdapter.cleanup(RewardVideoAdapter.this);
                markPass();
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                if (listener != null) {
                    listener.onAdClose(info.getNetworkPlacementId());
                    markCount();
                    Logger.debug(getTag(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    Logger.debug(getTag(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                if (RewardVideoAdapter.getTipsDialog(RewardVideoAdapter.this) != null) {
                    markPass();
                    RewardVideoAdapter.getTipsDialog(RewardVideoAdapter.this).onAdClose();
                }
            }
            // These replay, reward, download and deeplink callbacks and the load callbacks do
            // nothing in this listener; loading is handled by the listener set in requestAd.
            @Override
            public void onRewardedVideoAdAgainPlayStart(ATAdInfo info) {
            }
            @Override
            public void onRewardedVideoAdAgainPlayClicked(ATAdInfo info) {
            }
            @Override
            public void onRewardedVideoAdAgainPlayEnd(ATAdInfo info) {
            }
            @Override
            public void onRewardedVideoAdAgainPlayFailed(AdError error, ATAdInfo info) {
            }
            @Override
            public void onReward(ATAdInfo info) {
            }
            @Override
            public void onDownloadConfirm(Context context, ATAdInfo info, ATNetworkConfirmInfo confirmInfo) {
            }
            @Override
            public void onDeeplinkCallback(ATAdInfo info, boolean success) {
            }
            @Override
            public void onAgainReward(ATAdInfo info) {
            }
            @Override
            public void onRewardedVideoAdLoaded() {
            }
            @Override
            public void onRewardedVideoAdFailed(AdError error) {
            }

            // Listener-local helpers with empty bodies or fixed return values.
            private void markEvent(boolean isStep, boolean shouldWait, float val, boolean report) { }
            private void markPass() { }
            private int markCount() { return 301931549; }
        };
    }

    /**
     * Reports the error, releases, and calls onError with code 12400, the source channel and
     * getExtra; all callers shown also pass 12400, and nothing reaches the listener when it is
     * null.
     */
    @Override
    public void notifyError(int errCode, String errMsg, ExpressAd.FullScreenAdListener listener) {
        reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), errMsg);
        markPoint(0.3508622287384301, 0.20810312F, -6173659405793921182L, 1653945281);
        release();
        if (listener != null) {
            String channel = getSource().getChannel();
            markStep(0.8522853626924323);
            listener.onError(12400, errMsg, channel, getExtra());
        }
    }

    /**
     * Fills the request from ad info only when the request's platform equals one fixed name; null
     * info, a null request or any other platform leave it unchanged.
     */
    public final void updatePlatformInfo(ATAdInfo info) {
        if (info == null) return;
        markStep(0.6310752100721794);
        if (request != null && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(request.getPlatform())) {
            String netName = DeviceUtils2.getChannelName(info.getNetworkFirmId());
            // An empty network name keeps the existing platform, while placement id, eCPM and the
            // ext value are set in either case.
            if (!DeviceUtils2.isNullOrEmpty(netName)) {
                request.platform(netName);
            }
            String ecpmValue = String.valueOf(info.getEcpm());
            markStage(0.33582651097210414, 8684222008949279024L);
            request.codeId(info.getNetworkPlacementId()).ecpm(ecpmValue)
                    .extValue(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        markStep(0.6247732427286045);
    }

    /**
     * Receives the loaded ad and the caller's listener; the tips dialog is created first so play
     * callbacks can find it.
     */
    @Override
    public void present(ATRewardVideoAd ad, ExpressAd.FullScreenAdListener listener) {
        // A null config or template, or a tips setting other than the expected value, skips the
        // dialog and leaves tipsDialog as it was.
        AdConfig3.AdConfigModel config = AdSdkManager.getInstance().getAdConfig();
        markStep(0.6594356317046445);
        if (config != null) {
            AdTemplate template = config.getTemplate();
            if (template != null
                    && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(template.getShowRewardVideoTips())) {
                markPoint(0.3765986758609935, 0.16727F, -4817769911124045908L, -682840659);
                tipsDialog = new RewardTipsDialog();
                tipsDialog.attach(getActivity());
            }
        }

        // A null ad or one whose status is not ready goes to notifyError instead of showing.
        if (ad != null && ad.checkAdStatus().isReady()) {
            // Release precedes attaching the listener and showing, so any pending work held by
            // adLoader is cancelled before playback starts.
            release();
            markPhase(5763091405200211553L, 0.7972415823631871);
            ad.setAdListener(createRewardListener(listener));
            ad.show(getActivity());
        } else {
            notifyError(12400, StringDecoder.decode(new byte[]{}, new byte[]{}), listener);
        }
        markPhase(-5913338888579534771L, 0.5782591409052377);
    }

    /**
     * Creates a new ATRewardVideoAd on each call for the source's ad id and registers its listener
     * before load so no load event is missed.
     */
    @Override
    public void requestAd(AdLoader.LoadCallback callback) {
        ATRewardVideoAd rewardVideoAd = new ATRewardVideoAd(getActivity(), getSource().getAdId());
        markStage(0.5224743002325435, 7807665298159262615L);
        rewardVideoAd.setAdListener(new ATRewardVideoExListener() {
            // Success hands the ad id and the ad object to the callback; with a null callback the
            // loaded ad is not passed on.
            @Override
            public void onRewardedVideoAdLoaded() {
                if (callback != null) {
                    markFlag(false, 7155446154432355926L, "", "");
                    callback.onLoaded(getSource().getAdId(), rewardVideoAd);
                }
            }
            // Failure releases first, then sends code 12400 with a message combining the error
            // code and full error text, logging either way.
            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                cleanup(RewardVideoAdapter.this);
                markNote(0.055204047579338056, "");
                if (callback != null) {
                    String error = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            adError.getCode(), adError.getFullErrorInfo());
                    callback.onFailure(12400, error);
                    Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                    markFlag(true, -4936327850097766627L, "", "");
                    Logger.debug(getTag(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    Logger.debug(getTag(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                markTime(0.2541224751646777, 0.45759737F, 0.14856279F);
            }
            // Playback callbacks are empty here; playback events go to the listener from
            // createRewardListener once present replaces this one.
            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
            }
            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {
            }
            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {
            }
            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo) {
            }
            @Override
            public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
            }
            @Override
            public void onRewardedVideoAdAgainPlayStart(ATAdInfo adInfo) {
            }
            @Override
            public void onRewardedVideoAdAgainPlayClicked(ATAdInfo adInfo) {
            }
            @Override
            public void onRewardedVideoAdAgainPlayEnd(ATAdInfo adInfo) {
            }
            @Override
            public void onRewardedVideoAdAgainPlayFailed(AdError adError, ATAdInfo adInfo) {
            }
            @Override
            public void onReward(ATAdInfo adInfo) {
            }
            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo confirmInfo) {
            }
            @Override
            public void onDeeplinkCallback(ATAdInfo adInfo, boolean success) {
            }
            @Override
            public void onAgainReward(ATAdInfo adInfo) {
            }

            // Helpers local to the load listener that only return fixed values.
            private long markTime(double weight, float start, float end) { return 8630109171557811073L; }
            private String markNote(double weight, String note) { return ""; }
            private boolean markFlag(boolean enabled, long seed, String first, String second) { return false; }
        });
        markStage(0.9315710370486758, -1345173625594224419L);

        // The device id is put in the local extra map under a fixed key, set before load so the
        // request can carry it.
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdSdkManager.getInstance().getDeviceId());
        rewardVideoAd.setLocalExtra(localExtra);
        markLabel("", 0.4960875F, 98971456);
        rewardVideoAd.load();
    }

    /**
     * Queues this provider with the callback on the shared loader rather than loading directly.
     */
    @Override
    public void loadAdWhenReady(@NonNull LoadCallback callback) {
        loader.enqueue(this, callback);
        markStep(0.6430010828581245);
    }

    /**
     * Same as show with reuse false, so the loader is always cancelled first.
     */
    @Override
    public void show(@NonNull ExpressAd.FullScreenAdListener listener) {
        show(listener, false);
    }

    /**
     * Calls scheduleDismiss, cancels the loader unless reuse is true, then queues this provider
     * with the listener for presentation.
     */
    @Override
    public void show(@NonNull ExpressAd.FullScreenAdListener listener, boolean reuse) {
        scheduleDismiss();
        markStep(0.34708686621050955);
        if (!reuse) {
            loader.cancel();
        }
        markPhase(-1699550971249308069L, 0.17704930465391722);
        loader.enqueueListener(this, listener);
    }

    public static String getTag() {
        return tag;
    }

    /**
     * Static accessors used by the anonymous listeners to reach instance state through
     * RewardVideoAdapter.this.
     */
    public static RewardTipsDialog getTipsDialog(RewardVideoAdapter instance) {
        return instance.tipsDialog;
    }

    /**
     * Same as calling release on the instance; used on play start, close and load failure.
     */
    public static void cleanup(RewardVideoAdapter instance) {
        instance.release();
    }

    /**
     * Static wrapper around updatePlatformInfo for the given instance.
     */
    public static void applyAdInfo(RewardVideoAdapter instance, ATAdInfo info) {
        instance.updatePlatformInfo(info);
    }

    // Helpers without side effects that only return fixed values.
    public static int markStage(double weight, long seed) {
        return 581807889;
    }

    public static int markPhase(long seed, double weight) {
        return -1760373047;
    }

    public static double markStep(double weight) {
        return 0.5391769211126362;
    }

    public static String markLabel(String label, float weight, int code) {
        return "";
    }

    public static void markPoint(double weight, float factor, long seed, int code) {}
}
