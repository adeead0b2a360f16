/*
 * Lets JavaScript in a WebView call native actions through its @JavascriptInterface methods. These
 * cover feed, splash and video ads, cached reward ECPM, WeChat binding, reservations, vibration,
 * event tracking, page opening and back-press hooks. Most entry points hand work to runOnActivity,
 * whose lambda calls a private helper. Each helper either asks the WebBridgeCallback listener to
 * act or loads an ad through the SDK helpers. Ad results return to the page through
 * sendVideoAdShow, sendVideoAdClose and sendCacheRewardResult, which pick the delivery path by
 * activityType: type 1 sends a MethodEntity over the core bridge's "JavaObserve" channel, and any
 * other type runs a "javascript:QFQ..." script through the listener.
 */
package app.bridge;

import android.app.Activity;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;

import ad.sdk.core.api.AdManager;
import ad.sdk.core.api.AdSource;
import app.ad.listener.LoadCallback;
import ad.callback.AdListenerHelper;
import ad.callback.VideoShowListener;
import net.ad.model.AdLayoutConfig;
import ads.selection.DeviceUtils2;
import ads.selection.JumpRouter;
import app.ads.sdk.AdSdkManager;
import app.StringDecoder;
import app.bridge.core.ResponseCallback;
import app.config.PullUpAppConfig;
import app.main.HostActivity;
import app.splash.AdHostActivity;
import app.game.module.web.SplashWebActivity;
import app.login.WxApiHelper;
import app.data.api.model.bean.AdConfig3;
import app.data.api.model.bean.EcpmResult;
import app.reservation.ReservationManager;
import app.shell.main.core.QfqSdkManager;
import app.privacy.SplashManager;
import app.ad.loader.helper.AdLoadHelper;
import app.sensors.preset.AdUtils;
import app.sensors.preset.SensorsPresetHelper;
import app.startup.SplashCallback;
import app.core.main.ui.dialog.withdraw.WithdrawDialogActivity;
import app.util.ChannelUtils;
import app.web.bridge.AbstractWebBridge;
import app.webbridge2.WebBridgeCallback;

import com.blankj.utilcode.util.ToastUtils;
import com.sdk.bridge.common.MethodEntity;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

import vch.qqf.common.QfqStatistics;

public class JsBridge extends AbstractWebBridge {

    /**
     * Set by the Activity constructor to 0 for HostActivity, 1 for AdHostActivity and 2 for any
     * other activity. The Fragment constructor never assigns it, so it stays at the int default 0.
     * It decides how results reach the page and which container the splash uses.
     */
    public int activityType;
    /**
     * Receives ad display, back-press, splash and close requests, and runs scripts in the page.
     * Several helpers check it for null, but loadFeed, closeSplash, loadCurrencyFeed and the
     * script path of sendCacheRewardResult call it directly, so those paths need a non-null
     * callback.
     */
    public WebBridgeCallback listener;

    public JsBridge(Activity activity, WebBridgeCallback webBridgeCallback) {
        super(activity, webBridgeCallback);
        marker(1514594447);
        if (activity instanceof HostActivity) {
            this.activityType = 0;
        } else {
            marker(72600674);
            if (activity instanceof AdHostActivity) {
                this.activityType = 1;
            } else {
                this.activityType = 2;
            }
        }
        marker(1728542423);
        this.listener = webBridgeCallback;
    }

    public JsBridge(Fragment fragment, WebBridgeCallback webBridgeCallback) {
        super(fragment, webBridgeCallback);
        marker(524931524);
        marker(-672657573);
        this.listener = webBridgeCallback;
    }

    public static long marker(int i10) {
        return -4545393099826495026L;
    }

    /**
     * Passes the entity to the shared core bridge under the "JavaObserve" channel. Within this
     * class it is reached only on the activityType 1 path.
     */
    public final void callJsMethod(MethodEntity methodEntity, ResponseCallback responseCallback) {
        app.bridge.core.JsBridge.getInstance().callScript("JavaObserve", methodEntity, responseCallback);
        marker(1199974048);
    }

