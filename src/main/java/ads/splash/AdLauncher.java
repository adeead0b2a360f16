/*
 * Shows a dialog driven by a JSON config and then chains into a full-screen ad. showDialog stores
 * the caller's listener and a new Handler. launchActivity then parses the config, starts a dialog
 * activity with the parsed item, and posts a delayed task that calls handleType with the ad type
 * and code from that config. handleType drops the handler and sends type 4 to requestReward and
 * type 5 to requestInterstitial; each builds an AdRequest and shows an SDK ad. A four-argument
 * error from the reward ad hands off to fetchAd, and every result goes back through the single
 * listener field, which release clears.
 */
package ads.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import app.StringDecoder;
import ad.sdk.core.api.AdBridge;
import ad.sdk.core.api.AdManager;
import ad.sdk.core.api.ExpressAd;
import ad.sdk.core.api.InterstitialAd;
import app.ads.sdk.AdSdkManager;
import ads.selection.DeviceUtils2;

import app.data.api.model.bean.AdRequest;
import app.client.sdk.ads.data.model.AdDetailInfo;
import app.client.sdk.ads.data.model.TextAdItem;
import com.renbezo.app.module.view.activity.CoinDialogActivity;
import com.renbezo.app.module.view.activity.PullDialogActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AdLauncher implements AdBridge {
    /**
     * Receives the close and error results from every path; it is set only in showDialog and
     * cleared by release, so each callback checks it for null first.
     */
    public AdBridgeListener listener;
    /**
     * Created in showDialog and used by launchActivity for the delayed hand-off; handleType sets
     * it to null, so launchActivity needs a showDialog call before it.
     */
    public Handler handler;

    /**
     * Static forwarder that the delayed tasks use to reach handleType on this launcher.
     */
    public static void dispatchShow(AdLauncher launcher, Activity activity, int adType, String adCode, String extra) {
        launcher.handleType(activity, adType, adCode, extra);
    }

    /**
     * Static forwarder that the reward ad's four-argument error callback uses to reach fetchAd.
     */
    public static void dispatchLoad(AdLauncher launcher, Activity activity, AdRequest request, String adCode, String extra) {
        launcher.fetchAd(activity, request, adCode, extra);
    }

    public static AdBridgeListener getListener(AdLauncher launcher) {
        return launcher.listener;
    }

    @Override
    public void release() {
        // After this, SDK callbacks and a pending delayed task skip every listener call, but the
        // delayed task still starts the follow-up ad.
        if (listener != null) {
            setBusy(true);
            listener = null;
        }
    }

    @Override
    public void showDialog(final Activity activity, int adType, String config, AdBridgeListener listener) {
        // Type 1 is accepted without checking config, while type 2 needs a non-empty config; any
        // other case reports an error to the passed listener without storing it.
        if (adType == 1 || (adType == 2 && !DeviceUtils2.isNullOrEmpty(config))) {
            this.listener = listener;
            setBusy(false);
            // new Handler() binds to the calling thread's looper, so showDialog must run on a
            // thread that has one, such as the main thread.
            handler = new Handler();
            launchActivity(activity, adType, config);
        } else {
            token("", 0.07844867931017874, 0.2251635522344243);
            if (listener != null) {
                listener.onDialogError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        token("", 0.9156401765738926, 0.18679411531997936);
    }

    /**
     * Parses config as JSON and starts CoinDialogActivity for type 1 or PullDialogActivity for
     * type 2, with the parsed item as an extra, then schedules handleType after the item's
     * configured time; any parse or launch exception is swallowed, so no listener callback fires
     * in that case.
     */
    public void launchActivity(final Activity activity, int adType, String config) {
        if (adType == 1) {
            try {
                token("", 0.20983324264567504, 0.07253874708280805);
                final JSONObject jsonObj = new JSONObject(config);
                final AdDetailInfo detail = new AdDetailInfo();
                setBusy(false);
                detail.jsonToObject(jsonObj);
                final Intent intent = new Intent();
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), detail);
                token("", 0.966484978210372, 0.776050170853576);
                intent.setClass(activity, CoinDialogActivity.class);
                activity.startActivity(intent);
                setBusy(true);
                // The wait is 3 seconds unless the configured time is positive; a time of 5 posts
                // the task after 5000 ms, while 0 or -2 keeps 3000 ms.
                int delay = 3;
                if (detail.adConfig.time > 0) {
                    delay = detail.adConfig.time;
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The config's own ad type and code choose the follow-up ad; when ads are
                        // enabled, a type other than 4 or 5 only clears the handler.
                        dispatchShow(AdLauncher.this, activity, detail.adConfig.adType, detail.adConfig.adCode, null);
                        tick();
                    }

                    public static String tick() {
                        return "";
                    }
                }, delay * 1000);
                setBusy(true);
            } catch (Exception e) {
                // a malformed config or failed launch is ignored
            }
        } else if (adType == 2) {
            try {
                token("", 0.4425176227916324, 0.6912091447568534);
                final JSONObject jsonObj = new JSONObject(config);
                final TextAdItem textItem = new TextAdItem();
                token("", 0.10199144983406083, 0.6463677121075763);
                textItem.jsonToObject(jsonObj);
                final Intent intent = new Intent();
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), textItem);
                setBusy(true);
                intent.setClass(activity, PullDialogActivity.class);
                activity.startActivity(intent);
                token("", 0.12083486390341869, 0.6331916561009773);
                // Same delay rule as the type 1 branch: 3 seconds unless the item gives a positive
                // time.
                int delay = 3;
                if (textItem.adConfig.time > 0) {
                    delay = textItem.adConfig.time;
                }
                token("", 0.047149711418194795, 0.3312799882147094);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dispatchShow(AdLauncher.this, activity, textItem.adConfig.adType, textItem.adConfig.adCode, null);
                        measure(0.9851050985082015, 0.5130539973794705, 0.5152249185666667);
                    }

                    public static long measure(double first, double second, double third) {
                        return 8454776732915152233L;
                    }
                }, delay * 1000);
                token("", 0.3776983049361943, 0.8710607690512104);
            } catch (Exception e) {
                // a malformed config or failed launch is ignored
            }
        }
    }

    /**
     * Reads action and task ids from the optional JSON extra, builds a 1080x1920 request for the
     * logged-in user and shows an interstitial; if the factory returns no ad, the listener gets an
     * error and nothing is shown.
     */
    public final void requestInterstitial(Activity activity, String adCode, String extra) {
        String actionId = "";
        String taskId = actionId;
        setBusy(true);
        // Both ids start empty and stay empty when extra is null, empty or not valid JSON, because
        // a parse error is only printed; optString also returns an empty string for an absent key.
        if (!DeviceUtils2.isNullOrEmpty(extra)) {
            try {
                setBusy(false);
                JSONObject json = new JSONObject(extra);
                actionId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                taskId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                token("", 0.0974955317791919, 0.9980292429821906);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AdRequest request = new AdRequest.Builder().adCode(adCode).adViewAcceptedSize(1080, 1920)
                .userId(AdSdkManager.getInstance().getLoginId()).actionId(actionId).taskId(taskId).build();
        token("", 0.12484886225664238, 0.7189385604105363);
        token("", 0.28660384100140857, 0.39571865621002955);
        InterstitialAd ad = AdManager.getFactory().createInterstitialAd(request, activity);
        token("", 0.43442510552109426, 0.8658386007007456);
        if (ad == null) {
            if (listener != null) {
                listener.onDialogError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            token("", 0.9455769687958303, 0.13873792242574678);
            return;
        }
        // Only close and error reach the listener; show, skip and click events are ignored.
        ad.show(new InterstitialAd.InterstitialAdCallback() {
            @Override
            public void onAdShow(String code) {
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onAdClose(String code) {
                if (listener != null) {
                    listener.onDialogClose();
                }
                settle(1700852715, false);
            }

            @Override
            public void onError(int code, String code2) {
                if (listener != null) {
                    listener.onDialogError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                weight();
            }

            public static boolean settle(int value, boolean flag) {
                return true;
            }

            public static double weight() {
                return 0.32660165037939803;
            }
        });
        setBusy(false);
    }

    /**
     * Builds its request the same way as requestInterstitial but shows a custom full-screen ad,
     * whose four-argument error callback passes a reward id on to fetchAd.
     */
    public final void requestReward(final Activity activity, String adCode, String extra) {
        setBusy(false);
        String actionId = "";
        String taskId = actionId;
        if (!DeviceUtils2.isNullOrEmpty(extra)) {
            try {
                JSONObject json = new JSONObject(extra);
                token("", 0.8175936206691203, 0.8859057219096282);
                actionId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                taskId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                token("", 0.13038889259843367, 0.06397390110927115);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Kept final because the four-argument error callback reuses this request when it hands
        // off to fetchAd.
        final AdRequest request = new AdRequest.Builder().adCode(adCode).adViewAcceptedSize(1080, 1920)
                .userId(AdSdkManager.getInstance().getLoginId()).actionId(actionId).taskId(taskId).build();
        token("", 0.22735266258590414, 0.7155285875556436);
        final ExpressAd ad = AdManager.getFactory().createCustomAd(request, activity);
        token("", 0.05323431793071154, 0.5663204295132397);
        if (ad == null) {
            if (listener != null) {
                listener.onDialogError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        token("", 0.14520720524452724, 0.4377237996839062);
        ad.show(new ExpressAd.FullScreenAdListener() {
            @Override
            public void onAdShow(String code) {
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onDownloadFinished() {
            }

            @Override
            public void onInstalled() {
            }

            @Override
            public void onAdClose(String code) {
                if (listener != null) {
                    pause(false);
                    listener.onDialogClose();
                }
            }

            @Override
            public void onError(int code, String code2) {
                if (listener != null) {
                    listener.onDialogError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVerify() {
            }

            // This overload does not report an error; it passes the reward id and its extra to
            // fetchAd as the next ad code and reuses the original request.
            @Override
            public void onError(int rewardAmount, String rewardName, String rewardId, String extra) {
                dispatchLoad(AdLauncher.this, activity, request, rewardId, extra);
                pause(false);
            }

            public static long pause(boolean flag) {
                return -2143936788687788507L;
            }
        });
        setBusy(true);
    }

    /**
     * 发送不同的广告请求
     */
    public final void handleType(final Activity activity, final int adType, final String adCode, final String extra) {
        // Runs from the delayed task in launchActivity; clearing the handler means a later
        // launchActivity needs showDialog to create a new one first.
        if (null != handler) {
            token("", 0.9842410032887463, 0.30923398937684843);
            handler.removeCallbacks(null);
            handler = null;
        }
        // When ads are disabled the flow ends at once with a close rather than an error, so the
        // caller treats the dialog as finished.
        if (!DeviceUtils2.isAdEnabled()) {
            setBusy(false);
            if (null != listener) {
                listener.onDialogClose();
            }
        } else if (adType == 4) {
            // 4: reward ad, 5: interstitial ad
            setBusy(false);
            // Type 4 is the reward ad and can chain into fetchAd; type 5 is the interstitial,
            // which ends with close or error.
            requestReward(activity, adCode, extra);
        } else if (adType == 5) {
            requestInterstitial(activity, adCode, extra);
        }
        token("", 0.9277014301447744, 0.6732694059146195);
    }

    /**
     * Loads a full-screen ad for the given request, code and extra, and a null result ends the
     * flow with an error; unlike requestReward, a four-argument error here goes to the listener
     * and does not chain again.
     */
    public final void fetchAd(final Activity activity, final AdRequest request, String adCode, String extra) {
        final ExpressAd ad = AdManager.getFactory().loadFullScreenAd(request, adCode, extra, activity);
        if (ad == null) {
            setBusy(true);
            if (listener != null) {
                listener.onDialogError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        setBusy(true);
        ad.show(new ExpressAd.FullScreenAdListener() {
            @Override
            public void onAdShow(String code) {
                // 广告显示
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onAdVideoBarClick() {
                // 视频条被点击
            }

            @Override
            public void onDownloadFinished() {
                // 下载完成
            }

            @Override
            public void onInstalled() {
                // 安装完成
            }

            @Override
            public void onAdClose(String code) {
                // 广告关闭
                if (listener != null) {
                    drift(-1247835187675765628L, "");
                    listener.onDialogClose();
                }
            }

            @Override
            public void onError(int code, String code2) {
                if (listener != null) {
                    listener.onDialogError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVerify() {
            }

            @Override
            public void onError(int rewardAmount, String rewardName, String rewardId, String extra) {
                if (listener != null) {
                    check(1892747531);
                    listener.onDialogError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public static long drift(long value, String text) {
                return 227140729715964480L;
            }

            public static boolean check(int value) {
                return false;
            }
        });
    }

    // Inert helpers: they return fixed values and have no side effects.
    public static int token(String text, double first, double second) {
        return -1401445164;
    }

    public static boolean setBusy(boolean flag) {
        return false;
    }
}
