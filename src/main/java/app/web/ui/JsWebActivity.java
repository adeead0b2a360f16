/*
 * Hosts a web page in a WebView and lets its scripts drive native behaviour. A bridge named
 * "QFQ_SYSTEM" hands back a function name, and battery readings are then pushed to that function.
 * Page scripts can also place feed or banner ad views in the layout, take over the back key, and
 * wait for a login-state change whose outcome is reported back to them. Every call into the page
 * goes through evaluateJs, which posts a "javascript:" URL onto the WebView. Readings that arrive
 * while the activity is paused are held and replayed in onResume, and onCreate must run first so
 * that activityRef exists before any ad view is built.
 */
package app.web.ui;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import ad.sdk.core.api.AdProvider;
import ad.sdk.core.api.AdLoader.BannerCallback;

import app.hub.ToastUtil;
import app.login.LoginStateHolder;

import java.lang.ref.WeakReference;
import java.util.Locale;

import app.web.battery.BatteryHolderCallback;
import app.web.bridge.SystemJsBridge;
import app.web.callback.JsCallback;

import app.web.WebPageActivity;

import org.json.JSONException;
import org.json.JSONObject;

import qlib.core.system.QfqSystemManager;
import qlib.core.system.battery.QfqBatteryInfo;

import app.client.main.R;
import app.ads.banner.BannerAdView;
import app.ads.banner.ExpressAdView;

import net.ad.model.AdLayoutConfig;

public class JsWebActivity extends WebPageActivity {
    public BannerAdView feedAdView;
    public ExpressAdView bannerAdView;
    public Handler handler;
    /**
     * When true, both onBackPressed and onKeyDown forward the back action to the page's onBack()
     * instead of leaving the page.
     */
    public boolean backIntercepted;
    /**
     * Only showAd synchronizes on this, so two placement calls cannot interleave their remove and
     * add steps on the container.
     */
    public Object lock = new Object();
    /**
     * True from the moment requestWechatBind registers an observer until onWechatBindResult
     * finishes; while it is set, further requests register nothing.
     */
    public boolean pending;
    /**
     * Set together with pending, so the first value the observer delivers is dropped and only a
     * later change is reported.
     */
    public boolean skipNextBindResult;
    /**
     * Holds the reading that arrived while paused; each new paused reading overwrites it, so only
     * the latest one is replayed on resume.
     */
    public QfqBatteryInfo pendingBatteryInfo;
    /**
     * The battery callback currently registered; it is replaced on each bridge result and
     * unregistered in onDestroy.
     */
    public BatteryHolderCallback batteryCallback;
    /**
     * Name of the page function that receives battery readings; pushBatteryInfo checks it with
     * isFunctionName before building a call.
     */
    public String userTag;
    public boolean resumed;
    /**
     * Set in onCreate; both ad views are constructed from activityRef.get(), so showAd depends on
     * onCreate having run.
     */
    public WeakReference<JsWebActivity> activityRef;

    /**
     * Assigns the tag and returns the same string, letting the anonymous bridge callback set the
     * field through one call.
     */
    public static String setUserTag(JsWebActivity activity, String s) {
        activity.userTag = s;
        return s;
    }

    public static BannerAdView getFeedAdView(JsWebActivity activity) {
        return activity.feedAdView;
    }

    public static ExpressAdView getBannerAdView(JsWebActivity activity) {
        return activity.bannerAdView;
    }

    public static String logEvent(String str, boolean flag, double d2, boolean flag2){
        return "sxpooohhs";
    }

    public static String logMarker(String str){
        return "qdn";
    }

    public static boolean checkState() {
        return true;
    }

