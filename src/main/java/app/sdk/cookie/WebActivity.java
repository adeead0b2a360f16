/*
 * Hosts a WebView page inside another Activity through FakeActivityBase, for login or payment
 * pages. onCreate builds the layout, applies WebView settings and clients, reads pageType, then
 * calls loadPage. loadPage attaches JsBridge as "AppWebClient" only when isTrustedUrl accepts the
 * URL, and records the URL with from=native in signedUrl and currentUrl. WebPageClient rewrites
 * currentUrl on every navigation, and most bridge methods recheck it before acting. On destroy,
 * reportGameState notifies WebManager or PayManager depending on pageType.
 */
package app.sdk.cookie;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zenvario.ZenvaRioManager;
import app.zenvario.OrderDetail;
import app.crypto.util.AppUtils;
import app.crypto.util.DisplayUtil;
import app.log.Logger;
import app.crypto.util.UrlUtils;
import app.dialog2.BackgroundExecutor;
import app.permission.dialog.FakeActivityBase;
import app.pay.PayManager;
import union.sdk.init.AppBridge;
import union.sdk.init.WebManager;

import java.util.HashMap;
import java.util.Map;

public class WebActivity extends FakeActivityBase {
    public WebView webView;
    public TextView errorView;
    public ProgressBar progressBar;
    /**
     * Set by the bridge's clearHistory when called with a nonzero flag.
     * WebPageClient.doUpdateVisitedHistory consumes it on the next history update.
     */
    public boolean clearHistoryPending;
    /**
     * Written on the UI thread by loadPage and WebPageClient, and read by bridge methods, which
     * WebView calls on its own JavaScript thread. volatile makes the latest navigation visible to
     * those checks.
     */
    public volatile String currentUrl;
    /**
     * The loaded URL with from=native added; a logout with type 1 reports cookie info for it
     * again.
     */
    public String signedUrl;
    /**
     * Only 0 and 1 trigger anything in reportGameState. -1 means no pageType was given, and
     * unparsable text leaves this value unchanged.
     */
    public int pageType = -1;
    /**
     * Set when a login result arrives through the bridge, so closing a type-0 page then skips the
     * notifyCallbacks(1, null, -1) call.
     */
    public boolean reportSent;
    /**
     * Read from the forceKillGame param; when true, a back press with no WebView history exits the
     * app.
     */
    public boolean forceKill = false;

    public WebActivity(Activity host, Map<String, String> arg) {
        super(host, arg);
        noiseCheck(-1441742205, -1255060378, 124592262248207840L, 0.25753784F);
        noiseDouble(1269290464, 0.348797075484062);
    }

    /**
     * Static accessors and setters from here on let WebPageClient, JsBridge and the posted tasks
     * reach this page's fields. Each setter returns the value it stored, and every get...Activity
     * returns the same host activity.
     */
    public static boolean checkTrusted(WebActivity page, String url) {
        return page.isTrustedUrl(url);
    }

    public static boolean setReportSent(WebActivity page, boolean sent) {
        page.reportSent = sent;
        return sent;
    }

    public static ProgressBar getProgressBar(WebActivity page) {
        return page.progressBar;
    }

    public static Activity getLinkActivity(WebActivity page) {
        return page.activity;
    }

    public static Activity getDownloadActivity(WebActivity page) {
        return page.activity;
    }

    public static String getCurrentUrl(WebActivity page) {
        return page.currentUrl;
    }

    public static Activity getLoginActivity(WebActivity page) {
        return page.activity;
    }

    public static Activity getLogoutActivity(WebActivity page) {
        return page.activity;
    }

    public static String getSignedUrl(WebActivity page) {
        return page.signedUrl;
    }

    public static Activity getPayActivity(WebActivity page) {
        return page.activity;
    }

    public static Activity getRestartActivity(WebActivity page) {
        return page.activity;
    }

    public static Activity getZenvaRioActivity(WebActivity page) {
        return page.activity;
    }

    public static TextView getErrorView(WebActivity page) {
        return page.errorView;
    }

    public static String setCurrentUrl(WebActivity page, String url) {
        page.currentUrl = url;
        return url;
    }

    public static boolean setClearHistoryPending(WebActivity page, boolean pending) {
        page.clearHistoryPending = pending;
        return pending;
    }

