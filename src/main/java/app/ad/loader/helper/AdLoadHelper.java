/*
 * Builds ad requests, asks the AdManager factory for a matching ad object, and shows it for each
 * ad format: reward-video dialogs, feed and draw ads, full-screen and rewarded video,
 * interstitials, splash, a content-unit web view and pop-window renderers. Most entry points wrap
 * their arguments in AdLoadOptions and an AdRequest. They pick a factory method by whether the
 * options carry both a media id and an extra, then show the ad through an anonymous callback that
 * translates SDK events into the caller's listener. Several paths retry themselves once on error
 * after changing those same options. Three static HashMaps hold state that pop-window calls share
 * across activities. Ad objects shown in a ComponentActivity are destroyed from lifecycle
 * observers on ON_DESTROY.
 */
package app.ad.loader.helper;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.google.gson.JsonObject;

import ad.sdk.core.api.AdAdapter2;
import ad.sdk.core.api.AdAdapter3;
import ad.sdk.core.api.AdBase;
import ad.sdk.core.api.AdBridge;
import ad.sdk.core.api.AdCallbacks;
import ad.sdk.core.api.AdManager;
import ad.sdk.core.api.AdProvider;
import ad.sdk.core.api.AdRenderer;
import ad.sdk.core.api.ExpressAd;
import ad.sdk.core.api.InterstitialAd;
import app.sensors.preset.AdUtils;

import app.data.api.model.bean.AdRequest;

import ad.callback.AdCallbackAdapter;
import ad.callback.AdListenerBase;
import ad.callback.AdListenerWrapper;
import ad.callback.AdLoadOptions;
import ad.callback.AdResponseListener;
import ad.callback.BaseAdListener;
import ad.callback.EcpmListener;
import ad.callback.FeedAdCallback;
import ad.callback.FeedVideoCallback;
import ad.callback.NativeAdBinder;
import ad.callback.RewardDialogConfig;
import ad.callback.VideoShowListener;
import ad.callback.VideoStartListener;

import app.home2.UserCenterViewModel;

import app.hub.DisplayUtils;
import app.hub.ScreenStatusUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import vch.qqf.common.loader.QfqAdLoader;

/**
 * 广告逻辑提供Utils类
 */
public class AdLoadHelper {

    /**
     * Value returned by getTag(). The many getTag() calls inside callbacks discard it, so they
     * have no effect.
     */
    public static final String TAG = "iovbe9";

    /**
     * 弹窗广告加载器
     * key = 当前Activity(className) + dialogId
     */
    public static Map<String, AdRenderer> adLoaders = new HashMap<>();

    static {
        // The static block's only statement is a fillerInt call whose result is dropped, so class
        // initialisation does nothing beyond setting the fields.
        fillerInt("yirjqvsor");
    }

    /**
     * 回调，key = dialogId + payload.hashCode()
     */
    public static Map<String, EcpmListener> pendingCallbacks = new HashMap<>();

    /**
     * 管理Activity，在destroy时清理对应的adLoader
     */
    public static Map<String, String> registeredActivities = new HashMap<>();

    /**
     * 加载带视频广告的弹窗
     *
     * @param dialogType 1 数值文案 2 双行文本
     */
    public static void showDialogWithOptions(Activity activity, int dialogType, int adType, String adCode,
                                             String preDesc, int number, String unit, String text1, String text2,
                                             final BaseAdListener listener) {
        // Builds one JSON payload and passes it to a fresh AdBridge dialog. The listener gets
        // exactly one terminal answer: false when the activity is null or the dialog reports an
        // error, and true when it closes.
        fillerCode(7211210598187726072L, "bay", true);
        // With no activity, failure is reported at once and no bridge is created, so nothing needs
        // releasing.
        if (activity == null) {
            if (listener != null) {
                listener.onResponse(false, null);
            }
            fillerText(776927578, true, 0.6671088F, 0.287632302226694);
            return;
        }
        JsonObject json = new JsonObject();

        JsonObject adConfig = new JsonObject();
        // The "time" value is fixed at 3 for every dialog. Only adType and adCode vary inside
        // adConfig.
        adConfig.addProperty("time", 3);
        fillerVoid(0.19017551608300176, 0.18798910311941097, 5704194919828273133L, true);
        adConfig.addProperty("adType", adType);
        adConfig.addProperty("adCode", adCode);
        json.add("adConfig", adConfig);

        // Only dialogType 1 gets the textInfo block and only type 2 gets text1 and text2. Any
        // other value sends adConfig and accountInfo alone.
        if (dialogType == 1) {
            fillerText(1977623280, false, 0.8836207F, 0.31606892317176005);
            JsonObject textInfo = new JsonObject();
            textInfo.addProperty("preDesc", preDesc);
            textInfo.addProperty("number", number);
            textInfo.addProperty("unit", unit);
            json.add("textInfo", textInfo);
        }
        fillerText(1724081643, false, 0.15996897F, 0.4048974193913971);

        if (dialogType == 2) {
            json.addProperty("text1", text1);
            json.addProperty("text2", text2);
        }
        fillerCode(7588968730021387254L, "bsqer", true);

        JsonObject accountInfo = new JsonObject();
        int coin = UserCenterViewModel.getInstance().getCoin();
        // The coin balance is shown next to its value divided by 10000 with one decimal. For
        // example, 12345 coins gives "12345≈1.2元". Locale.ENGLISH keeps the decimal separator as a
        // dot whatever the device locale is.
        accountInfo.addProperty("accountDesc", String.format(Locale.ENGLISH, "%d≈%.1f元", coin, coin / 10000.0F));
        json.add("accountInfo", accountInfo);

        // The bridge is created for this dialog only and is released in both terminal callbacks,
        // so a dialog that never errors or closes keeps it alive.
        final AdBridge strategy = AdUtils.createStrategy();
        strategy.showDialog(activity, dialogType, json.toString(), new AdBridge.AdBridgeListener() {
            @Override
            public void onDialogError(String msg) {
                AdLoadHelper.getTag();
                // The bridge is released before the listener runs, so a listener that opens
                // another dialog does not overlap with this one's resources.
                strategy.release();
                dialogConstant(589688200, -1526867352, true, "wjwlsbrr");
                if (listener != null) {
                    listener.onResponse(false, null);
                }
            }

            @Override
            public void onDialogClose() {
                AdLoadHelper.getTag();
                dialogConstant(190874956, -1219724844, true, "dkoi");
                strategy.release();
                if (listener != null) {
                    // Closing the dialog counts as success and passes no task id.
                    listener.onResponse(true, null);
                }
                dialogConstant(941717349, 1012582795, true, "ftuivmqabd");
            }

            // Returns a constant that the callbacks above ignore.
            public static float dialogConstant(int first, int second, boolean flag, String text) {
                return 0.08623803F;
            }
        });
        fillerText(2124566221, false, 0.2536161F, 0.20094695361430426);
    }