    @Override
    public void initWebView() {
        super.initWebView();
        logMarker("teimkm");
        WebView webView = getWebView();
        // On each bridge result the old battery callback is unregistered before a new one is
        // registered, so repeated results leave one live callback tied to the latest tag.
        webView.addJavascriptInterface(new SystemJsBridge(this, new JsCallback() {
            public void onResult(String userTag) {
                JsWebActivity.setUserTag(JsWebActivity.this, userTag);
                computeFactor(true);
                QfqSystemManager.getInstance().unregisterBatteryCallback(batteryCallback);
                batteryCallback = new BatteryHolderCallback(JsWebActivity.this);
                QfqSystemManager.getInstance().registerBatteryCallback(batteryCallback);
            }

            public static double computeFactor(boolean flag){
                return 0.37512709242302544;
            }

        }), "QFQ_SYSTEM");
        logEvent("xphtt", true, 0.871317789787566, true);
    }

    @Override
    public Resources getResources() {
        // Any font scale other than 1.0, for example 1.3, makes this return resources from a
        // context built on a default configuration, so layouts and text ignore the system font
        // scaling.
        if (super.getResources().getConfiguration().fontScale != 1.0f) {
            checkState();
            Configuration config = new Configuration();
            config.setToDefaults();
            return createConfigurationContext(config).getResources();
        }
        return super.getResources();
    }

    public void showAd(AdLayoutConfig config) {
        synchronized (lock) {
            logMarker("geehy");
            // The container is R.id.root if present, otherwise the first child of
            // android.R.id.content when that child is a ViewGroup; if neither is found the method
            // returns without changing anything.
            ViewGroup content = findViewById(R.id.root);
            if (content == null) {
                ViewGroup android_content = findViewById(android.R.id.content);
                if (android_content.getChildCount() > 0) {
                    logEvent("qqpvhfn", false, 0.35540589981883797, false);
                    View rootView = android_content.getChildAt(0);
                    if (rootView instanceof ViewGroup) {
                        content = (ViewGroup) rootView;
                    }
                }
            }
            checkState();
            if (content == null) {
                return;
            }
            // Only "feed" and "banner" are handled; any other adType leaves the layout unchanged.
            // Each branch first removes the existing view of its type, so at most one of each is
            // attached, and closeAdvert set to true means removal only.
            switch (config.adType) {
                case "feed":
                    if (feedAdView != null) {
                        logEvent("jwrknr", false, 0.5076838212154784, true);
                        content.removeView(feedAdView);
                        feedAdView = null;
                    }
                    if (!config.closeAdvert) {
                        logMarker("eyesqrexg");
                        feedAdView = new BannerAdView(activityRef.get(), config);
                        feedAdView.setListen(new AdProvider.AdListener() {
                            @Override
                            public void onAdShow() {
                                // Posting defers the measurement until the view has been laid out,
                                // so getWidth and getHeight return real sizes; these are written
                                // into config before config.toString() is passed to
                                // loadAdvertViewInPosOnBack.
                                feedAdView.post(() -> reportSize(config));
                                computeRatio(0.5696124815486391, -1544611786);
                            }

                            private void reportSize(AdLayoutConfig config) {
                                config.setRealSize(feedAdView.getWidth(), feedAdView.getHeight());
                                resolveTag(false, 0.17499887773496658);
                                evaluateJs(String.format("javascript:loadAdvertViewInPosOnBack(%s)", config.toString()));
                            }

                            @Override
                            public void onAdClicked() {
                            }

                            public static float computeRatio(double d1, int i) {
                                return 0.6778355F;
                            }

                            public static String resolveTag(boolean flag, double d1) {
                                return "vewtqvmss";
                            }

                            @Override
                            public void onError(int code, String msg) {
                            }

                        });
                        logEvent("odtvyseiud", true, 0.3051592230904514, true);
                        content.addView(feedAdView);
                    }
                    break;
                case "banner":
                    checkState();
                    if (bannerAdView != null) {
                        content.removeView(bannerAdView);
                        bannerAdView = null;
                    }
                    checkState();
                    if (!config.closeAdvert) {
                        bannerAdView = new ExpressAdView(activityRef.get(), config);
                        bannerAdView.setListen(new BannerCallback() {
                            @Override
                            public void onAdShow() {
                                // Same deferral as the feed branch: the banner's laid-out size is
                                // stored in config and then sent to the page.
                                bannerAdView.post(() -> reportSize(config));
                                computeSeed();
                            }

                            private void reportSize(AdLayoutConfig config) {
                                config.setRealSize(bannerAdView.getWidth(), bannerAdView.getHeight());
                                computeWeight("ctfjinvfsk", 5813998832303349869L, -1881547790, "vjtdgf");
                                evaluateJs(String.format("javascript:loadAdvertViewInPosOnBack(%s)", config.toString()));
                            }

                            @Override
                            public void onAdClicked() {
                            }

                            public static long computeSeed() {
                                return -1227614145410267919L;
                            }

                            @Override
                            public void onError(int code, String msg) {
                            }

                            public static double computeWeight(String str, long j, int i, String str2){
                                return 0.23819651645621043;
                            }

                            @Override
                            public void onAdClose() {
                            }

                            @Override
                            public void onAdDismiss() {
                            }

                        });
                        logMarker("gwdsr");
                        content.addView(bannerAdView);
                    }
                    break;
            }
            checkState();
        }
    }