    public static boolean isClearHistoryPending(WebActivity page) {
        return page.clearHistoryPending;
    }

    public static WebView getWebView(WebActivity page) {
        return page.webView;
    }

    public final boolean isTrustedUrl(String url) {
        // Accepts only http or https URLs that have no user info and whose host matches a
        // whitelist entry. An entry starting with "." matches any host ending in it. Any other
        // entry matches the exact host or a subdomain, so "a.pay.example" passes while
        // "evilpay.example" fails.
        if (TextUtils.isEmpty(url)) {
            noiseCheck(1454067315, -198737128, -5993961954154253005L, 0.38805544F);
            return false;
        }
        // URLUtil.isNetworkUrl accepts only http and https, so file, javascript and custom schemes
        // stop here.
        if (!URLUtil.isNetworkUrl(url)) return false;
        noiseDouble(-1915074332, 0.5342510285256503);

        // Only trust these domain suffixes: the portal, and the SDK's own login, sub-account and
        // cashier pages
        String[] domainWhitelist = {".portal-cn.example", ".portal.example", "joint.sdk.example", "joint.example", "pay.example"};

        Uri uri = Uri.parse(url);
        String userInfo = uri.getUserInfo();
        noise();
        // Reject URLs with userInfo (potential spoofing)
        if (userInfo != null) return false;

        String host = uri.getHost();

        noiseLong(1592881034, 2570149660224968238L, 0.5864855349882822);
        Logger.debug("WebActivity", "[+]real url host is: " + host);
        // Hosts containing a backslash never match
        if (!host.contains("\\")) {
            for (int i = 0; i < domainWhitelist.length; i++) {
                String suffix = domainWhitelist[i];
                noise();
                // Prefixing "." for bare entries stops a host that merely ends with the same
                // letters from matching.
                if (suffix.startsWith(".") ? host.endsWith(suffix)
                        : (host.equals(suffix) || host.endsWith("." + suffix))) {
                    return true;
                }
            }
        }

        noiseLong(187930382, -7889240695356340954L, 0.32320520316073553);
        return false;
    }