    @Override
    @JavascriptInterface
    public void bindWechat() {
        runOnActivity(activity -> bindWechatLogin(activity));
        marker(-176126006);
    }

    @JavascriptInterface
    public void bindWechatApplets() {
        runOnActivity(activity -> launchWechatApplet(activity));
    }

    @JavascriptInterface
    public void closeSplashActivity() {
        marker(-591518178);
        runOnActivity(activity -> closeSplash(activity));
        marker(1297608645);
    }

    @JavascriptInterface
    public void exitApp() {
        // System.exit ends the whole process straight away, without any activity lifecycle
        // callbacks.
        System.exit(0);
        marker(-1899454030);
    }

    @JavascriptInterface
    public String getAppName() {
        // Returns the channel value from the SDK config.
        return QfqSdkManager.getInstance().getSdkConfig().getChannel();
    }

    @JavascriptInterface
    public void getCacheRewardEcpm() {
        runOnActivity(activity -> loadCacheReward(activity));
        marker(-578590613);
    }

    @JavascriptInterface
    public String getToken() {
        return JumpRouter.getUserKey();
    }

    @JavascriptInterface
    public String getUserId() {
        return AdSdkManager.getInstance().getLoginId();
    }

    @JavascriptInterface
    public boolean isDebug() {
        // Reports the SDK config's force-update flag.
        return QfqSdkManager.getInstance().getSdkConfig().isForceUpdate();
    }

    @JavascriptInterface
    public boolean isMakeAnAppointment() {
        // Unlike most entry points, this runs directly on the thread WebView uses for bridge calls
        // rather than through runOnActivity. It passes whatever activityRef currently holds.
        return ReservationManager.toggleAutoReservation(activityRef.get());
    }

    @JavascriptInterface
    public void loadFeed() {
        runOnActivity(activity -> loadCurrencyFeed(activity));
        marker(-219715363);
    }

    @JavascriptInterface
    public void loadSplash() {
        marker(-1443446774);
        runOnActivity(activity -> loadSplashAd(activity));
    }

    @JavascriptInterface
    public void makeAnAppointment() {
        runOnActivity(activity -> requestAppointment(activity));
        marker(-1936065028);
    }

    @JavascriptInterface
    public void observerLifecycle() {
        runOnActivity(activity -> dispatchLifecycle(activity));
        marker(1051376202);
    }

    @Override
    @JavascriptInterface
    public void onBackPressedFinished() {
        runOnActivity(activity -> dispatchBackPressed(activity));
        marker(-234183466);
    }

    @JavascriptInterface
    public void openWebModuleWithType(final String str, final String str2, final String str3) {
        // Stops before parsing anything once the activity is gone.
        if (isActivityGone()) {
            return;
        }
        marker(-251862882);
        // A non-numeric type throws NumberFormatException back to the bridge call. Type 0 opens
        // str2/str3 in SplashWebActivity; any other value, for example 3, goes to AdUtils.openLink
        // with type 3.
        if (Integer.parseInt(str) == 0) {
            openWebPage(str2, str3, SplashWebActivity.class);
        } else {
            runOnActivity(activity -> openWebModule(str, str2, str3, activity));
        }
        marker(1846829264);
    }

    @Override
    @JavascriptInterface
    public void registerOnBackPressedListen() {
        runOnActivity(activity -> handleBackPressed(activity));
        marker(1506073451);
    }

    @JavascriptInterface
    public void showFullscreenVideo(final String videoId, String str2) {
        runOnActivity(activity -> loadFullscreenVideo(videoId, activity));
        marker(1785330354);
    }

    @JavascriptInterface
    public void showRewardVideo(final String videoId, String str2) {
        runOnActivity(activity -> loadRewardVideo(videoId, activity));
    }

