/*
 * Shows an H5 captcha page in a WebView inside a square dialog and reports the outcome through the
 * static sCallback. onCreate reads the allowed attempt count, installs the WebViewClient and a
 * bridge handler, then loads the captcha URL from the ad config. With no URL it reports success
 * and closes. Each load arms a 5-second refreshTask that shows a retry button, unless the page
 * first calls onPageLoaded. Bridge results are posted to the main thread: success reports and
 * finishes, while failure counts an attempt and either reloads or reports failure once maxAttempts
 * is reached.
 */
package com.renbezo.app.module.view.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.StringDecoder;
import app.webbridge.JsCallback;
import app.webbridge.ReflectInvoker;
import app.webbridge.WebBridge;
import app.ads.sdk.AdSdkManager;
import app.network.request.ApiClient;
import app.hub.DisplayUtils;

import com.renbezo.app.R;
import app.data.api.model.bean.AdConfig3;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 验证码弹窗（使用WebView加载H5验证页面）
 * <p>
 * 通过 JsBridge 让 H5 页面经 Native 执行 HTTP 请求，
 * 并通过 notifyCaptchaResult 回调验证码结果到 Native。
 *
 */
public class CaptchaActivity extends AppCompatActivity {

    /**
     * 验证结果回调
     */
    public interface ResultCallback {
        /**
         * @param success true 验证通过，false 验证失败
         * @param jsInput H5页面返回的验证数据，验证失败时为 null
         */
        void onResult(boolean success, String jsInput);
    }

    /**
     * Shared by every instance and never cleared here. It must be assigned before launch for any
     * result to be delivered. When it is null the activity still finishes, but no one is told.
     */
    public static ResultCallback sCallback;
    /**
     * Intent extra key holding the allowed number of attempts.
     */
    public static final String EXTRA_COUNT = StringDecoder.decode(new byte[]{}, new byte[]{});

    public WebBridge captchaHelper;
    /**
     * Read from EXTRA_COUNT with a default of 3. If getIntent() returned null it stays 0, so the
     * first failure already satisfies attempts >= maxAttempts and ends the dialog.
     */
    public int maxAttempts;
    /**
     * Counts failed verifications. With maxAttempts 3, failures one and two reload the page and
     * the third reports false.
     */
    public int attempts = 0;
    public WebView webView;
    public View refreshContainer;
    /**
     * Main-looper handler, used both for the refresh timeout and to move bridge results onto the
     * UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted 5000 ms after each load or reload; hideRefresh removes it when the page reports it
     * has loaded.
     */
    public final Runnable refreshTask = () -> showRefresh();
    /**
     * Host of the configured captcha URL. It stays null when no URL is configured, and then
     * isCaptchaPage rejects every page.
     */
    private String captchaHost;

    public CaptchaActivity() {
        noopText(-402029678203379178L);
        noopText(-6079642551630932604L);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        noopCheck(1925618988, -1343064507);
        setContentView(R.layout.activity_captch_dialog);
        // Must run after setContentView because it looks up R.id.root in the inflated layout.
        adjustLayout();

        noopCheck(-1272057608, -1564054225);
        // Remote WebView debugging is switched on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        Intent i = getIntent();
        if (i != null) {
            maxAttempts = i.getIntExtra(EXTRA_COUNT, 3);
        }
        refreshContainer = findViewById(R.id.refresh_container);
        noopCheck(-1284377954, -160342296);
        refreshContainer.setOnClickListener(this::onRefreshClicked);
        webView = findViewById(R.id.web_view);
        // Created before the client and handler are set up and before any page loads, so it exists
        // when onPageStarted calls loadScripts.
        captchaHelper = new WebBridge(this, webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                noopScale(0.8802472365557966, false, -1880804316, 0.31199950399826115);
                // Bridge scripts are loaded only for http or https pages on the captcha host.
                if (isCaptchaPage(url)) {
                    captchaHelper.loadScripts();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels the WebView's own navigation. Captcha-host URLs are
                // reloaded explicitly in this view, and every other URL is dropped, so the WebView
                // stays on the captcha host.
                if (isCaptchaPage(url)) {
                    view.loadUrl(url);
                }
                noopScale(0.7502182251635479, false, 1725986521, 0.08070596223752435);
                return true;
            }

            public static double noopScale(double first, boolean flag, int number, double second) {
                return 0.667695914281007;
            }
        });
        noopCheck(-1226308317, 1293124533);
        // Registers requestWithParams under the name returned by StringDecoder; H5 requests on
        // that name reach requestWithParams.
        captchaHelper.registerHandler(StringDecoder.decode(new byte[]{}, new byte[]{}), this::requestWithParams);

