/*
 * Exposes methods to JavaScript in a WebView so page scripts can request ads, send analytics
 * events, show toasts and loading tips, open pages and dialogs, install packages and control
 * pull-to-refresh. The bridge holds its host callback and an optional web fragment only through
 * weak references, and methods that need an Activity look it up through getActivity2, which asks
 * the host callback. Page ad requests enter showVideoAdWithType, which checks whether ads are
 * enabled; dispatchAdType then moves to the UI thread and picks requestInterstitialAd for type 4
 * or requestRewardVideoAd for type 5. Outcomes return to the host through its callback: dismiss
 * when no ad can be shown, and reportError with the close data plus the data captured at show time
 * when an ad closes. attachWebFragment must be called before stopPullToRefresh can reach a
 * fragment.
 */
package app.ad.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import app.StringDecoder;
import ad.sdk.core.api.AdManager;
import ad.sdk.core.api.AdBase;
import ad.sdk.core.api.ExpressAd;
import ad.sdk.core.api.InterstitialAd;
import app.sensors.preset.AdUtils;
import app.sensors.preset.SensorsPresetHelper;
import app.web.fragment.QfqWebViewFragment;
import app.cutout.CutoutManager;
import app.ad.sdk.core.install.InstallListener;
import app.ad.callback.AdViewCallback;
import app.ads.sdk.AdSdkManager;
import ads.selection.DeviceUtils2;
import ads.selection.CipherUtil;
import app.hub.PageRouter;
import ads.selection.JumpRouter;
import ads.selection.ToastUtils2;
import app.tip.view.TipPresenter;
import app.tip.view.BaseTip;
import app.tip.view.ProgressTip;