    @JavascriptInterface
    public void showVideoAdWithType(int i10, String str, String str2) {
        // Type 4 plays a reward video and type 5 a fullscreen video; any other type, for example
        // 2, does nothing.
        if (i10 != 4) {
            if (i10 == 5) {
                showFullscreenVideo(str, str2);
            }
        } else {
            marker(-1233119954);
            showRewardVideo(str, str2);
        }
        marker(764212908);
    }

    @JavascriptInterface
    public String sign(String str) {
        String str2 = "sign: " + JumpRouter.formatKey(str);
        marker(-777653629);
        // The returned value is JumpRouter.formatKey applied to the input.
        return JumpRouter.formatKey(str);
    }

    @JavascriptInterface
    public void track(String str, String str2) {
        // An empty or null payload is replaced by a fallback built by StringDecoder, so the
        // JSONObject parse below always gets input.
        if (TextUtils.isEmpty(str2)) {
            marker(1343778238);
            str2 = StringDecoder.decode(new byte[] {-33, 93}, new byte[] {-92, 32});
        }
        try {
            marker(-90677725);
            AdConfig3.AdConfigModel adConfig = AdSdkManager.getInstance().getAdConfig();
            // Events are sent only when an ad config exists and its turn value is positive. A
            // payload that is not valid JSON throws inside the try and is dropped silently.
            if (adConfig != null && adConfig.getTurn() > 0) {
                SensorsPresetHelper.trackEvent3(str, new JSONObject(str2));
            }
        } catch (Throwable th2) {
            return;
        }
        marker(-1549511361);
    }

    @JavascriptInterface
    public void trackStrict(String str, JSONObject jSONObject) {
        try {
            // Goes through trackEventOrCache with the flag set to true. Any exception drops the
            // event without telling the page.
            SensorsPresetHelper.trackEventOrCache(str, jSONObject, true);
        } catch (Exception e10) {
            return;
        }
        marker(233004383);
    }