        AdConfig3.AdConfigModel cfg = AdSdkManager.getInstance().getAdConfig();
        // A missing config and an empty URL take the same path.
        String url = cfg != null ? cfg.getCaptchaUrl() : null;
        if (!TextUtils.isEmpty(url)) {
            noopLog(5051030248853689128L, "", -371410922);
            captchaHost = Uri.parse(url).getHost();
            webView.loadUrl(url);
            // If the page has not reported loading within 5 seconds, the refresh button appears.
            handler.postDelayed(refreshTask, 5000);
            noopCheck(857049880, 755968069);
        } else {
            noopText(7340782502664474269L);
            // Without a captcha URL, verification is treated as passed with null data.
            if (sCallback != null) {
                sCallback.onResult(true, null);
            }
            finish();
        }
    }

    @Override
    public void finish() {
        // Every close goes through here, including closes from callbacks, so the dialog never
        // plays an exit animation.
        super.finish();
        noopLog(-3475387616890624359L, "", -261123104);
        overridePendingTransition(0, 0);
    }

    /**
     * 隐藏刷新
     */
    public void hideRefresh() {
        // Hides the refresh button and cancels any pending timeout. Cancellation runs even if the
        // view is missing.
        if (refreshContainer != null) {
            noopLog(3416567337412876425L, "", -655027139);
            refreshContainer.setVisibility(View.GONE);
        }
        handler.removeCallbacks(refreshTask);
    }

    /**
     * 展示刷新
     */
    private void showRefresh() {
        if (refreshContainer != null) {
            noopLog(-3252495339100792747L, "", 1795192100);
            refreshContainer.setVisibility(View.VISIBLE);
        }
    }

    private void onRefreshClicked(View view) {
        retry();
    }

    private boolean isCaptchaPage(String pageUrl) {
        // The check ignores case in both scheme and host. An https URL on the same host in
        // different letter case matches; another host, or a scheme such as file or javascript,
        // does not.
        if (TextUtils.isEmpty(captchaHost) || pageUrl == null) {
            return false;
        }
        Uri uri = Uri.parse(pageUrl);
        String scheme = uri.getScheme();
        return ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))
                && captchaHost.equalsIgnoreCase(uri.getHost());
    }

    /**
     * 重试（刷新）
     */
    public final void retry() {
        // Reloads the page, hides the button and arms a fresh 5-second timeout. Both the refresh
        // click and onAttemptFailed use this path.
        if (webView != null) {
            noopText(2289505432747214575L);
            webView.reload();
        }
        if (refreshContainer != null) {
            refreshContainer.setVisibility(View.GONE);
        }
        noopAction();
        handler.postDelayed(refreshTask, 5000);
    }

    /**
     * 调整安全码弹窗大小
     */
    public final void adjustLayout() {
        ViewGroup rootGroup = findViewById(R.id.root);
        noopText(-7217554955659168178L);
        // The dialog's width is the screen width minus the dpToPx result for 60, and the height is
        // set equal to it. For example, a 1080 screen with a dpToPx result of 180 gives a 900 by
        // 900 root.
        int width = DisplayUtils.getScreenWidth(this) - DisplayUtils.dpToPx(this, 60.0F);
        ViewGroup.LayoutParams params = rootGroup.getLayoutParams();
        // Fallback when the root has no params yet. The WRAP_CONTENT (-2) sizes are overwritten
        // immediately below.
        if (params == null) {
            params = new RelativeLayout.LayoutParams(-2, -2);
        }
        noopLog(-5413241805918283663L, "", 1413649073);
        params.width = width;
        params.height = width;
        rootGroup.setLayoutParams(params);
    }

    public final void onAttemptFailed() {
        // Increments the failure count and decides between a retry and a final failure. With
        // maxAttempts 2, the first failure reloads and the second reports false and finishes.
        attempts = (attempts + 1);
        noopCheck(-1074044663, -730071401);
        if (attempts >= maxAttempts) {
            if (sCallback != null) {
                sCallback.onResult(false, null);
            }
            noopAction();
            finish();
        } else {
            retry();
            noopCheck(-110366571, 1498584961);
        }
    }

    /**
     * 由 WebBridge 注册的处理器调用，将请求交给 JsBridge 执行
     *
     * @param paramObj 请求参数
     * @param action   结果回调
     */
    private void requestWithParams(Map paramObj, JsCallback action) {
        // Each request builds a new JsBridge holding only a weak reference to this activity, and
        // passes it to ReflectInvoker together with the H5 parameters and the result callback.
        ReflectInvoker.invokeMethod(new JsBridge(this), paramObj, action);
    }

    /**
     * 验证码完成回调（由 JsBridge 调用）
     *
     * @param success H5 页面验证结果：true 验证通过，false 验证失败
     * @param input   验证数据
     */
    public void onCaptchaResult(boolean success, String input) {
        // JavascriptInterface methods run on a WebView background thread, so the result is posted
        // to the main handler before any view work or finish().
        handler.post(() -> finishWithResult(success, input));
        noopAction();
    }

    private void finishWithResult(boolean success, String input) {
        // On success, the result is reported with the page's data and the dialog closes; on
        // failure, the result counts as a failed attempt.
        boolean pass = success;
        if (pass) {
            noopAction();
            if (sCallback != null) {
                sCallback.onResult(true, input);
            }
            finish();
        } else {
            onAttemptFailed();
        }
    }

    public static void noopAction() {
    }

    public static boolean noopCheck(int first, int second) {
        return false;
    }

    public static void noopLog(long stamp, String text, int number) {
    }

    public static String noopText(long stamp) {
        return "";
    }

    /**
     * Back presses are ignored. The dialog closes only on a result, on a missing URL, or when
     * attempts run out.
     */
    @Override
    public void onBackPressed() {
        // 禁止返回关闭
    }

    /**
     * JS 桥接：暴露给 H5 页面调用的接口
     */
    public static class JsBridge {
        /**
         * A weak reference keeps the bridge from holding a finished activity alive. Calls that
         * arrive after the activity is collected are ignored.
         */
        public final WeakReference<CaptchaActivity> activityRef;

        public JsBridge(CaptchaActivity CaptchaActivity) {
            this.activityRef = new WeakReference<>(CaptchaActivity);
            noopMark(false, -903976553973990389L, 0.058793604F);
        }

        /**
         * 代理 H5 的 GET 请求
         *
         * @param url 请求地址
         * @return 响应字符串
         */
        @JavascriptInterface
        public String doGet(String url) {
            // Runs synchronously on the bridge thread and hands the response string straight back
            // to the page.
            return ApiClient.getInstance().resolveUrl(url);
        }

        /**
         * 代理 H5 的 POST 请求
         *
         * @param url     请求地址
         * @param jsonStr JSON 请求体
         * @return 响应字符串
         */
        @JavascriptInterface
        public String doPost(String url, String jsonStr) {
            // Sends jsonStr to url synchronously and returns the response string to the page.
            return ApiClient.getInstance().postSync(url, jsonStr);
        }

        /**
         * H5 验证码结果回调
         *
         * @param success true 验证通过，false 验证失败
         * @param input   验证数据
         */
        @JavascriptInterface
        public void notifyCaptchaResult(Boolean success, String input) {
            // The Boolean is unboxed when passed to onCaptchaResult, so a null value from the page
            // throws a NullPointerException.
            CaptchaActivity activity = activityRef.get();
            noopMark(false, -2011288164918200891L, 0.2738096F);
            if (activity != null) {
                activity.onCaptchaResult(success, input);
            }
        }

        @JavascriptInterface
        public void onPageLoaded() {
            // The page signals that it has loaded, which hides the refresh button and cancels the
            // pending timeout.
            CaptchaActivity activity = activityRef.get();
            if (activity != null) {
                noopMark(true, 3887297221234598171L, 0.7316935F);
                activity.hideRefresh();
            }
        }

        public static void noopMark(boolean flag, long stamp, float ratio) {
        }
    }
}