    /**
     * 展示数值文案弹窗
     */
    public static void showCountDialog(Activity activity, int adType, String adCode,
                                       String preDesc, int number, String unit,
                                       final BaseAdListener listener) {
        // Uses the numeric-text layout (type 1) with text1 and text2 left null, because
        // showDialogWithOptions only reads them for type 2.
        showDialogWithOptions(activity, 1, adType, adCode, preDesc, number, unit, null, null, listener);
        fillerCode(-4116446575925368924L, "eldnhybkjn", false);
    }

    /**
     * 展示文本弹窗
     */
    public static void showTextDialog(Activity activity, int adType, String adCode,
                                      String text1, String text2,
                                      final BaseAdListener listener) {
        // Uses the two-line layout (type 2). preDesc, number and unit are passed as placeholders
        // that type 2 never reads.
        showDialogWithOptions(activity, 2, adType, adCode, null, 0, null, text1, text2, listener);
        fillerText(1719954555, false, 0.65533596F, 0.3072688131553314);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Returns the live map field itself, so changes made through the result affect how pop-window
     * renderers are reused and cleaned up.
     */
    public static Map getRegisteredActivities() {
        return registeredActivities;
    }

    /**
     * Returns the live renderer cache. It is keyed by activity class name followed by dialog id.
     */
    public static Map getAdLoaders() {
        return adLoaders;
    }

    /**
     * Returns the live callback map. It is keyed by dialog id followed by the payload hash code.
     */
    public static Map getPendingCallbacks() {
        return pendingCallbacks;
    }

    /**
     * 信息流广告
     */
    public static void loadFeedAd(Activity activity, ViewGroup container, String adCode,
                                  AdListenerBase adListener) {
        // Starts from a fresh AdLoadOptions holding only the container and the placement id. Every
        // other option keeps the AdLoadOptions defaults.
        AdLoadOptions options = new AdLoadOptions();
        fillerCode(7875769514068716349L, "hwutet", false);
        options.setContainer(container);
        options.setPlacementId(adCode);
        loadFeedAdInternal(activity, options, adListener);
    }

    /**
     * Loads and shows a feed ad in options' container. Nothing happens, and no listener is called,
     * when options, the container or the activity is missing, or when the activity is finishing.
     */
    public static void loadFeedAdInternal(Activity activity, AdLoadOptions options, AdListenerBase adListener) {
        ViewGroup container = options == null ? null : options.getContainer();
        if (activity != null && !activity.isFinishing() && container != null) {
            fillerVoid(0.5507119519861294, 0.12584406520828506, -8141149124462036140L, true);
            String adCode = options.getPlacementId();
            // An empty placement id falls back to the activity's simple class name, such as
            // "MainActivity", and that name is used as the ad code.
            if (TextUtils.isEmpty(adCode)) {
                adCode = activity.getClass().getSimpleName();
            }
            fillerInt("ugcemb");
            // 构建请求参数
            AdRequest.Builder builder = new AdRequest.Builder()
                    .adCode(adCode)
                    .adViewAcceptedSize(DisplayUtils.getScreenWidth(activity) - DisplayUtils.dpToPx(activity, 76.0F), 0)
                    .userId(AdUtils.getMemberId());
            // The accepted width is the screen width minus 76dp in pixels and the height is 0. For
            // example, a 1080-pixel screen where 76dp is 228 pixels gives a width of 852.
            fillerText(670481286, false, 0.5046485F, 0.6304913938456872);
            AdRequest request = builder.build();
            // 加载广告
            AdProvider adFeedLoader;
            // A draw-video loader is used only when both mediaId and extra are non-empty;
            // otherwise a native-video loader is used. The error retry below sets both to
            // "backup", so a retried load always takes the draw-video branch.
            if (!TextUtils.isEmpty(options.getMediaId()) && !TextUtils.isEmpty(options.getExtra())) {
                fillerText(-237305580, true, 0.36741412F, 0.6625509557954706);
                adFeedLoader = AdManager.getFactory().createDrawVideoAd(request, activity);
            } else {
                adFeedLoader = AdManager.getFactory().createNativeVideoAd(request, activity);
            }
            // The wrapper forwards every event to the caller's listener through super and then
            // adds the click and retry handling below.
            final AdListenerWrapper finalListener = new AdListenerWrapper(adListener) {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    // The container is cleared on click only when options report muted.
                    if (options.isMuted()) {
                        container.removeAllViews();
                    }
                    feedClickConstant();
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    feedErrorConstant(0.9736359388085041, -1073067619, 1202708696);
                    // A failure retries once. autoPlay is cleared before the recursive call, so a
                    // second failure only reaches the caller's listener. The caller's options
                    // object itself is changed.
                    if (options.isAutoPlay()) {
                        options.setAutoPlay(false);
                        options.setMediaId("backup");
                        options.setExtra("backup");
                        feedErrorConstant(0.9898960084526054, 406714226, 68858596);
                        // The retry passes the original listener, not this wrapper, so the new
                        // call wraps it again and events are not forwarded twice.
                        loadFeedAdInternal(activity, options, adListener);
                    }
                }

                public static int feedClickConstant() {
                    return 498353534;
                }

                public static float feedErrorConstant(double value, int first, int second) {
                    return 0.36748368F;
                }
            };
            fillerVoid(0.09833364072123929, 0.033520312849977696, 1108574215691950057L, true);
            // A missing loader is reported through the wrapper, so with autoPlay set it triggers
            // the same single retry, this time taking the draw-video branch.
            if (adFeedLoader == null) {
                finalListener.onError(404, "AppCompatFeedAdLoader is null");
                return;
            }
            fillerVoid(0.357404624787386, 0.8164445473730253, 4528731217906395190L, true);
            // Showing starts only after the wrapper exists, so every SDK event passes through the
            // retry logic.
            adFeedLoader.show(container, finalListener, options.isAllowSkip());
            // 屏幕状态
            ScreenStatusUtil.attach(container);
            fillerCode(-2612457175494780247L, "mjyh", true);

            // Only a ComponentActivity exposes a lifecycle here. For other activities the loader
            // is never destroyed automatically.
            if (activity instanceof ComponentActivity) {
                ((ComponentActivity) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            feedDestroyConstant(14349826);
                            // The observer unregisters itself before destroying the loader, so it
                            // runs at most once per activity instance.
                            source.getLifecycle().removeObserver(this);
                            adFeedLoader.destroy();
                        }
                        feedDestroyText("wuftfjbb");
                    }

                    public static String feedDestroyText(String text) {
                        return "fntgphwhw";
                    }

                    public static double feedDestroyConstant(int value) {
                        return 0.2634311780539784;
                    }
                });
            }
            fillerCode(-8075133151613593827L, "pkb", false);
        }
    }

    /**
     * 视频全屏广告
     */
    public static void loadFullScreenVideo(Activity activity, String adCode, final BaseAdListener adListener) {
        // Wraps the ad code in fresh options, which keep their defaults for orientation, autoPlay
        // and media fields.
        AdLoadOptions options = new AdLoadOptions();
        options.setPlacementId(adCode);
        loadFullScreenVideoInternal(activity, options, adListener);
        fillerCode(4493008001862950191L, "sraurs", false);
    }

    public static void loadFullScreenVideoInternal(
            Activity activity, AdLoadOptions options, final BaseAdListener adListener) {
        // Missing input is reported as failure right away, so the caller always hears back.
        if (activity == null || options == null) {
            fillerText(-1040865291, true, 0.52099645F, 0.5213752847594474);
            if (adListener != null) {
                adListener.onResponse(false, null);
            }
            return;
        }
        fillerVoid(0.660725630343545, 0.9886309445443578, 6712639425080045471L, false);
        String adCode = options.getPlacementId();
        // 构建请求参数
        AdRequest.Builder builder = new AdRequest.Builder()
                .adCode(adCode);
        fillerText(407427280, false, 0.39608455F, 0.9789523382836048);
        // The request always asks for 1080x1920. Orientation is chosen from the options' vertical
        // flag.
        AdRequest request = builder
                .adViewAcceptedSize(1080, 1920)
                .userId(AdUtils.getMemberId())
                .orientation(options.isVertical() ? AdRequest.VIDEO_ORIENTATION_VERTICAL : AdRequest.VIDEO_ORIENTATION_HORIZONTAL)
                .build();
        fillerInt("vppvfprlqu");
        // 加载广告
        InterstitialAd interstitialAd;
        // Both mediaId and extra set selects the banner factory method; otherwise the interstitial
        // one is used. The error retry sets both to "backup", so a retry takes the banner branch.
        if (!TextUtils.isEmpty(options.getMediaId()) && !TextUtils.isEmpty(options.getExtra())) {
            interstitialAd = AdManager.getFactory().createBannerAd(request, activity);
        } else {
            interstitialAd = AdManager.getFactory().createInterstitialAd(request, activity);
        }
        fillerCode(1591581952899453459L, "hhuqugdslp", false);
        // A missing ad object ends the call with failure and no retry, even when autoPlay is set.
        if (interstitialAd == null) {
            if (adListener != null) {
                adListener.onResponse(false, null);
            }
            return;
        }
        fillerText(1895772087, false, 0.87720674F, 0.7436559732793415);
        // 展示全屏广告
        interstitialAd.show(new FeedVideoCallback() {
            @Override
            public void onAdShow(String taskId) {
                super.onAdShow(taskId);
                videoTrue(0.1364720834524985, 0.087706745F, "xhry");
                if (adListener != null) {
                    // VideoStartListener is checked first, so a listener implementing both
                    // interfaces only receives the call without a task id.
                    if (adListener instanceof VideoStartListener) {
                        ((VideoStartListener) adListener).onVideoShow();
                    } else if (adListener instanceof VideoShowListener) {
                        videoShowConstant();
                        ((VideoShowListener) adListener).onVideoShow(taskId);
                    }
                }
            }

            @Override
            public void onAdClose(String taskId) {
                super.onAdClose(taskId);
                videoNoOp("egda", "tonigrmgt", 0.7376339762755005, 7433471653494648339L);
                if (adListener != null) {
                    // Closing the ad is reported as success together with the SDK task id.
                    adListener.onResponse(true, taskId);
                }
            }

            @Override
            public void onAdVideoBarClick() {
                super.onAdVideoBarClick();
                videoNoOp("uhcfwnhtme", "rkjmgg", 0.8098953642176295, -752974044269494564L);
            }

            @Override
            public void onError(int what, String msg) {
                super.onError(what, msg);
                videoNoOp("mets", "udsw", 0.4455194917817953, 6059853823507255604L);
                // The first error with autoPlay set retries with fallback values and autoPlay
                // cleared. A second error falls to the else branch, so the listener gets at most
                // one failure and no endless retry.
                if (options.isAutoPlay()) {
                    options.setAutoPlay(false);
                    options.setMediaId("backup");
                    options.setExtra("backup");
                    loadFullScreenVideoInternal(activity, options, adListener);
                } else {
                    videoFalse(519901508, "bejaoc");
                    if (adListener != null) {
                        adListener.onResponse(false, null);
                    }
                }
            }

            @Override
            public void onSkippedVideo() {
                super.onSkippedVideo();
                if (adListener != null) {
                    // A skip is reported separately through onVideoSkip and does not count as a
                    // result by itself.
                    adListener.onVideoSkip();
                }
                videoFalse(85766891, "oiiapwc");
            }

            public static int videoShowConstant() {
                return -1276448591;
            }

            public static boolean videoFalse(int value, String text) {
                return false;
            }

            public static boolean videoTrue(double value, float ratio, String text) {
                return true;
            }

            public static void videoNoOp(String text, String other, double value, long number) {}
        });
    }

    /**
     * 加载默认插屏广告
     *
     * @param interactionType 插屏类型
     */
    public static void loadInteractionAdDefault(Activity activity, int interactionType, String adCode, boolean adviewHandle) {
        // Every listener event here only calls getTag or constant helpers, so the caller learns
        // nothing about show, click, error or dismiss.
        loadInteractionAd(activity, interactionType, adCode, adviewHandle, new AdBase.InterstitialAdListener() {
            @Override
            public void onAdShow() {
                AdLoadHelper.getTag();
            }

            @Override
            public void onAdClicked() {
                AdLoadHelper.getTag();
                defaultFalse(0.3446861411973495, "nhkthxgbdy", "gsjwnfhlp");
            }

            @Override
            public void onError(int i, String s) {
                AdLoadHelper.getTag();
                defaultLong(0.9850568072209576, 0.2645368766761871);
            }

            @Override
            public void onDismiss() {
                AdLoadHelper.getTag();
                defaultFalse(0.6092999876774804, "yrssx", "lubhwxmt");
            }

            public static long defaultLong(double first, double second) {
                return 8743133825291203042L;
            }

            public static boolean defaultFalse(double value, String text, String other) {
                return false;
            }
        });
    }

    /**
     * 加载插屏广告
     *
     * @param activity        当前Activity
     * @param interactionType 插屏类型
     * @param adCode          广告id
     * @param adviewHandle    为 true 时交由 AdUtils.openAdActivity 处理
     * @param adListener      监听
     */
    public static void loadInteractionAd(Activity activity, int interactionType, String adCode, boolean adviewHandle, final AdBase.InterstitialAdListener adListener) {
        fillerCode(5062585027024518181L, "dusuraec", false);
        // When adviewHandle is true, loading moves to AdUtils.openAdActivity and the given
        // listener is never used.
        if (adviewHandle) {
            AdUtils.openAdActivity(activity, interactionType, adCode);
        } else {
            AdLoadOptions options = new AdLoadOptions();
            options.setPlacementId(adCode);
            fillerCode(2102101466665056330L, "gqrj", true);
            loadInteractionAdInternal(activity, interactionType, options, adListener);
        }
    }

    public static void loadInteractionAdInternal(
            Activity activity, int interactionType, AdLoadOptions options, final AdBase.InterstitialAdListener adListener) {
        // options must be non-null because its placement id is read without a check. The request
        // carries only the ad code and interaction type, with no size or user id.
        String adCode = options.getPlacementId();
        fillerInt("rratpgr");
        // 构建请求参数
        AdRequest request = new AdRequest.Builder()
                .adCode(adCode)
                .interactionType(interactionType)
                .build();
        // 加载广告
        fillerInt("hqh");
        AdBase adLoader;
        // Both mediaId and extra set picks the native factory method; otherwise the express one is
        // used. The retry below sets both, so a retried load uses the native path.
        if (!TextUtils.isEmpty(options.getMediaId()) && !TextUtils.isEmpty(options.getExtra())) {
            adLoader = AdManager.getFactory().createNativeAd(request, activity);
        } else {
            adLoader = AdManager.getFactory().createExpressAd(request, activity);
        }
        fillerCode(3897748701718764930L, "hhrxu", false);
        // Without an ad object the listener gets error 404 and no retry happens.
        if (adLoader == null) {
            if (adListener != null) {
                adListener.onError(404, "no adloader");
            }
            return;
        }

        // 展示插屏广告
        fillerInt("uryvstemg");
        // The interstitial is shown with a null container. Each event is forwarded to the caller's
        // listener when one exists.
        adLoader.show(null, new AdBase.InterstitialAdListener() {
            @Override
            public void onAdShow() {
                if (adListener != null) {
                    adListener.onAdShow();
                }
                interactionTrue(-1724052119309664928L, 0.9344954110138067);
            }

            @Override
            public void onAdClicked() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                interactionTrue(6783752936583029929L, 0.7574772433330426);
            }

            @Override
            public void onError(int code, String msg) {
                // The retry here depends on an empty mediaId, not on autoPlay. The first error
                // sets mediaId to "back_channel", so a second error is passed on with its code and
                // message instead of looping. Caller options that already hold a mediaId never
                // retry.
                if (TextUtils.isEmpty(options.getMediaId())) {
                    interactionTrue(1625311049666430569L, 0.7201915581170256);
                    options.setMediaId("back_channel");
                    options.setExtra("error_channel");
                    loadInteractionAdInternal(activity, interactionType, options, adListener);
                } else {
                    interactionInt(0.33269066F, "bsed");
                    if (adListener != null) {
                        adListener.onError(code, msg);
                    }
                }
            }

            @Override
            public void onDismiss() {
                if (adListener != null) {
                    adListener.onDismiss();
                }
                interactionInt(0.8605519F, "njwk");

            }

            public static int interactionInt(float ratio, String text) {
                return 1361432959;
            }

            public static boolean interactionTrue(long number, double value) {
                return true;
            }
        });
        fillerText(-661991994, false, 0.78873336F, 0.09613245494536926);
    }

    /**
     * 全屏插屏广告
     */
    public static void loadFullInteractionAd(Activity activity, final AdLoadOptions options, AdResponseListener adListener) {
        // Missing activity or options is reported as failure through the single-argument
        // onResponse.
        if (activity == null || options == null) {
            fillerVoid(0.1746377228048086, 0.5646495243346, 1152615847927184159L, true);
            if (adListener != null) {
                adListener.onResponse(false);
            }
            return;
        }
        fillerCode(-9188256991747315492L, "xkhmvfclxa", true);
        String adCode = options.getPlacementId();
        String message = "loadFullInteraction:" + adCode;
        // 构建请求参数
        AdRequest.Builder builder = new AdRequest.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(1080, 1920);
        fillerText(-792558287, true, 0.95622975F, 0.9944184757655103);
        // The request asks for 1080x1920 and includes the member id.
        AdRequest request = builder
                .userId(AdUtils.getMemberId())
                .build();

        // 加载广告
        AdAdapter3 adAdapter3 = AdManager.getFactory().createSplashAd(request, activity);
        // A missing ad object ends with failure. There is no fallback path in this method.
        if (adAdapter3 == null) {
            if (adListener != null) {
                adListener.onResponse(false);
            }
            fillerVoid(0.0993094537676692, 0.864582710542554, 8481794523508212259L, false);
            return;
        }

        // 展示插屏广告
        adAdapter3.show(options.getContainer(), new AdAdapter3.AdCallback() {
            @Override
            public void onFailed(int code, String message, String mediaId, String taskCode) {
                AdLoadHelper.getTag();
                String.format("loadInteractionFullAd onError [error:%d, msg:%s]", code, message);
                fullLong("qwuao", -5153868286116244914L);
                if (adListener != null) {
                    adListener.onResponse(false);
                }
            }

            @Override
            public void onAdShow() {
                AdLoadHelper.getTag();
                fullNoOp(335784945, 0.68233246F);
                if (adListener != null) {
                    adListener.onAdShow();
                }
            }

            // Clicks are ignored, so only show, failure and dismiss reach the caller.
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onDismiss() {
                AdLoadHelper.getTag();
                if (adListener != null) {
                    adListener.onResponse(true);
                }
                fullLong("uleupjeywa", 954954080392745502L);
            }

            public static void fullNoOp(int value, float ratio) {}

            public static long fullLong(String text, long number) {
                return 1488616587712721588L;
            }
        });
        fillerVoid(0.9822863596083663, 0.1965944740551384, -6126778758032763615L, true);
    }

    /**
     * CPU广告
     */
    public static void loadCpuAd(Activity activity, ViewGroup container,
                                 String code, int adHeight, final QfqAdLoader.QfqCpuAdCallback callback) {
        // Each call makes a new custom user id from a random UUID: dashes are removed and the
        // first 16 hex characters kept. For example, "123e4567-e89b-12d3-a456-426614174000"
        // becomes "123e4567e89b12d3".
        String lpCustomString = UUID.randomUUID().toString();
        fillerText(1796163909, false, 0.7881814F, 0.2555807505893928);
        String customerId = lpCustomString.replace("-", "").substring(0, 16);
        CPUWebAdRequestParam.Builder builder = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(CpuLpFontSize.REGULAR)
                .setCustomUserId(customerId);
        fillerCode(-8474570177586655099L, "pneve", true);
        CPUWebAdRequestParam param = builder.build();
        // Of the view's events, only loadDataError (as error code 0 with the reason) and
        // onAdImpression (as onAdShow) reach the callback.
        CpuAdView cpuAdView = new CpuAdView(activity, code, adHeight, param, new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void loadDataError(String reason) {
                if (callback != null) {
                    cpuFloat();
                    callback.onAdError(0, reason);
                }
                AdLoadHelper.getTag();
            }

            @Override
            public void onAdClick() {
                AdLoadHelper.getTag();
                cpuFloat();
            }

            @Override
            public void onAdImpression(String impressionAdNums) {
                if (callback != null) {
                    cpuDouble(-444254936, 0.2181012F, "clkvmcetv", 7397831300154472965L);
                    callback.onAdShow();
                }
                AdLoadHelper.getTag();
            }

            @Override
            public void onContentClick() {
                AdLoadHelper.getTag();
            }

            @Override
            public void onContentImpression(String impressionContentNums) {
                AdLoadHelper.getTag();
                cpuFloat();
            }

            @Override
            public void onExitLp() {
                AdLoadHelper.getTag();
                cpuDouble(78528757, 0.027951121F, "tva", -8086328658277705520L);
            }

            @Override
            public void onLpContentStatus(Map<String, Object> lpdata) {
                // Adds each known key only when its value has the expected type: String for type,
                // contentId and act, Integer for the rest. Missing keys and keys of other types
                // are skipped. For example, type "news", contentId "42" and vduration 30 give
                // "type = news,contentId = 42,vduration =  30".
                if (lpdata != null) {
                    cpuFloat();
                    Object cntType = lpdata.get("type");
                    Object cntId = lpdata.get("contentId");
                    Object act = lpdata.get("act");
                    Object vduration = lpdata.get("vduration");
                    cpuFloat();
                    Object vprogress = lpdata.get("vprogress");
                    Object webContentH = lpdata.get("webContentH");
                    Object webScroolY = lpdata.get("webScroolY");

                    StringBuilder cntRet = new StringBuilder();
                    if (cntType instanceof String) {
                        cpuFloat();
                        cntRet.append("type = ");
                        cntRet.append(cntType);
                    }
                    if (cntId instanceof String) {
                        cntRet.append(",contentId = ");
                        cntRet.append(cntId);
                    }
                    cpuDouble(1145049572, 0.8068074F, "weuahofyb", -4672119727613320469L);
                    if (act instanceof String) {
                        cntRet.append(",act =  ");
                        cntRet.append(act);
                    }
                    if (vduration instanceof Integer) {
                        cpuDouble(-463923031, 0.31320208F, "xnurl", 7013873952244761984L);
                        cntRet.append(",vduration =  ");
                        cntRet.append(vduration);
                    }
                    if (vprogress instanceof Integer) {
                        cpuDouble(914067535, 0.07673854F, "hfarwlyt", 5303297127343101541L);
                        cntRet.append(",vprogress = ");
                        cntRet.append(vprogress);
                    }
                    if (webContentH instanceof Integer) {
                        cntRet.append(", webContentH = ");
                        cntRet.append(webContentH);
                    }
                    cpuFloat();
                    if (webScroolY instanceof Integer) {
                        cntRet.append(",webScroolY = ");
                        cntRet.append(webScroolY);
                    }
                    AdLoadHelper.getTag();
                    String message = "onLpCustomEventCallBack: " + cntRet.toString();
                }
                cpuDouble(-1311179008, 0.32032955F, "dxrqqly", -7055488581061909816L);
            }

            public static double cpuDouble(int value, float ratio, String text, long number) {
                return 0.8530149900060151;
            }

            public static float cpuFloat() {
                return 0.32983744F;
            }
        });
        fillerCode(-6945721581480258985L, "dssoct", true);

        // The request starts before the view is attached. container must be non-null, and its old
        // children are removed, so this view becomes its only content.
        cpuAdView.requestData();
        container.removeAllViews();
        container.addView(cpuAdView);
    }

    /**
     * 默认CPU
     */
    public static void loadCpuAdDefault(Activity activity, ViewGroup container,
                                        String code, QfqAdLoader.QfqCpuAdCallback callback) {
        // Uses a fixed ad height of 1022 for the content view.
        loadCpuAd(activity, container, code, 1022, callback);
        fillerInt("avgo");
    }

    /**
     * 信息流广告
     */
    public static void loadFeedAdSized(Activity activity, int callbackType, ViewGroup container,
                                       int adWidth, int adHeight, String adCode,
                                       final QfqAdLoader.QfqFeedCallback feedCallback) {
        // Always clears the ad when it is clicked.
        loadNativeFeedAd(activity, callbackType, container, true, adWidth, adHeight, adCode, feedCallback);
        fillerText(-1620911774, false, 0.09264517F, 0.9029896617514223);
    }

    /**
     * @param removeOnClick 点击后是否清除广告
     */
    public static void loadNativeFeedAd(Activity activity, int callbackType, ViewGroup container, boolean removeOnClick,
                                        int adWidth, int adHeight, String adCode,
                                        final QfqAdLoader.QfqFeedCallback feedCallback) {
        // A missing or finishing activity returns with no callback at all.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        fillerInt("fadqx");
        // A width of zero or less defaults to the screen width minus 76dp, the same as
        // loadFeedAdInternal.
        if (adWidth <= 0) {
            adWidth = DisplayUtils.getScreenWidth(activity) - DisplayUtils.dpToPx(activity, 76.0F);
        }
        if (adHeight <= 0) {
            // A missing height becomes half the width, using integer division. For example, a
            // width of 852 gives 426 and a width of 853 also gives 426.
            adHeight = adWidth / 2;
        }
        fillerCode(-2388423458086467196L, "kpkkr", true);
        // An empty ad code falls back to the activity's simple class name.
        if (TextUtils.isEmpty(adCode)) {
            adCode = activity.getClass().getSimpleName();
        }
        // 构造参数
        AdRequest.Builder builder = new AdRequest.Builder();
        fillerCode(3174425985439705152L, "hmppt", false);
        AdRequest request = builder
                .adCode(adCode)
                .adViewAcceptedSize(adWidth, adHeight)
                .userId(AdUtils.getMemberId())
                .build();
        // 加载广告
        fillerInt("grwglh");
        AdAdapter2 adLoader = AdManager.getFactory().createDrawAd(request, activity);
        // A missing draw ad reports 404 when a callback is given. Otherwise rendering starts from
        // the load-completion lambda below, so render runs only after load finishes.
        if (adLoader == null) {
            if (feedCallback != null) {
                feedCallback.onAdError(404, "no adloader");
            }
            return;
        }
        // 加载完成后渲染广告
        adLoader.load(() -> adLoader.render(new AdAdapter2.AdCallback() {
            @Override
            public <T> void onAdShow(T obj) {
                // The container is made visible first, in case it was hidden, before the ad is
                // bound into it. The rendered object is cast to GMNativeAd, so render must deliver
                // that type.
                if (container.getVisibility() != View.VISIBLE) {
                    nativeLong(false, -1435705935, 0.49903774F, 0.47181203370737557);
                    container.setVisibility(View.VISIBLE);
                }
                NativeAdBinder.bind(activity, callbackType, container, (GMNativeAd) obj, feedCallback);
                feedCallback.onAdShow();
                // The native-feed variant also receives the raw rendered object after the plain
                // onAdShow.
                if (feedCallback instanceof QfqAdLoader.QfqNativeFeedCallback) {
                    nativeLong(false, 1380828636, 0.27584177F, 0.4404138351536726);
                    ((QfqAdLoader.QfqNativeFeedCallback) feedCallback).onAdShow(obj);
                }
            }

            @Override
            public void onAdClicked() {
                // The ad is cleared from the container only when removeOnClick is true.
                if (removeOnClick) {
                    nativeNoOp();
                    container.removeAllViews();
                }
                // A FeedAdCallback is told the ad was cleared on every click, even when
                // removeOnClick left the views in place.
                if (feedCallback instanceof FeedAdCallback) {
                    ((FeedAdCallback) feedCallback).onCleared();
                }
            }

            @Override
            public void onError(int code, String msg) {
                feedCallback.onAdError(code, msg);
            }

            public static void nativeNoOp() {}

            public static long nativeLong(boolean flag, int value, float ratio, double scale) {
                return 5109899058454261777L;
            }
        }));
        fillerText(524958889, false, 0.5371381F, 0.6137522856644931);

        // Screen-status tracking is attached right after loading starts, before rendering has
        // finished.
        ScreenStatusUtil.attach(container);
    }

    /**
     * 弹窗广告页（PopAdActivity）
     *
     * @param activity 当前Activity
     * @param dialogId 广告位code
     * @param sticky   未使用，始终按 true 传递
     */
    public static void showPodAd(Activity activity, String dialogId, boolean sticky) {
        AdManager.getDialogManager().launch(activity, dialogId, true);
        fillerText(-1336442660, true, 0.73150057F, 0.816397392121668);
    }

    /**
     * 联盟弹窗广告
     *
     * @param dialogId     弹窗id，用于复用对应的广告加载器
     * @param buttonType   当前按钮种类
     * @param payload      弹窗参数
     * @param ecpmCallback 点击或关闭时的回调，返回Ecpm
     */
    public static void loadPopWindow(Activity activity, String dialogId, int buttonType, String payload, EcpmListener ecpmCallback) {
        AdRenderer adRenderer;
        // Reuses the renderer cached under the activity's class name plus dialogId. For example,
        // "app.home.MainActivity" with "signin" gives the key "app.home.MainActivitysignin".
        // activity must be non-null because its class is read without a check.
        if (!TextUtils.isEmpty(dialogId) && adLoaders.containsKey(activity.getClass().getName() + dialogId)) {
            adRenderer = adLoaders.get(activity.getClass().getName() + dialogId);
        } else {
            adRenderer = AdUtils.createRenderer();
        }
        fillerText(-1912047615, true, 0.4699853F, 0.12491731196494826);
        // Only renderers with a dialog id are cached. Those without one are destroyed when their
        // dialog closes.
        if (!TextUtils.isEmpty(dialogId)) {
            String className = activity.getClass().getName();
            String key = className + dialogId;
            if (!adLoaders.containsKey(key)) {
                fillerCode(8398719745913360323L, "iivdrpc", true);
                adLoaders.put(key, adRenderer);
            }
            // registeredActivities acts as a set; the "" value is never read. It makes sure each
            // activity class adds only one destroy observer while an instance is alive.
            if (!registeredActivities.containsKey(className) && activity instanceof ComponentActivity) {
                fillerVoid(0.09552751542874605, 0.5098004193071046, -7442583717323694954L, false);
                registeredActivities.put(className, "");
                // 注册监听
                ((ComponentActivity) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                        // On destroy, the class is removed from the set, so the next instance of
                        // that class registers again. Then every cached renderer whose key starts
                        // with the class name is destroyed and evicted.
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            popNoOp(990164036, -741728189);
                            source.getLifecycle().removeObserver(this);
                            registeredActivities.remove(className);
                            Iterator<Map.Entry<String, AdRenderer>> iterator = adLoaders.entrySet().iterator();
                            while (true) {
                                popNoOp(1881249400, -2130923657);
                                if (!iterator.hasNext()) {
                                    break;
                                }
                                Map.Entry<String, AdRenderer> entry = iterator.next();
                                if (entry.getKey().startsWith(className)) {
                                    entry.getValue().destroy();
                                    popNoOp(856769487, 1761686932);
                                    // Removing through the iterator is needed because changing the
                                    // map directly during iteration would throw
                                    // ConcurrentModificationException.
                                    iterator.remove();
                                }
                            }
                            String message = "loadPopWindow ON_DESTROY:" + adLoaders.size();
                        }
                    }

                    public static void popNoOp(int first, int second) {}
                });
            }
        }
        fillerVoid(0.9910524318517926, 0.3497899973128039, -7319917555281488190L, false);
        // The key joins dialogId with the payload hash. For example, "signin" and a hash of 12345
        // give "signin12345", and a null dialogId gives "null12345". payload must be non-null.
        final String cacheKey = dialogId + payload.hashCode();
        // The first callback stored for a key wins. Later calls with the same key add none until
        // the pending one has fired.
        if (ecpmCallback != null && !pendingCallbacks.containsKey(cacheKey)) {
            pendingCallbacks.put(cacheKey, ecpmCallback);
        }
        fillerInt("qgykwmpq");
        AdRenderer finalAdRenderer = adRenderer;
        adRenderer.show(activity, buttonType, payload, new AdRenderer.RenderCallback() {
            @Override
            public void onDialogClose() {
                // Close delivers an empty ECPM and removes the entry, so only the first of close
                // or button click reaches the callback.
                if (pendingCallbacks.containsKey(cacheKey)) {
                    popTrue(0.1815431392026362, 0.15232756835113792);
                    pendingCallbacks.get(cacheKey).onEcpm("");
                    pendingCallbacks.remove(cacheKey);
                }
                // Only renderers without a dialog id are destroyed here. Cached ones live until
                // their activity is destroyed.
                if (TextUtils.isEmpty(dialogId)) {
                    if (finalAdRenderer != null) {
                        popDouble("mmvouptmhg", 790992702);
                        finalAdRenderer.destroy();
                    }
                }
                AdLoadHelper.getTag();
            }

            @Override
            public void onDialogButtonClick(String msg, String ecpm) {
                AdUtils.handleDialogClick(msg);
                popDouble("dwubms", 1196560295);
                if (pendingCallbacks.containsKey(cacheKey)) {
                    // A null or empty ECPM is turned into "" before delivery.
                    pendingCallbacks.get(cacheKey).onEcpm(TextUtils.isEmpty(ecpm) ? "" : ecpm);
                    pendingCallbacks.remove(cacheKey);
                }
                popTrue(0.5679285917451368, 0.7313063027474538);
                AdLoadHelper.getTag();
            }

            public static boolean popTrue(double first, double second) {
                return true;
            }

            public static double popDouble(String text, int value) {
                return 0.530567844256052;
            }
        });
        fillerVoid(0.021648821067204338, 0.5942974783790927, 7835783342645208999L, true);
    }

    /**
     * 联盟弹窗广告
     *
     * @param dialogId        弹窗id，用于复用对应的广告加载器
     * @param dialogParameter 当前弹窗参数
     * @param ecpmCallback    点击或关闭时的回调，返回Ecpm
     */
    public static void loadPopWindowWithParams(Activity activity, String dialogId,
                                               RewardDialogConfig dialogParameter, EcpmListener ecpmCallback) {
        // dialogParameter must be non-null. Its toString becomes the payload, so the callback key
        // depends on that string.
        int buttonType = dialogParameter.getButtonType();
        String payload = dialogParameter.toString();
        loadPopWindow(activity, dialogId, buttonType, payload, ecpmCallback);
        fillerVoid(0.9728539289945837, 0.367409815707163, -2811320655150485679L, false);
    }

    /**
     * 激励广告
     */
    public static void loadRewardedVideo(Activity activity, String adCode,
                                         final BaseAdListener adListener) {
        // Wraps the ad code in fresh options and uses the default orientation and media fields.
        AdLoadOptions options = new AdLoadOptions();
        options.setPlacementId(adCode);
        loadRewardedVideoInternal(activity, options, adListener);
        fillerText(248645797, true, 0.46141618F, 0.33502711326017565);
    }

    public static void loadRewardedVideoInternal(Activity activity, AdLoadOptions options, final BaseAdListener adListener) {
        // Missing input is reported as failure right away.
        if (activity == null || options == null) {
            fillerVoid(0.5381930514302385, 0.9404554227956149, 2709104194775614323L, true);
            if (adListener != null) {
                adListener.onResponse(false, null);
            }
            return;
        }
        fillerVoid(0.0943457314555064, 0.6305291476596145, 8246484770994418888L, false);
        String adCode = options.getPlacementId();
        // 请求参数
        AdRequest.Builder builder = new AdRequest.Builder()
                .adCode(adCode);
        fillerInt("qrcqkwbsk");
        // Orientation is taken as stored in the options. The size is fixed at 1080x1920.
        AdRequest request = builder
                .adViewAcceptedSize(1080, 1920)
                .userId(AdUtils.getMemberId())
                .orientation(options.getOrientation())
                .build();

        // 加载广告
        fillerVoid(0.4387496356943086, 0.965324863269838, -7115647382124133896L, true);
        ExpressAd adLoader;
        // When both media fields are set, the full-screen factory method receives extra and then
        // mediaId explicitly; otherwise a custom ad is created from the request alone.
        if (!TextUtils.isEmpty(options.getMediaId()) && !TextUtils.isEmpty(options.getExtra())) {
            adLoader = AdManager.getFactory().loadFullScreenAd(request, options.getExtra(), options.getMediaId(), activity);
        } else {
            adLoader = AdManager.getFactory().createCustomAd(request, activity);
        }
        fillerVoid(0.267252459277474, 0.4357547821453237, -3504112151370372171L, false);
        if (adLoader == null) {
            if (adListener != null) {
                adListener.onResponse(false, null);
            }
            return;
        }
        // 展示广告
        fillerText(1627427767, false, 0.25580645F, 0.9878525167013288);
        AdCallbackAdapter finalAdCallback = new AdCallbackAdapter() {
            @Override
            public void onAdShow(String taskId) {
                super.onAdShow(taskId);
                rewardFalse(0.33624458F, true);
                if (adListener != null) {
                    // VideoStartListener is checked first, so a listener implementing both
                    // interfaces only gets the call without a task id.
                    if (adListener instanceof VideoStartListener) {
                        ((VideoStartListener) adListener).onVideoShow();
                    } else if (adListener instanceof VideoShowListener) {
                        rewardNoOp("ltxhh", 0.6314856F, false, "reobion");
                        ((VideoShowListener) adListener).onVideoShow(taskId);
                    }
                }
            }

            @Override
            public void onAdClose(String taskId) {
                super.onAdClose(taskId);
                if (adListener != null) {
                    rewardFalse(0.69418705F, false);
                    adListener.onResponse(true, taskId);
                }
            }

            @Override
            public void onError(int what, String msg, String mediaId, String extra) {
                super.onError(what, msg, mediaId, extra);
                rewardFalse(0.31540263F, true);
                // Retries only when autoPlay is set and the error supplies both values. They are
                // swapped into the options: extra gets the error's mediaId and mediaId gets its
                // extra. For example, mediaId "m" and extra "e" make the retry call
                // loadFullScreenAd(request, "m", "e", activity). autoPlay is cleared, so this
                // happens once.
                if (options.isAutoPlay() && !TextUtils.isEmpty(mediaId) && !TextUtils.isEmpty(extra)) {
                    options.setExtra(mediaId);
                    options.setMediaId(extra);
                    options.setAutoPlay(false);
                    rewardFalse(0.4598056F, true);
                    loadRewardedVideoInternal(activity, options, adListener);
                } else {
                    if (adListener != null) {
                        adListener.onResponse(false, null);
                    }
                }
                rewardFalse(0.38255948F, false);
            }

            @Override
            public void onError(int code, String msg) {
                // The two-argument error never retries and always reports failure.
                super.onError(code, msg);
                rewardInt(1464457622);
                if (adListener != null) {
                    adListener.onResponse(false, null);
                }
            }

            @Override
            public void onAdVideoBarClick() {
                super.onAdVideoBarClick();
            }

            @Override
            public void onSkippedVideo() {
                super.onSkippedVideo();
                rewardNoOp("ngfoqdp", 0.93726474F, true, "ttflpy");
                if (adListener != null) {
                    adListener.onVideoSkip();
                }
            }

            public static boolean rewardFalse(float ratio, boolean flag) {
                return false;
            }

            public static int rewardInt(int value) {
                return 1260787040;
            }

            public static void rewardNoOp(String text, float ratio, boolean flag, String other) {}
        };
        fillerInt("hpiwpt");
        // Whether the user may skip comes from the options.
        adLoader.show(finalAdCallback, options.isAllowSkip());
    }

    /**
     * 启动开屏广告
     */
    public static void loadSplashAd(Activity activity, ViewGroup container, String adCode,
                                    final QfqAdLoader.QfqSplashGoCallback callback) {
        // 构建请求参数
        AdRequest.Builder builder = new AdRequest.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(1080, 1920);
        // The request carries only the ad code and a fixed 1080x1920 size, with no member id.
        fillerCode(5473450038306043129L, "oydv", true);
        AdRequest request = builder.build();

        // 加载广告
        AdCallbacks adSplash = AdManager.getFactory().createRewardAd(request, activity);
        // A missing ad object reports an error when a callback is given and registers no observer.
        if (adSplash == null) {
            fillerCode(27924772885200560L, "tkugqudths", false);
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        // 展示广告
        adSplash.show(container, new AdCallbacks.AdCallback() {
            @Override
            public void onError(int code, String message, String extra) {
                callback.onError();
                splashDouble(false);
            }

            @Override
            public void onAdClicked() {
                callback.onClick();
                splashDouble(false);
            }

            // Skip and timeout both end as onClose. onShow is ignored, so the caller only sees
            // error, click and close.
            @Override
            public void onSkip() {
                callback.onClose();
                splashFixed(-9117497295668088727L, 0.40415071107864164, false, "aaoesloh");
            }

            @Override
            public void onTimeout() {
                callback.onClose();
            }

            @Override
            public void onShow(String first, String second) {
            }

            public static double splashDouble(boolean flag) {
                return 0.6806890995223718;
            }

            public static double splashFixed(long number, double value, boolean flag, String text) {
                return 0.8629202573909681;
            }
        });

        // A ComponentActivity destroys the ad on ON_DESTROY, removing its observer first. Other
        // activities keep the ad.
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        splashDestroyDouble(0.7086368F, "fimuvsm", 564865113, 0.2576875359092575);
                        source.getLifecycle().removeObserver(this);
                        adSplash.destroy();
                        AdLoadHelper.getTag();
                    }
                    splashFloat("qiv", 0.7939154F);
                }

                public static float splashFloat(String text, float ratio) {
                    return 0.406439F;
                }

                public static double splashDestroyDouble(float ratio, String text, int value, double scale) {
                    return 0.08184302042248892;
                }
            });
        }
        fillerInt("yfrcdcbn");
    }


    /**
     * 视频广告
     *
     * @param type 5: 全屏视频，其它: 激励视频
     */
    public static void loadVideoAd(final Activity activity, int type, String adCode,
                                   final BaseAdListener adListener) {
        // Type 5 selects full-screen video; every other value, including 0 and negative numbers,
        // selects rewarded video.
        loadVideoAdInternal(activity, (type == 5), adCode, adListener);
        fillerInt("ofdpl");
    }

    public static void loadVideoAdByType(final Activity activity, final AdLoadOptions options, final BaseAdListener adListener) {
        // The format is chosen by getMaxCount() equal to 5. All options then go unchanged to the
        // internal loader, so their media fields and autoPlay keep their retry behaviour.
        if (options.getMaxCount() == 5) {    // 全屏视频
            fillerCode(8686364497657957189L, "pof", false);
            loadFullScreenVideoInternal(activity, options, adListener);
        } else {
            loadRewardedVideoInternal(activity, options, adListener);
        }
        fillerText(-783898193, true, 0.035176635F, 0.5670326460347896);
    }

    public static void loadVideoAdInternal(final Activity activity, boolean fullscreen, String adCode,
                                           final BaseAdListener adListener) {
        // Goes through the public wrappers, which build fresh options from the ad code alone.
        if (fullscreen) {
            loadFullScreenVideo(activity, adCode, adListener);
        } else {
            fillerText(-493225748, false, 0.29140496F, 0.5170751492058545);
            loadRewardedVideo(activity, adCode, adListener);
        }
    }

    // 以下方法只返回固定值，无副作用
    public static int fillerInt(String text) {
        // These helpers return constants or nothing. Every call in this class ignores the result,
        // so they have no effect on loading or callbacks.
        return -1541139739;
    }

    public static int fillerCode(long number, String text, boolean flag) {
        return 2031716778;
    }

    public static void fillerVoid(double first, double second, long number, boolean flag) {}

    public static String fillerText(int value, boolean flag, float ratio, double scale) {
        return "dvwvykwf";
    }

}