import app.data.api.model.bean.AdFactory;
import app.data.api.model.bean.AdConfig3;
import app.data.api.model.bean.AdRequest;
import app.client.sdk.ads.data.model.AdPopupInfo;
import app.client.sdk.module.activity.BrowserActivity;
import com.renbezo.app.module.view.activity.AdLoaderActivity;
import lib.ads.client.module.ui.popup.ExpPopupActivity;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class AdJsBridge {
    /**
     * Host callback, set once in the constructor and held weakly so the bridge does not extend the
     * host's lifetime; ad results, activity lookup and page messages all go through it.
     */
    public WeakReference<AdViewCallback> containerRef;
    /**
     * Web fragment set only by attachWebFragment and null until then; stopPullToRefresh reads it,
     * while getWebFragment ignores it and casts the host callback instead.
     */
    public WeakReference<QfqWebViewFragment> webPageRef;

    public AdJsBridge(AdViewCallback container) {
        this.containerRef = new WeakReference<>(container);
        traceLong(-8749258470881426358L);
    }

    @JavascriptInterface
    public static String getConfig() {
        return AdUtils.getAdConfigJson();
    }

    public void attachWebFragment(QfqWebViewFragment fragment) {
        this.webPageRef = new WeakReference<>(fragment);
        traceStringInt("", -1078330780, false, 0.005900650339815794d);
    }

    @JavascriptInterface
    public void track(String eventId, String data) {
        // A null or empty data string is replaced with fallback text from StringDecoder so the
        // JSON parse below has something to work on.
        if (TextUtils.isEmpty(data)) {
            traceLong(7903771359090514025L);
            data = StringDecoder.decode(new byte[0], new byte[0]);
        }
        try {
            AdConfig3.AdConfigModel configModel = AdSdkManager.getInstance().getAdConfig();
            traceIntLong(-823904130, -4647731368315400356L, false);
            // The event is forwarded only when the SDK config exists and its turn value is
            // positive, so with turn 0, or no config loaded yet, the event is dropped without any
            // signal to the page.
            if (configModel != null && configModel.getTurn() > 0) {
                SensorsPresetHelper.trackEvent3(eventId, new JSONObject(data));
            }
        } catch (Throwable th) {
            return;
        }
        traceLong(-6809677169569784053L);
    }

    @JavascriptInterface
    public void trackStrict(String eventId, JSONObject jSONObject) {
        try {
            SensorsPresetHelper.trackEventOrCache(eventId, jSONObject, true);
        } catch (Exception ex) {
            traceLong(-8202820534431297728L);
        }
    }

    @JavascriptInterface
    public void setupWebPageConfig(String config) {
        if (this.containerRef != null) {
            traceIntLong(-1570416251, 8399328188889138046L, false);
            this.containerRef.get().showMessage(config);
        }
    }

    @JavascriptInterface
    public void pullVideoWithDialog(int type, String extra) {
        if (this.containerRef != null) {
            traceStringInt("", -1166769387, false, 0.6452826474703751d);
            this.containerRef.get().onResult(type, extra);
        }
    }

    @JavascriptInterface
    public void showVideoAdWithType(int adType, String adCode, String extra) {
        // When DeviceUtils2 reports ads disabled, no ad is built and the host gets
        // reportError(null, null), the same callback an ad close uses but with neither close nor
        // show data.
        if (!DeviceUtils2.isAdEnabled()) {
            traceStringInt("", 952321047, false, 0.6058560714932971d);
            WeakReference<AdViewCallback> weakReference = this.containerRef;
            if (weakReference != null) {
                weakReference.get().reportError(null, null);
            }
        } else {
            traceStringInt("", -1960093319, false, 0.12747878927984757d);
            dispatchAdType(adType, adCode, extra);
        }
        traceLong(7240573162587559995L);
    }

    @JavascriptInterface
    public void onQfqReady() {
        if (this.containerRef != null) {
            traceIntLong(-127566220, -3930087840936454536L, true);
            this.containerRef.get().onRetry();
        }
    }

    /**
     * Parses extra for an action id and a task id, builds a request with a fixed accepted size,
     * the login user id and those ids, and asks the factory for a custom ad for the current
     * activity. If the factory returns null, the host is dismissed; otherwise the ad is shown, and
     * a failure hands off once to requestNativeAd.
     */
    public final void requestInterstitialAd(final String adCode, String extra) {
        String actionId;
        String taskId;
        traceIntLong(-1801722997, 1087901450436206396L, false);
        boolean isEmpty = DeviceUtils2.isNullOrEmpty(extra);
        // ext only carries the second parsed value into taskId; it keeps its empty start value
        // whenever extra is empty.
        String ext = "";
        if (!isEmpty) {
            try {
                traceStringInt("", -1947032804, true, 0.689332166654689d);
                JSONObject config = new JSONObject(extra);
                // optString yields an empty string for a missing key, so a JSON object without
                // these keys leaves both ids empty rather than throwing; the key names come from
                // StringDecoder.
                actionId = config.optString(StringDecoder.decode(new byte[0], new byte[0]));
                ext = config.optString(StringDecoder.decode(new byte[0], new byte[0]));
                traceStringInt("", 1708779733, false, 0.27962027417587965d);
                taskId = ext;
            } catch (JSONException e) {
                e.printStackTrace();
                actionId = "";
                taskId = "";
            }
        } else {
            actionId = "";
            taskId = "";
        }
        // The accepted size is fixed at 1080 by 1920 whatever the real screen size is.
        AdRequest.Builder builder = new AdRequest.Builder().adCode(adCode).adViewAcceptedSize(1080, 1920);
        traceFloat("", 0.9479774f, true);
        final AdRequest request = builder.userId(AdSdkManager.getInstance().getLoginId()).actionId(actionId).taskId(taskId).build();
        traceStringInt("", -1067146820, false, 0.14450203445036036d);
        ExpressAd mAD = AdManager.getFactory().createCustomAd(request, getActivity2());
        // With no ad to show the host is dismissed so it does not wait on a callback that will
        // never come.
        if (mAD == null) {
            traceIntLong(-1030299896, 1768498468513958170L, true);
            WeakReference<AdViewCallback> weakReference = this.containerRef;
            if (weakReference != null) {
                weakReference.get().dismiss();
                return;
            }
            return;
        }
        traceFloat("", 0.5440487f, true);
        mAD.show(new ExpressAd.FullScreenAdListener() {
            // Filled by onAdShow so that onAdClose can report what was shown; it stays null if a
            // close arrives without a show.
            public String adShowData = null;

            @Override
            public void onAdShow(String ext2) {
                this.adShowData = ext2;
            }

            @Override
            public void onError(int code, String message) {
            }

            // The same request is reused for the second attempt; note that the error message lands
            // in requestNativeAd's taskJson slot and the error's ext in its last argument. The
            // two-argument onError above does nothing.
            @Override
            public void onError(int code, String adCode2, String message, String ext2) {
                // retry with the task data reported by the failed ad
                AdJsBridge.this.requestNativeAd(request, message, ext2);
            }

            @Override
            public void onAdClose(String s) {
                if (AdJsBridge.this.containerRef != null) {
                    traceFloatFlag(0.53597f, true);
                    AdJsBridge.this.containerRef.get().reportError(s, this.adShowData);
                }
            }

            public static int traceFloatFlag(float f, boolean z) {
                return -106446870;
            }

            @Override
            public void onRewardVerify() {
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
        });
        traceBoolStr(true, 6733980376504877957L, 0.54981995f, 0.5657381f);
    }

    @JavascriptInterface
    public void showLoading(String message, String gravity) {
        TipPresenter.getInstance().showTextInActivity(getActivity2(), message);
        traceIntLong(-1700285522, -7282221889124142044L, true);
    }

    @JavascriptInterface
    public void hideLoading() {
        TipPresenter.getInstance().dismissInActivity(getActivity2());
    }

    /**
     * WebView calls JavaScript interface methods on a background thread, so the ad request is
     * posted to the Activity's UI thread. With no activity nothing is requested, and types other
     * than 4 and 5, for example 3, end without any host callback.
     */
    public final void dispatchAdType(final int type, final String adCode, final String taskJson) {
        if (getActivity2() != null) {
            getActivity2().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int i = type;
                    if (i == 4) {
                        traceLongDouble(1542657447237738479L, 0.7238789320719041d);
                        AdJsBridge.this.requestInterstitialAd(adCode, taskJson);
                    } else if (i == 5) {
                        AdJsBridge.this.requestRewardVideoAd(adCode, taskJson);
                    }
                }

                public static float traceLongDouble(long j, double d) {
                    return 0.12898433f;
                }
            });
        }
        traceIntLong(-1091751514, 3289369454401199818L, true);
    }

    /**
     * Parses the task JSON the same way as requestInterstitialAd and builds an interstitial ad
     * with the same fixed size and ids. Unlike the type-4 path, a null ad returns without
     * notifying the host, and an ad error dismisses the host with no second attempt.
     */
    public final void requestRewardVideoAd(String adCode, String s1) {
        String actionId;
        String taskId;
        traceStringInt("", 1624073472, true, 0.21102385283566416d);
        boolean isEmpty = DeviceUtils2.isNullOrEmpty(s1);
        String ext = "";
        if (!isEmpty) {
            try {
                traceFloat("", 0.4611562f, false);
                JSONObject config = new JSONObject(s1);
                actionId = config.optString(StringDecoder.decode(new byte[0], new byte[0]));
                ext = config.optString(StringDecoder.decode(new byte[0], new byte[0]));
                traceLong(8976460692419441128L);
                taskId = ext;
            } catch (JSONException e) {
                e.printStackTrace();
                actionId = "";
                taskId = "";
            }
        } else {
            actionId = "";
            taskId = "";
        }
        AdRequest.Builder builder = new AdRequest.Builder().adCode(adCode);
        traceFloat("", 0.48340416f, false);
        AdRequest.Builder requestBuilder = builder.adViewAcceptedSize(1080, 1920).userId(AdSdkManager.getInstance().getLoginId()).actionId(actionId).taskId(taskId);
        traceLong(-2480960478429605436L);
        AdRequest request = requestBuilder.build();
        InterstitialAd as = AdManager.getFactory().createInterstitialAd(request, getActivity2());
        traceBoolStr(false, -6697113057629841326L, 0.24102634f, 0.6483458f);
        if (as == null) {
            return;
        }
        as.show(new InterstitialAd.InterstitialAdCallback() {
            // Set to null in the initializer and replaced by onAdShow, so onAdClose can report the
            // show data or null.
            public String adShowData;

            {
                traceInit();
                adShowData = null;
            }

            @Override
            public void onAdClose(String s) {
                if (AdJsBridge.this.containerRef != null) {
                    traceBoolLongDouble(2759010034277118857L, 0.47340616292682547d, false);
                    AdJsBridge.this.containerRef.get().reportError(s, this.adShowData);
                }
            }

            @Override
            public void onAdShow(String ext2) {
                this.adShowData = ext2;
                traceBoolLongDouble(-9056199031764449676L, 0.1407548763918619d, false);
            }

            @Override
            public void onError(int code, String message) {
                if (AdJsBridge.this.containerRef != null) {
                    traceBoolLongDouble(1369416333436605886L, 0.9027444700794984d, false);
                    AdJsBridge.this.containerRef.get().dismiss();
                }
            }

            public static boolean traceBoolLongDouble(long j, double d, boolean z) {
                return false;
            }

            public static long traceInit() {
                return 150030943050440426L;
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onSkippedVideo() {
            }
        });
    }

    /**
     * Second attempt for the type-4 path: loadFullScreenAd gets the original request plus the
     * error text and ext from the failed custom ad. A null ad or an error here dismisses the host
     * and makes no further request, so the type-4 chain makes at most two attempts.
     */
    public final void requestNativeAd(AdRequest request, String taskJson, final String s) {
        ExpressAd mAD = AdManager.getFactory().loadFullScreenAd(request, taskJson, s, getActivity2());
        traceLong(8355964913426859799L);
        if (mAD == null) {
            WeakReference<AdViewCallback> weakReference = this.containerRef;
            if (weakReference != null) {
                weakReference.get().dismiss();
            }
            traceBoolStr(false, 4460207167483129787L, 0.074396074f, 0.9627656f);
            return;
        }
        mAD.show(new ExpressAd.FullScreenAdListener() {
            // Show data remembered for onAdClose, starting as null in the initializer.
            public String adShowData;

            {
                traceStringCode("", -161392341);
                adShowData = null;
            }

            @Override
            public void onAdShow(String ext) {
                this.adShowData = ext;
                traceStringCode("", -1954807510);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }

            @Override
            public void onError(int errorCode, String adCode, String errorMessage, String ext) {
                if (AdJsBridge.this.containerRef != null) {
                    AdJsBridge.this.containerRef.get().dismiss();
                }
            }

            @Override
            public void onAdClose(String s2) {
                if (AdJsBridge.this.containerRef != null) {
                    traceStringCode("", -1589109799);
                    AdJsBridge.this.containerRef.get().reportError(s2, this.adShowData);
                }
            }

            public static boolean traceStringCode(String str, int i) {
                return false;
            }

            @Override
            public void onRewardVerify() {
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
        });
        traceLong(8317953015244957892L);
    }

    /**
     * Looks the activity up through the host's getActivity4 on every call rather than caching it;
     * it returns null only when the reference field itself is null.
     */
    public final Activity getActivity2() {
        WeakReference<AdViewCallback> weakReference = this.containerRef;
        if (weakReference != null) {
            return weakReference.get().getActivity4();
        }
        return null;
    }

    /**
     * Returns the host callback itself when it is a QfqWebViewFragment, otherwise null; it does
     * not read webPageRef.
     */
    public final QfqWebViewFragment getWebFragment() {
        if (this.containerRef != null) {
            traceIntLong(-1826835043, -8505529093221370461L, false);
            if (this.containerRef.get() instanceof QfqWebViewFragment) {
                return (QfqWebViewFragment) this.containerRef.get();
            }
        }
        traceLong(9143833348564324562L);
        return null;
    }

    @JavascriptInterface
    public String formatParams(String params) {
        return CipherUtil.encrypt(params);
    }

    @JavascriptInterface
    public boolean isAdPopConfirm() {
        return JumpRouter.isAdPopConfirmed();
    }

    @JavascriptInterface
    public void openDialogWithType(int type, String actionId, String tip) {
        AdUtils.performAction(type, actionId, getActivity2(), tip);
    }

    @JavascriptInterface
    public void showToastWithType(int type, String msg) {
        if (type == 1) {
            ToastUtils2.showShortToast(getActivity2(), "" + msg);
            traceBoolStr(false, -118717284816303862L, 0.031035483f, 0.13986582f);
        } else if (type == 2 || type == 3) {
            ViewGroup container = (ViewGroup) getActivity2().getWindow().getDecorView().findViewById(android.R.id.content);
            traceLong(-5401356541427558961L);
            // Without a content view there is nothing to attach the tip to, so the call ends
            // early.
            if (container == null) {
                return;
            }
            BaseTip tip = new ProgressTip();
            tip.attach(container);
            tip.show(type);
        }
        traceLong(-507799471381495036L);
    }

    @JavascriptInterface
    public void closeDialog(String msg) {
        AdUtils.handleDialogClick(msg);
        traceBoolStr(false, 4590037483312157446L, 0.18004537f, 0.028377116f);
    }

    @JavascriptInterface
    public void reinstallApk(String target, final String needDown, String extras) {
        reportAdEvent(extras, StringDecoder.decode(new byte[0], new byte[0]), target, -1);
        traceStringInt("", 907241518, true, 0.040557585787052375d);
        // Decided once, so every progress callback targets the same kind of page: the
        // BrowserActivity's own WebView, or else the host fragment's WebView and activity.
        final boolean inBlankPage = getActivity2() instanceof BrowserActivity;
        DeviceUtils2.installApk(inBlankPage ? getActivity2() : getWebFragment().getActivity(), target, new InstallListener() {
            @Override
            public void onProgress(int progress) {
                if (inBlankPage) {
                    traceDoubleStrDouble(0.12651030936991237d, "", 0.7111070108184229d);
                    ((BrowserActivity) AdJsBridge.this.getActivity2()).getWebView().loadUrl(StringDecoder.decode(new byte[0], new byte[0]) + needDown + StringDecoder.decode(new byte[0], new byte[0]) + progress + StringDecoder.decode(new byte[0], new byte[0]));
                } else {
                    AdJsBridge.this.getWebFragment().getWebView().loadUrl(StringDecoder.decode(new byte[0], new byte[0]) + needDown + StringDecoder.decode(new byte[0], new byte[0]) + progress + StringDecoder.decode(new byte[0], new byte[0]));
                }
                traceDoubleStrDouble(0.8204738685883389d, "", 0.26607025459907796d);
            }

            public static String traceDoubleStrDouble(double d, String str, double d2) {
                return "";
            }
        });
        traceFloat("", 0.11895168f, false);
    }

    @JavascriptInterface
    public void openWebModuleWithType(int type, String target, String tip) {
        PageRouter.openPage(getActivity2(), type, target, tip);
        traceStringInt("", -477960222, true, 0.2961824474805256d);
    }

    @JavascriptInterface
    public void openWebModuleWithType(int targetType, String extras) {
        PageRouter.openPage(getActivity2(), targetType, extras, null);
    }

    @JavascriptInterface
    public void openInteractionDialog(final String adCode, final int type, String s) {
        // Defaults to true, so an empty s or text that is not JSON takes the AdLoaderActivity
        // path.
        boolean immer = true;
        traceStringInt("", -932388528, false, 0.17720299130446382d);
        String extraData = "";
        String strategy = "";
        if (!DeviceUtils2.isNullOrEmpty(s)) {
            try {
                traceIntLong(1960705635, 7895624916920632115L, false);
                JSONObject object = new JSONObject(s);
                strategy = object.optString(StringDecoder.decode(new byte[0], new byte[0]));
                extraData = object.optString(StringDecoder.decode(new byte[0], new byte[0]));
                // optBoolean gives false for a missing key, so a valid JSON object without this
                // key switches to the inline ad path, for example s = {} shows the ad in place.
                immer = object.optBoolean(StringDecoder.decode(new byte[0], new byte[0]));
                traceFloat("", 0.9376824f, true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (immer) {
            traceLong(-5989088758639013840L);
            Intent intent = new Intent();
            intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), type);
            intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), adCode);
            intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), strategy);
            traceIntLong(-1733525331, -2026582342488850954L, true);
            intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), extraData);
            intent.setClass(getActivity2(), AdLoaderActivity.class);
            getActivity2().startActivity(intent);
        } else {
            traceLong(4291577926070080918L);
            getActivity2().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdRequest.Builder builder = new AdRequest.Builder();
                    traceDoubleStr(0.23803422947577646d, "");
                    // The inline request carries only the ad code and interaction type, with no
                    // user id, action id or task id.
                    final AdRequest request = builder.adCode(adCode).interactionType(type).build();
                    AdBase ad = AdManager.getFactory().createExpressAd(request, AdJsBridge.this.getActivity2());
                    traceDoubleStr(0.40716016082709916d, "");
                    // A null express ad ends the request quietly; no host callback is made on this
                    // path.
                    if (ad == null) {
                        return;
                    }
                    traceStringFloat("", 0.042572737f, true, -7228848058537114833L);
                    ad.show(null, new AdBase.InterstitialAdListener() {
                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            // fall back to the secondary popup ad
                            AdBase fallbackAd = AdManager.getFactory().createNativeAd(request, AdJsBridge.this.getActivity2());
                            traceStringString("");
                            // If the fallback cannot be built, or its own listener reports an
                            // error, nothing further happens.
                            if (fallbackAd == null) {
                                return;
                            }
                            fallbackAd.show(null, new AdBase.InterstitialAdListener() {
                                @Override
                                public void onAdClicked() {
                                }

                                @Override
                                public void onAdShow() {
                                }

                                @Override
                                public void onDismiss() {
                                }

                                @Override
                                public void onError(int errorCode2, String errorMsg2) {
                                }
                            });
                            traceStringString("");
                        }

                        public static double traceStringString(String str) {
                            return 0.05619081689433092d;
                        }

                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onAdShow() {
                        }

                        @Override
                        public void onDismiss() {
                        }
                    });
                }

                public static boolean traceDoubleStr(double d, String str) {
                    return true;
                }

                public static long traceStringFloat(String str, float f, boolean z, long j) {
                    return -7062184444968779899L;
                }
            });
        }
        traceBoolStr(true, -2799853883285411004L, 0.29793727f, 0.5195933f);
    }

    @JavascriptInterface
    public int getStatusBarHeight() {
        if (CutoutManager.getInstance().hasCutout(getActivity2().getWindow())) {
            traceFloat("", 0.11736333f, false);
            return CutoutManager.getInstance().getCutoutHeight(getActivity2().getWindow());
        }
        return CutoutManager.getInstance().getDefaultCutoutHeight(getActivity2().getWindow());
    }

    @JavascriptInterface
    public String getDistinctId() {
        return SensorsDataAPI.sharedInstance().getDistinctId();
    }

    @JavascriptInterface
    public int getTurn() {
        return AdUtils.getTurn();
    }

    @JavascriptInterface
    public int getAdTurn() {
        return AdUtils.getAdTurn();
    }

    @JavascriptInterface
    public void stopPullToRefresh() {
        boolean inBlankPage = getActivity2() instanceof BrowserActivity;
        traceLong(5285943776893659370L);
        if (inBlankPage) {
            BrowserActivity blank = (BrowserActivity) getActivity2();
            if (blank.getSwipeRefreshLayout() != null) {
                blank.runOnUiThread(() -> blank.getSwipeRefreshLayout().setRefreshing(false));
            }
        }
        traceFloat("", 0.33076805f, true);
        WeakReference<QfqWebViewFragment> weakReference = this.webPageRef;
        // Runs only after attachWebFragment has supplied a fragment that is still alive.
        if (weakReference != null && weakReference.get() != null && (this.webPageRef.get() instanceof QfqWebViewFragment)) {
            getActivity2().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    QfqWebViewFragment webViewFragment = (QfqWebViewFragment) AdJsBridge.this.webPageRef.get();
                    traceFloatBool(0.3053285f, false);
                    if (((QfqWebViewFragment) AdJsBridge.this.webPageRef.get()).getSwipeLayout() != null) {
                        ((QfqWebViewFragment) AdJsBridge.this.webPageRef.get()).getSwipeLayout().setRefreshing(false);
                    }
                }

                public static int traceFloatBool(float f, boolean z) {
                    return 228645198;
                }
            });
        }
        traceBoolStr(true, -3140152294210747800L, 0.40601796f, 0.07864165f);
    }

    @JavascriptInterface
    public void pullToRefreshNative(final boolean isShowErrorPage) {
        if (isShowErrorPage) {
            traceLong(-5309965614149903110L);
            return;
        }
        if (getActivity2() != null && (getActivity2() instanceof BrowserActivity)) {
            traceIntLong(1148184711, 547046004881150706L, true);
            final BrowserActivity blank = (BrowserActivity) getActivity2();
            if (blank.getWebView() != null) {
                traceFloat("", 0.03280115f, true);
                blank.getWebView().post(new Runnable() {
                    @Override
                    public void run() {
                        blank.getWebView().reload();
                    }
                });
            }
        }
        if (getWebFragment() != null && getWebFragment().getWebView() != null) {
            traceFloat("", 0.8051369f, false);
            getWebFragment().getWebView().post(new Runnable() {
                @Override
                public void run() {
                    AdJsBridge.this.getWebFragment().getWebView().reload();
                    traceFloatArgs(0.5460892f, 0.5898017f, 1684244624, 376809291);
                }

                public static String traceFloatArgs(float f, float f2, int i, int i2) {
                    return "";
                }
            });
        }
        traceStringInt("", 223672828, false, 0.5652529741926908d);
    }

    @JavascriptInterface
    public void openExpPopDialog(String fromUrl, String data) {
        try {
            JSONObject obj = new JSONObject(data);
            AdPopupInfo popData = new AdPopupInfo();
            traceFloat("", 0.18064243f, false);
            popData.jsonToObject(obj);
            popData.fromUrl = fromUrl;
            Intent intent = new Intent();
            intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), popData);
            traceLong(327098351494274299L);
            intent.setClass(getActivity2(), ExpPopupActivity.class);
            getActivity2().startActivity(intent);
        } catch (Exception e) {
        }
        traceBoolStr(true, 979487096174747600L, 0.117225766f, 0.15922081f);
    }

    /**
     * Reads the action id, task id and code from adInfo and reports them with a class name from
     * StringDecoder, source as the method name and url as the parameter value. clickResult picks
     * the return value: below zero gives an empty string, as with reinstallApk's -1, above zero
     * one decoded text and zero another.
     */
    public void reportAdEvent(String adInfo, String source, String url, int clickResult) {
        try {
            JSONObject json = new JSONObject(adInfo);
            traceBoolStr(true, -8045037852792705293L, 0.38391173f, 0.14246255f);
            AdFactory reporter = AdFactory.create().actionId(json.optString(StringDecoder.decode(new byte[0], new byte[0])) == null ? "" : json.optString(StringDecoder.decode(new byte[0], new byte[0]))).taskId(json.optString(StringDecoder.decode(new byte[0], new byte[0])) == null ? "" : json.optString(StringDecoder.decode(new byte[0], new byte[0]))).code(json.optString(StringDecoder.decode(new byte[0], new byte[0])) == null ? "" : json.optString(StringDecoder.decode(new byte[0], new byte[0])));
            String className = StringDecoder.decode(new byte[0], new byte[0]);
            traceIntLong(-298852612, -7231582368587603165L, true);
            AdFactory report = reporter.className(className).methodName(source).paramValue(url).returnValue(clickResult < 0 ? "" : clickResult > 0 ? StringDecoder.decode(new byte[0], new byte[0]) : StringDecoder.decode(new byte[0], new byte[0]));
            traceFloat("", 0.023288012f, true);
            report.report();
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        } catch (Exception e2) {
            e2.printStackTrace();
            return;
        }
        traceLong(66425770148824795L);
    }

    public static long traceLong(long j) {
        return -7641950821855975418L;
    }

    public static String traceBoolStr(boolean z, long j, float f, float f2) {
        return "";
    }

    public static double traceIntLong(int i, long j, boolean z) {
        return 0.06301050311692602d;
    }

    public static int traceStringInt(String str, int i, boolean z, double d) {
        return -1224787091;
    }

    public static int traceFloat(String str, float f, boolean z) {
        return -1951441693;
    }
}