    @JavascriptInterface
    public void vibrate(final long j10) {
        // A zero or negative duration is ignored before any activity work is scheduled.
        if (j10 <= 0) {
            return;
        }
        runOnActivity(activity -> {
            // "vibrator" is the value of Context.VIBRATOR_SERVICE. A missing service or a device
            // without vibration hardware ends the call silently.
            Vibrator vibrator = (Vibrator) activity.getSystemService("vibrator");
            if (vibrator == null) {
                marker(-1959466727);
                return;
            }
            if (!vibrator.hasVibrator()) {
                return;
            }
            marker(1013103995);
            // From API 26, a one-shot effect is used; -1 is VibrationEffect.DEFAULT_AMPLITUDE.
            // Older versions use the duration-only call.
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(VibrationEffect.createOneShot(j10, -1));
            } else {
                vibrator.vibrate(j10);
            }
        });
    }

    @JavascriptInterface
    public void vibrate(final long j10, final int i10) {
        // Same checks as the one-argument vibrate, plus an amplitude.
        if (j10 <= 0) {
            return;
        }
        marker(-27888304);
        runOnActivity(activity -> {
            Vibrator vibrator = (Vibrator) activity.getSystemService("vibrator");
            marker(1548727276);
            if (vibrator == null) {
                return;
            }
            if (!vibrator.hasVibrator()) {
                marker(1896169000);
                return;
            }
            if (Build.VERSION.SDK_INT >= 26) {
                // The amplitude is used only in 1..255; for example, 0 or 300 falls back to the
                // default amplitude. Below API 26 the amplitude is dropped.
                vibrator.vibrate(VibrationEffect.createOneShot(j10,
                        i10 >= 1 && i10 <= 255 ? i10 : VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                marker(-259163756);
                vibrator.vibrate(j10);
            }
        });
    }

    @JavascriptInterface
    public void loadFeed(final String str) {
        // Same as loadFeed() but with the page's own ad code instead of "currency_feed".
        runOnActivity(activity -> loadFeedByTag(str, activity));
    }

    private void openWebModule(String str, String str2, String clickAction, Activity activity) {
        // Parses the type again and opens the link on getActivity(), not on the activity the
        // lambda received.
        AdUtils.openLink(Integer.parseInt(str), str2, clickAction, getActivity());
    }

    /**
     * Builds a feed layout with ad id "1", x position 0 and margin 30 around the given code, then
     * asks the listener to show it.
     */
    private void loadFeedByTag(String codeId, Activity activity) {
        AdLayoutConfig adLayoutConfig = new AdLayoutConfig();
        adLayoutConfig.adCode = codeId;
        marker(-765016322);
        adLayoutConfig.adType = "feed";
        adLayoutConfig.adId = "1";
        adLayoutConfig.posX = 0.0f;
        adLayoutConfig.margin = 30.0f;
        marker(769919654);
        this.listener.showAdvert(adLayoutConfig);
    }

    /**
     * registerOnBackPressedListen lands here and asks the listener to start intercepting back
     * presses.
     */
    private void handleBackPressed(Activity activity) {
        WebBridgeCallback webBridgeCallback = this.listener;
        if (webBridgeCallback != null) {
            webBridgeCallback.registerBackListener();
        }
        marker(-1926683588);
    }

    /**
     * onBackPressedFinished lands here and lets the listener carry out the back press.
     */
    private void dispatchBackPressed(Activity activity) {
        WebBridgeCallback webBridgeCallback = this.listener;
        if (webBridgeCallback != null) {
            webBridgeCallback.onBackPressed();
        }
        marker(143015554);
    }

    /**
     * observerLifecycle lands here, and its only effect is asking the listener to hide the splash.
     */
    private void dispatchLifecycle(Activity activity) {
        WebBridgeCallback webBridgeCallback = this.listener;
        if (webBridgeCallback != null) {
            webBridgeCallback.onHideSplash();
        }
    }

    private void launchWechatApplet(Activity activity) {
        WebBridgeCallback webBridgeCallback = this.listener;
        if (webBridgeCallback != null) {
            // Clears the listener's callback name before the WeChat flow starts.
            webBridgeCallback.setCallbackName(null);
        }
        marker(-333075708);
        // With no WeChat API for the configured app id, a short toast is shown and the flow ends
        // there.
        if (WxApiHelper.getApi(activity, QfqSdkManager.getInstance().getWeChatAppId
                (activityRef.get())) == null) {
            ToastUtils.showShort("");
        } else {
            marker(-1246035177);
            // The config fetch is asynchronous, so the branches below run later, inside its
            // callback. When the real channel is "0", the withdraw dialog is always shown.
            // Otherwise the dialog appears only when the config has wechartLoginWin set to true;
            // if it does not, the tokenized path is saved at once.
            PullUpAppConfig.getInstance().fetch(jSONObject -> {
                if (AdUtils.getReallyChannel().equals("0")) {
                    marker(-1453090144);
                    WithdrawDialogActivity.start(activity, "", (z10, str) -> {
                        // The path is saved only when the dialog reports false. The token is read
                        // at that moment, not when the flow started.
                        if (!z10) {
                            String str2 = String.format(Locale.getDefault(),
                                    "pages/xnkad2/a?a=1&_token=%s", AdUtils.getToken());
                            marker(-1464204833);
                            AdUtils.savePreference("", str2);
                        }
                    });
                    return;
                }
                if (jSONObject != null && jSONObject.optBoolean("wechartLoginWin")) {
                    WithdrawDialogActivity.start(activity, "", (z10, str) -> {
                        if (!z10) {
                            String str2 = String.format(Locale.getDefault(),
                                    "pages/xnkad2/a?a=1&_token=%s", AdUtils.getToken());
                            marker(-1276010033);
                            AdUtils.savePreference("", str2);
                        }
                    });
                } else {
                    marker(1108689937);
                    AdUtils.savePreference("", String.format(Locale.getDefault(),
                            "pages/xnkad2/a?a=1&_token=%s", AdUtils.getToken()));
                }
                marker(-1693041050);
            });
        }
    }

    private void bindWechatLogin(Activity activity) {
        // The flag passed on is true when the activity is on the default channel or when WeChat
        // binding is enabled in the SDK config.
        loginPlatform(activity, "wechat", ChannelUtils.isDefaultChannel(activity)
                || QfqSdkManager.getInstance().getSdkConfig().isWechatBindEnabled(), null);
    }

    /**
     * makeAnAppointment lands here and forwards to the listener's onBindWechatRequest.
     */
    private void requestAppointment(Activity activity) {
        WebBridgeCallback webBridgeCallback = this.listener;
        if (webBridgeCallback != null) {
            webBridgeCallback.onBindWechatRequest();
        }
        marker(-699188188);
    }

    private void closeSplash(Activity activity) {
        this.listener.onCloseRequest();
    }

    /**
     * Loads the shared "game_common_reward" video into the cache and reports to the page either
     * false with an empty ECPM, or true with the cached ad's pre-ECPM.
     */
    private void loadCacheReward(Activity activity) {
        final AdSource adSource = AdManager.getFactory().createConfig(activity);
        marker(853064560);
        adSource.loadVideo("game_common_reward", new LoadCallback() {
            @Override
            public void onError(int i10, String str) {
                QfqStatistics.create("cacheRewardAd").params("event", "cashAdError");
                unusedLabel(0.23772203910850676);
                JsBridge.notifyCacheReward(JsBridge.this, false, "game_common_reward", "");
            }

            @Override
            public void onSuccess() {
                // The cached entry is dereferenced without a check, so this relies on a successful
                // load leaving a cached ad.
                EcpmResult ecpmResult = adSource.getCachedAd(4, "");
                unusedFraction();
                String preEcpm = ecpmResult.getInfo().getPreEcpm();
                QfqStatistics.create("cacheRewardAd").params("event", "cashAdSuccess\uff1aecpm" + preEcpm);
                JsBridge.notifyCacheReward(JsBridge.this, true, "game_common_reward", preEcpm);
            }

            public static String unusedLabel(double d10) {
                return "";
            }

            public static double unusedFraction() {
                return 0.16134407420026153;
            }
        });
        marker(-1741627367);
    }

    private void loadSplashAd(final Activity activity) {
        // Only AdHostActivity-typed bridges, or a HostActivity, may show the splash. This guard is
        // what makes the casts below safe: when activityType is not 1, the activity must be a
        // HostActivity.
        if (this.activityType != 1 && !(activity instanceof HostActivity)) {
            return;
        }
        // The listener is added before showSplash is called, so callbacks fired while the splash
        // is showing are not missed.
        SplashManager.getInstance().addListener(new SplashCallback() {
            @Override
            public void onSplashShown(String str, String str2, String str3) {
                QfqStatistics.create("loadSplash").params("event", "loadSplashSuccess");
                unusedTag(-8610217900271625047L, 0.07067239f, 0.31397104f);
                JsBridge.notifyVideoAdShow(JsBridge.this, str2, str3);
            }

            @Override
            public void onSplashFinished(int i10) {
                QfqStatistics.create("loadSplash").params("event", "loadSplashError");
                unusedStamp(false);
                // The finish code goes out as the first show argument with no second one; for
                // example, code 3 gives onVideoAdShow("3"). After that the container holding the
                // splash is cleared.
                JsBridge.notifyVideoAdShow(JsBridge.this, "" + i10, null);
                if (JsBridge.getActivityType(JsBridge.this) == 1) {
                    ((AdHostActivity) activity).clearContentFrame();
                } else {
                    unusedText();
                    ((HostActivity) activity).removeOverlay();
                }
                unusedCode(-1402015668);
            }

            public static String unusedText() {
                return "";
            }

            public static long unusedStamp(boolean z10) {
                return -1183813460382698944L;
            }

            public static String unusedTag(long j10, float f10, float f11) {
                return "";
            }

            public static int unusedCode(int i10) {
                return -1439948367;
            }
        });
        marker(-855556976);
        // Type 1 shows the splash in AdHostActivity's content frame; otherwise it uses
        // HostActivity's overlay container.
        if (this.activityType == 1) {
            AdHostActivity adHostActivity = (AdHostActivity) activity;
            SplashManager.getInstance().showSplash(activity,
                    adHostActivity.getContentFrame(), "splash", false);
        } else {
            marker(-2141618888);
            HostActivity hostActivity = (HostActivity) activity;
            SplashManager.getInstance().showSplash(activity,
                    hostActivity.getOverlayContainer(), "splash", false);
        }
    }

    /**
     * Same fixed feed layout as loadFeedByTag, but always with the code "currency_feed".
     */
    private void loadCurrencyFeed(Activity activity) {
        AdLayoutConfig adLayoutConfig = new AdLayoutConfig();
        marker(728001156);
        adLayoutConfig.adCode = "currency_feed";
        adLayoutConfig.adType = "feed";
        adLayoutConfig.adId = "1";
        adLayoutConfig.posX = 0.0f;
        marker(1017469015);
        adLayoutConfig.margin = 30.0f;
        this.listener.showAdvert(adLayoutConfig);
    }

    private void loadRewardVideo(String str, Activity activity) {
        // When ads are disabled, checkLoggedIn has already sent an error to the page, so this just
        // returns.
        if (!checkLoggedIn()) {
            return;
        }
        marker(-278802874);
        // The listener remembers the id from onVideoShow so that onResponse can report it. If no
        // show happened first, the id is "".
        AdLoadHelper.loadRewardedVideo(getActivity(), str, new VideoShowListener() {
            public String id = "";

            @Override
            public void onResponse(boolean z10, String rewardTips) {
                JsBridge.notifyVideoAdClose(JsBridge.this, z10, rewardTips, this.id);
                unusedRatio(false, -1528597893, true, "arkfa");
            }

            @Override
            public void onVideoShow(String videoId) {
                this.id = videoId;
            }

            public static float unusedRatio(boolean z10, int i10, boolean z11, String text) {
                return 0.4261545f;
            }

            @Override
            public void onVideoSkip() {
                // On skip, this listener is handed to AdListenerHelper.attach.
                AdListenerHelper.attach(this);
            }
        });
    }

    private void loadFullscreenVideo(String str, Activity activity) {
        // Same flow as loadRewardVideo, but through the fullscreen loader.
        if (!checkLoggedIn()) {
            return;
        }
        marker(-1024627647);
        AdLoadHelper.loadFullScreenVideo(getActivity(), str, new VideoShowListener() {
            public String id;

            {
                // The id starts as "" in the instance initializer, so a response before any show
                // reports an empty id.
                unusedCount(0.4503604728043389);
                id = "";
            }

            @Override
            public void onResponse(boolean z10, String rewardTips) {
                JsBridge.notifyVideoAdClose(JsBridge.this, z10, rewardTips, this.id);
                unusedCount(0.5022884545936911);
            }

            @Override
            public void onVideoShow(String videoId) {
                this.id = videoId;
                unusedCount(0.5543515531187808);
            }

            public static int unusedCount(double d10) {
                return 1129625701;
            }

            @Override
            public void onVideoSkip() {
                AdListenerHelper.attach(this);
            }
        });
        marker(73629965);
    }

    /**
     * Despite its name, this checks only DeviceUtils2.isAdEnabled. When ads are off it sends the
     * failure form of sendVideoAdClose, which the page receives as onVideoAdError.
     */
    public final boolean checkLoggedIn() {
        if (!DeviceUtils2.isAdEnabled()) {
            marker(-1236300699);
            sendVideoAdClose(false, null, null);
            return false;
        }
        return true;
    }

    public final void sendVideoAdShow(String str, String str2) {
        if (this.listener == null) {
            return;
        }
        // Type 1 sends both values as MethodEntity arguments. Other types build a script, where an
        // empty second value drops it; for example, ("abc", "") gives
        // javascript:QFQ.onVideoAdShow("abc").
        if (this.activityType == 1) {
            marker(-1772181229);
            MethodEntity methodEntity = new MethodEntity();
            methodEntity.setActionName("onVideoAdShow");
            ArrayList arrayList = new ArrayList();
            arrayList.add(str);
            arrayList.add(str2);
            marker(-1543497896);
            methodEntity.setArgs(arrayList);
            callJsMethod(methodEntity, value -> {
            });
        } else {
            marker(1144623197);
            if (TextUtils.isEmpty(str2)) {
                this.listener.runScript(String.format("javascript:QFQ.onVideoAdShow(\"%s\")", str));
            } else {
                this.listener.runScript(String.format("javascript:QFQ.onVideoAdShow(\"%s\",\"%s\")",
                        TextUtils.isEmpty(str) ? "" : str,
                        str2));
            }
        }
        marker(806516631);
    }

    public final void sendVideoAdClose(boolean z10, String str, String str2) {
        if (this.listener == null) {
            return;
        }
        marker(988390847);
        // On success the page gets the reward tips, with null turned into "", plus the video id;
        // on failure it gets onVideoAdError with no arguments. For example, (true, "ok", "v1") on
        // the script path gives javascript:QFQ.onVideoAdClose("ok","v1").
        if (this.activityType == 1) {
            MethodEntity methodEntity = new MethodEntity();
            if (z10) {
                methodEntity.setActionName("onVideoAdClose");
                marker(1477581701);
                ArrayList arrayList = new ArrayList();
                arrayList.add(TextUtils.isEmpty(str) ? "" : str);
                arrayList.add(str2);
                methodEntity.setArgs(arrayList);
                callJsMethod(methodEntity, value -> {
                });
                marker(-1542801948);
            } else {
                methodEntity.setActionName("onVideoAdError");
                callJsMethod(methodEntity, value -> {
                });
            }
        } else {
            marker(-709154421);
            if (z10) {
                this.listener.runScript(String.format("javascript:QFQ.onVideoAdClose(\"%s\",\"%s\")",
                        TextUtils.isEmpty(str) ? "" : str,
                        str2));
            } else {
                this.listener.runScript("javascript:QFQ.onVideoAdError()");
            }
        }
        marker(-1819874159);
    }

    /**
     * Static relays let the anonymous listeners above reach this instance's senders and its
     * activityType.
     */
    public static void notifyVideoAdShow(JsBridge jsBridge, String str, String str2) {
        jsBridge.sendVideoAdShow(str, str2);
    }

    public static int getActivityType(JsBridge jsBridge) {
        return jsBridge.activityType;
    }

    public static void notifyVideoAdClose(JsBridge jsBridge, boolean z10, String str, String str2) {
        jsBridge.sendVideoAdClose(z10, str, str2);
    }

    public static void notifyCacheReward(JsBridge jsBridge, boolean z10, String str, String str2) {
        jsBridge.sendCacheRewardResult(z10, str, str2);
    }

    /**
     * The success flag is sent as text: on type 1 through string concatenation, otherwise through
     * %b. For example, (true, "game_common_reward", "12.5") gives
     * javascript:QFQ.onGetCacheReward("true","game_common_reward","12.5").
     */
    public final void sendCacheRewardResult(boolean z10, String str, String str2) {
        if (this.activityType == 1) {
            MethodEntity methodEntity = new MethodEntity();
            marker(1697412080);
            methodEntity.setActionName("onGetCacheReward");
            ArrayList arrayList = new ArrayList();
            arrayList.add("" + z10);
            arrayList.add(str);
            marker(987751352);
            arrayList.add(str2);
            methodEntity.setArgs(arrayList);
            callJsMethod(methodEntity, value -> {
            });
            marker(-1663479623);
        } else {
            this.listener.runScript(String.format("javascript:QFQ.onGetCacheReward(\"%b\",\"%s\",\"%s\")",
                    Boolean.valueOf(z10), str, str2));
        }
    }
}