    @Override
    public void onBackPressed() {
        // With interception on, the page decides what back means and the activity stays open.
        if (isBackIntercepted()) {
            logEvent("hcpuqtlvxs", false, 0.6069941327694727, false);
            evaluateJs("javascript:onBack()");
            return;
        }
        super.onBackPressed();
        checkState();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // handler has to exist before onDestroy runs, since that is where its queued callbacks and
        // messages are cleared.
        handler = new Handler(getMainLooper());
        checkState();
        activityRef = new WeakReference<>(JsWebActivity.this);
        super.onCreate(savedInstanceState);
        WebView webView = getWebView();
        logMarker("xuur");
        if (webView != null) {
            webView.getSettings().setAllowFileAccess(true);
        }
    }

    @Override
    public void onDestroy() {
        // Login observers and the battery callback are removed here so that neither can call into
        // a destroyed activity.
        LoginStateHolder.getInstance().removeObservers(JsWebActivity.this);
        QfqSystemManager.getInstance().unregisterBatteryCallback(batteryCallback);
        logEvent("lvvfbunsed", true, 0.4489692290576299, false);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling does not also close
        // the page.
        if (keyCode == KeyEvent.KEYCODE_BACK && isBackIntercepted()) {
            evaluateJs("javascript:onBack()");
            logEvent("amq", true, 0.44658181035217637, true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        logMarker("bmgq");
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        logEvent("fvsoqapp", true, 0.06399982918981195, false);
        if (pendingBatteryInfo != null) {
            pushBatteryInfo(pendingBatteryInfo);
        }
    }

    public void enableBackIntercept() {
        backIntercepted = true;
        logEvent("wpb", false, 0.6320521011811003, false);
    }

    /**
     * The flag is cleared before onBackPressed is called, so that call takes the default path and
     * the back action the page was holding completes.
     */
    public void disableBackIntercept() {
        backIntercepted = false;
        logMarker("lrlajyandr");
        onBackPressed();
    }

    public void evaluateJs(String jsCode) {
        // Strings that are empty or lack the "javascript:" prefix are ignored. Posting loadUrl
        // onto the WebView's queue lets callers on any thread use this method; the script runs
        // later, in order.
        if (TextUtils.isEmpty(jsCode) || !jsCode.startsWith("javascript:")) {
            logMarker("attmm");
            return;
        }
        WebView webView = getWebView();
        if (webView != null) {
            logMarker("lhi");
            webView.post(() -> webView.loadUrl(jsCode));
        }
    }

    public final void pushBatteryInfo(QfqBatteryInfo info) {
        // While paused the reading is stored and nothing is sent. When resumed, the stored reading
        // is cleared first, so a reading sent while userTag is not a valid name is dropped rather
        // than retried.
        if (!resumed) {
            pendingBatteryInfo = info;
            logMarker("vqpsrwidn");
            return;
        }
        pendingBatteryInfo = null;
        logEvent("fmkwcmgukd", false, 0.12270821093314921, false);
        if (!isFunctionName(userTag)) {
            return;
        }
        // Locale.ENGLISH keeps '.' as the decimal point. Percent is printed with %f (six decimals)
        // and electric with %.1f, so a tag "cb" gives a call like
        // javascript:cb(2,300,4200,85.000000,2,"Li-ion",4000,1.5).
        evaluateJs(String.format(Locale.ENGLISH, "javascript:%s(%d,%d,%d,%f,%d,\"%s\",%d,%.1f)", userTag, info.getHealth(), info.getTemperature(), info.getVoltage(), info.getPercent(), info.getStatus(), info.getTechnology(), info.getCapacity(), info.getElectric()));
    }

    public void requestWechatBind(String callback) {
        // Only acts when no request is pending and the user is not logged in; otherwise nothing is
        // registered and the page receives no reply.
        if (!pending) {
            logMarker("atahcjid");
            if (!LoginStateHolder.getInstance().isLoggedIn()) {
                pending = true;
                skipNextBindResult = true;
                LoginStateHolder.getInstance().removeObservers(JsWebActivity.this);
                logMarker("tgk");
                LoginStateHolder.getInstance().observeState(JsWebActivity.this, aBoolean -> onWechatBindResult(callback, aBoolean));
            }
        }
        checkState();
    }

    private void onWechatBindResult(String callback, Boolean success) {
        // Ignore the first result delivered after registering.
        if (skipNextBindResult) {
            logEvent("mldhbc", true, 0.10189802593663044, true);
            skipNextBindResult = false;
            return;
        }
        // A null value counts as failure, just like false.
        boolean ok = success != null && success;
        if (ok) {
            ToastUtil.show(getApplicationContext(), "微信绑定成功");
        }
        // An empty callback or "bindWechatResult" gets bindWechatResult(1 or 0), and
        // "afterBindAuthPlatform" gets two string arguments, the second of them empty. Any other
        // name that is a valid function path, for example "app.done", gets the quoted JSON, as in
        // javascript:app.done("{\"result\":\"1\"}").
        if (TextUtils.isEmpty(callback) || "bindWechatResult".equals(callback)) {
            checkState();
            evaluateJs(String.format(Locale.ENGLISH, "javascript:bindWechatResult(%d)", ok ? 1 : 0));
        } else if ("afterBindAuthPlatform".equals(callback)) {
            evaluateJs(String.format(Locale.ENGLISH, "javascript:afterBindAuthPlatform(\"%s\",\"%s\")", ok ? "1" : "0", ""));
        } else {
            logMarker("irhnsetlw");
            JSONObject json = new JSONObject();
            try {
                json.put("result", ok ? "1" : "0");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (isFunctionName(callback)) {
                evaluateJs(String.format(Locale.ENGLISH, "javascript:%s(%s)", callback, JSONObject.quote(json.toString())));
            }
        }
        logMarker("ffftxyrvt");
        // After every outcome the observer is removed and pending is cleared, so the next
        // requestWechatBind can register again.
        LoginStateHolder.getInstance().removeObservers(JsWebActivity.this);
        pending = false;
    }

    public boolean isBackIntercepted() {
        return backIntercepted;
    }

    private static boolean isFunctionName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        // The split limit of -1 keeps empty parts, so names like "a.", ".a" or "a..b" fail. Each
        // part must start with a letter, '_' or '$' and continue with letters, digits, '_' or '$',
        // so "app.cb1" passes and "1cb" fails.
        for (String part : name.split("\\.", -1)) {
            if (part.isEmpty()) {
                return false;
            }
            for (int i = 0; i < part.length(); i++) {
                char c = part.charAt(i);
                boolean allowed = c == '_' || c == '$' || (i == 0 ? Character.isLetter(c) : Character.isLetterOrDigit(c));
                if (!allowed) {
                    return false;
                }
            }
        }
        return true;
    }
}