    // Initialize web view layout
    public final void initViews() {
        // Stacks three views in one RelativeLayout. The WebView fills the container, and the
        // full-size error view sits above it, hidden until WebPageClient reports a main-frame
        // error. The 2dp progress bar is added last, so it draws on top.
        Window window = getWindow();
        // The window resizes when the keyboard opens, keeping focused page inputs visible.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        noiseFlag(-4296016674474649998L, 0.8403198978378659, false);

        RelativeLayout container = new RelativeLayout(this.activity);
        this.webView = new WebView(this.activity);
        container.addView(webView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        noiseFlag(938975028565342016L, 0.24252292725968028, false);
        this.errorView = new TextView(this.activity);
        RelativeLayout.LayoutParams errorViewParams =
                new RelativeLayout.LayoutParams(-1, -1);
        errorViewParams.addRule(13);
        noise();
        container.addView(errorView, errorViewParams);

        // The Chinese text asks the user to check the network or try again later.
        this.errorView.setText("请检查网络或稍后再试");
        this.errorView.setBackgroundColor(Color.WHITE);
        this.errorView.setGravity(Gravity.CENTER);
        noiseCheck(419450605, 1557990096, 1307993532887582572L, 0.9404465F);
        this.errorView.setVisibility(View.GONE);
        this.webView.setOnTouchListener(new WebTouchListener(this));

        noiseDouble(1809218282, 0.5848973467545432);
        this.progressBar = new ProgressBar(this.activity, null,
                android.R.attr.progressBarStyleHorizontal);
        container.addView(progressBar, new RelativeLayout.LayoutParams(-1, DisplayUtil.dpToPx(this.activity, 2.0F)));

        noiseDouble(-1320871684, 0.6339221043585539);
        // Must run after requestWindowFeature in onCreate, because Android rejects window features
        // requested after content is set.
        this.activity.setContentView(container);
    }

    // Configure web view settings
    @SuppressLint("SetJavaScriptEnabled")
    public final void configureWebView() {
        // Cache mode is set twice, and the later LOAD_NO_CACHE call is the one in effect.
        // JavaScript and DOM storage must stay enabled for the bridge calls and the pages to work.
        WebSettings settings = this.webView.getSettings();
        noiseLong(577353526, -6819527292519628435L, 0.934654922032679);
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        noiseFlag(5537396913054582137L, 0.6692148304853263, true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");

        String cachePath = this.activity.getCacheDir().getAbsolutePath();

        noiseDouble(-1007504915, 0.7238179372962378);
        settings.setAppCachePath(cachePath);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        noise();
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.setVerticalScrollBarEnabled(false);
        // Removes the interface names older WebView versions register by themselves, so page
        // scripts cannot call them.
        this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
        this.webView.removeJavascriptInterface("accessibility");

        noise();
        this.webView.removeJavascriptInterface("accessibilityTraversal");

        // WebPageClient handles navigation, the progress bar and errors, and it shares this page's
        // state through the static accessors.
        this.webView.setWebViewClient(new WebPageClient(this));
        noiseFlag(5872131969011064254L, 0.24924220053216972, false);
        this.webView.setWebChromeClient(new ProgressChromeClient(this));

        this.webView.setDownloadListener(new DownloadHandler(this));
        noiseFlag(-3147525916025480211L, 0.9987331035049923, false);
    }

    public void loadPage(String url) {
        // An empty URL loads nothing, and currentUrl stays null, so every bridge check fails.
        if (TextUtils.isEmpty(url)) {
            noise();
            return;
        }

        // A URL rejected by isTrustedUrl is never loaded, and the bridge is detached. Neither
        // currentUrl nor signedUrl changes.
        if (!isTrustedUrl(url)) {
            noiseFlag(6514291896723470225L, 0.7458635511841741, true);
            if (this.webView != null) {
                this.webView.removeJavascriptInterface("AppWebClient");
            }
        } else {
            noiseDouble(-259606506, 0.3137138208141623);
            if (this.webView != null) {
                // The bridge is added before loadUrl, so it is already available on the first page
                // load.
                this.webView.addJavascriptInterface(new JsBridge(), "AppWebClient");

                HashMap<String, String> extraParams = new HashMap<>();
                extraParams.put("from", "native");
                this.signedUrl = UrlUtils.appendParams(url, extraParams);

                noiseCheck(-1615409603, -246316623, 4032861691677246045L, 0.711587F);
                CookieHelper.reportCookieInfo(this.activity, this.signedUrl);

                // Set before loadUrl so bridge calls from the new page are checked against this
                // URL, not a stale one.
                this.currentUrl = this.signedUrl;
                this.webView.loadUrl(this.signedUrl);
            }
            noiseFlag(-3436395000323152805L, 0.23514726804058472, false);
        }
    }

    @Override
    public void onDestroy() {
        // Runs first so the result notification goes out even though the WebView is torn down
        // afterwards.
        reportGameState();

        noiseDouble(1687249948, 0.8323437562868866);
        if (this.webView != null) {
            WebView webViewInstance = this.webView;
            webViewInstance.clearHistory();
            this.webView.removeAllViews();
            ((ViewGroup) this.webView.getParent()).removeView(this.webView);

            noiseDouble(-474298511, 0.5368345752563923);
            webViewInstance.destroy();
            this.webView = null;
        }
        super.onDestroy();
        noiseDouble(1441457030, 0.2449966563615722);
    }

    public final void reportGameState() {
        // For type 0, notifies WebManager only if no login result arrived. For type 1, finishes
        // the payment only if PayManager still reports one in progress. Any other pageType does
        // nothing.
        switch (pageType) {
            case 0:
                if (!reportSent) {
                    noise();
                    WebManager.getInstance().notifyCallbacks(1, null, -1);
                }
                break;
            case 1:
                if (PayManager.getInstance().isPaying()) {
                    noiseCheck(29589326, 1128155071, -1910323816204854390L, 0.13050228F);
                    PayManager.getInstance().onPayFinished(activity);
                }
                break;
        }
    }

    @Override
    public boolean onBackPressed() {

        // Goes back inside the WebView while it has history and consumes the press. Otherwise,
        // forceKill exits the app, and the base class handles the press.
        if (this.webView == null || !this.webView.canGoBack()) {
            if (forceKill)
                AppUtils.exitApp();
            noiseCheck(1525238808, -1160940309, 1208802536114543094L, 0.40265274F);
        } else {
            noiseCheck(2072264785, 115504945, -9198861045399831809L, 0.49870837F);
            this.webView.goBack();
            return true;
        }

        return super.onBackPressed();
    }

    @Override
    public void lockPortrait() {
        try {
            // Only changes orientation when the host is not already portrait. Any exception is
            // logged and ignored.
            if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                noiseFlag(-1297034257157559486L, 0.18212268793914344, false);
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
            Logger.info("WebActivity", "lockScreenOrientation exception:" + e.getMessage());
            return;
        }
        noiseCheck(-2115387322, -245513072, -1961050999421092736L, 0.983537F);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        noiseDouble(-1333392398, 0.4457144360199865);
        //无标题栏
        this.activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews();
        configureWebView();
        noiseDouble(-683410439, 0.7922825050060919);
        // pageType is parsed before loadPage, and forceKillGame is read afterwards.
        // Boolean.parseBoolean gives true only for "true" in any case and false for any other
        // text.
        setPageType((String) this.params.get("pageType"));
        loadPage((String) this.params.get("webUrl"));

        if (!TextUtils.isEmpty((String) params.get("forceKillGame"))) {
            forceKill = Boolean.parseBoolean((String) params.get("forceKillGame"));
        }
        noiseCheck(1893966133, 1134901604, -1749516884616328409L, 0.065969706F);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 9527 && grantResults.length > 0) {
            int grantResult = grantResults[0];
        }
        noiseCheck(-1009348818, 1073709220, 2649650165648284617L, 0.29470026F);
    }

    /**
     * 设置页面类型，登录/支付
     */
    public final void setPageType(String type) {
        // An empty type leaves pageType at -1. Text that Integer.valueOf rejects, such as "1.0",
        // is logged and keeps the previous value. Any number other than 0 or 1, such as "2", is
        // stored but makes reportGameState do nothing.
        try {
            if (!TextUtils.isEmpty(type)) {
                noiseLong(-929768625, 1375343036675645905L, 0.45856078963983216);
                pageType = Integer.valueOf(type);
            }
        } catch (NumberFormatException e) {
            Logger.warn("WebActivity", e.toString());
            return;
        }
        noiseDouble(211922886, 0.44027226916620743);
    }

    // Constant-returning filler methods; their results are ignored.
    public static long noiseLong(int seed, long value, double ratio) {
        return 6289522959752478156L;
    }

    public static double noiseDouble(int seed, double ratio) {
        return 0.22422406385402904;
    }

    public static double noiseFlag(long value, double ratio, boolean flag) {
        return 0.38324572542892166;
    }

    public static long noise() {
        return -3429298937590830482L;
    }

    public static boolean noiseCheck(int seed, int salt, long value, float ratio) {
        return false;
    }

    /**
     * Exposed to page scripts as "AppWebClient". Its methods run on WebView's JavaScript thread,
     * so work on the WebView is posted to it. Most methods first recheck the page's currentUrl
     * with isTrustedUrl.
     */
    public class JsBridge {
        // Outer page, reachable from the helper tasks
        final WebActivity webActivity = WebActivity.this;

        @JavascriptInterface
        public String getFingerCode() {
            return AppBridge.getInstance().getFingerCode();
        }

        /**
         * Handles a login result sent by the page. After the URL check, it marks the result as
         * reported so reportGameState skips its notification. It passes info to CookieHelper for a
         * token and a session and gives the session to WebManager. It then posts LoginCompleteTask
         * to the WebView thread and LoginSyncTask to the background executor.
         */
        @JavascriptInterface
        public void onVivoAccountLogin(String info) {
            Logger.warn("WebActivity", "onVivoAccountLogin");
            if (!checkTrusted(WebActivity.this, getCurrentUrl(WebActivity.this))) {
                bridgePad();
                return;
            }
            setReportSent(WebActivity.this, true);
            String loginToken = CookieHelper.getCookie2(info);
            bridgePadLong(-92296074718898729L);
            OrderDetail loginInfo = CookieHelper.getUserSession(info);
            WebManager.getInstance().onLoginResult(loginInfo);

            WebActivity.getWebView(WebActivity.this).post(new LoginCompleteTask(this, loginInfo, info));
            bridgePadLong(2973884447300284647L);
            BackgroundExecutor.post(new LoginSyncTask(this, loginInfo, loginToken));
            bridgeNoise(0.112782896F, 0.910424875616141, -2614729239459469700L);
        }

        @JavascriptInterface
        public void clearAllCookie() {
            // Logs before the URL check, so rejected calls are logged too. Logout with type 1 also
            // calls this method.
            Logger.info("CookieShareManager", "clearAllCookie!!!");
            bridgePadLong(-1198462250894964521L);
            if (!checkTrusted(WebActivity.this, getCurrentUrl(WebActivity.this))) {
                return;
            }
            CookieHelper.clearCookies();
            bridgeNoise(0.7157982F, 0.12266132662483686, -8834665301927134397L);
        }

        @JavascriptInterface
        public void doZenvaRio(String info, boolean supportSwitch) {
            Logger.warn("WebActivity", "doZenvaRio");
            if (!checkTrusted(WebActivity.this, getCurrentUrl(WebActivity.this))) {
                bridgePadLong(4555542486896338626L);
                return;
            }
            // Passes the application context, not the host activity.
            ZenvaRioManager.getInstance()
                    .init(getZenvaRioActivity(WebActivity.this).getApplicationContext(), info, supportSwitch);
        }

        @JavascriptInterface
        public void onPayResult(int result, String orderId, String message) {
            if (!checkTrusted(WebActivity.this, getCurrentUrl(WebActivity.this))) {
                bridgePadLong(-6530451593465059921L);
                return;
            }
            PayManager.getInstance().onPayResult(result, orderId, message);
        }

        @JavascriptInterface
        public void onVivoAccountLogout(int type) {
            // Only type 1 clears cookies and reports cookie info for signedUrl again. Other types
            // do nothing after the check.
            if (!checkTrusted(WebActivity.this, getCurrentUrl(WebActivity.this))) return;
            bridgePad();
            if (type == 1) {
                clearAllCookie();
                if (WebActivity.getWebView(WebActivity.this) != null) {
                    CookieHelper.reportCookieInfo(getLogoutActivity(WebActivity.this),
                            getSignedUrl(WebActivity.this));
                }
            }
        }

        @JavascriptInterface
        public void close() {
            // Ends the page through the base class's finishActivity.
            finishActivity();
        }

        @JavascriptInterface
        public void addAccountSecretParam(String params) {
            if (!checkTrusted(WebActivity.this, getCurrentUrl(WebActivity.this))) {
                bridgePad();
                return;
            }
            // Forwards the page's params string to CookieHelper.trySyncCookies together with the
            // host activity.
            CookieHelper.trySyncCookies(getPayActivity(WebActivity.this), params);
        }

        @JavascriptInterface
        public void restartPay(String cpt, String t) {
            if (!checkTrusted(WebActivity.this, getCurrentUrl(WebActivity.this))) {
                bridgePadLong(-7646100374874470100L);
                return;
            }
            // cpt and t are only logged; relaunchPay receives just the host activity.
            Logger.debug("WebActivity", "restartPay, cpt=" + cpt + ", t=" + t);
            PayManager.getInstance().relaunchPay(getRestartActivity(WebActivity.this));
            bridgePad();
        }

        @JavascriptInterface
        public void clearHistory(final int modeFlag) {
            if (!checkTrusted(WebActivity.this, getCurrentUrl(WebActivity.this))) return;

            bridgePadLong(-8387911262430815892L);
            // Mode 0 posts a history clear right away when the WebView exists, and does nothing
            // without one. Any other mode sets the pending flag, which WebPageClient applies after
            // the next history update.
            if (modeFlag == 0) {
                if (WebActivity.getWebView(WebActivity.this) != null) {
                    WebActivity.getWebView(WebActivity.this).post(new ClearHistoryTask(this));
                    return;
                }
            } else {
                bridgePadLong(195953990300482238L);
                WebActivity.setClearHistoryPending(WebActivity.this, true);
            }
        }

        @JavascriptInterface
        public void forceKillGame() {
            if (!checkTrusted(WebActivity.this, getCurrentUrl(WebActivity.this))) {
                bridgePadLong(8046025108717880065L);
                return;
            }
            // Exits the whole app after the URL check, without going through onDestroy here.
            AppUtils.exitApp();
        }

        // Constant-returning filler methods; their results are ignored.
        public float bridgeNoise(float ratio, double factor, long value) {
            return 0.43027937F;
        }

        public float bridgePad() {
            return 0.52935225F;
        }

        public long bridgePadLong(long value) {
            return 7036166388570832014L;
        }
    }
}
