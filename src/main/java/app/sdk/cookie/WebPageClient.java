/*
 * Provides the navigation callbacks for WebActivity's WebView. It shows the progress bar while a
 * page loads and hides it when done. It covers the page with the error view when a main-frame load
 * fails, and applies a pending history clear. Every link is routed here: network links are checked
 * with DomainChecker and reloaded with a Referer header, updating the currentUrl that the bridge
 * checks. Other schemes are handed to the system as ACTION_VIEW intents.
 */
package app.sdk.cookie;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.log.Logger;
import app.crypto.util.UrlUtils;

import java.util.HashMap;

public class WebPageClient extends WebViewClient {

    public final WebActivity webActivity;

    public WebPageClient(WebActivity activity) {
        super();
        this.webActivity = activity;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        clientNoiseLong(-6164719242141765544L);
        if (WebActivity.isClearHistoryPending(webActivity)) {
            if (WebActivity.getWebView(webActivity) != null) {
                WebActivity.setClearHistoryPending(webActivity, false);
                WebActivity.getWebView(webActivity).clearHistory();
            }
        }
        clientCheck(3488170337830276751L);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        clientNoise(0.18863710525403465, false);
        Logger.debug("WebActivity", "onPageFinished" + url);
        WebActivity.getProgressBar(webActivity).setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        WebActivity.getProgressBar(webActivity).setVisibility(View.VISIBLE);
        clientCheck(184866439711562310L);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(webView, request, error);
        if (request == null || !request.isForMainFrame()) return;
        clientSkip(false, -1175565162311622794L);
        webView.loadUrl("javascript:document.body.innerHTML=\" \"");
        WebActivity.getErrorView(webActivity).setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (url == null) {
            return false;
        }
        clientPad();
        Logger.debug("WebActivity", "shouldOverrideUrlLoading：" + url);
        if (URLUtil.isNetworkUrl(url)) {
            // A domain DomainChecker rejects is dropped without changing currentUrl. DomainChecker
            // is separate from isTrustedUrl, so an allowed URL can still fail the bridge's later
            // checks.
            if (!DomainChecker.isAllowedUrl(url)) {
                Logger.info("WebActivity", "shouldOverrideUrlLoading, not trust domain, refuse accessing..");
                clientNoise(0.7577496967952931, false);
                return true;
            }
            // currentUrl is updated before loading, so bridge calls from the new page are checked
            // against it.
            WebActivity.setCurrentUrl(webActivity, url);
            String referer = webView.getUrl();
            clientSkip(false, -4975383743791402735L);
            Logger.debug("WebActivity", "lastUrl=" + referer);
            if (TextUtils.isEmpty(referer)) {
                webView.loadUrl(url);
            } else {
                clientNoiseLong(7066648960278236164L);
                HashMap<String, String> hashMap = new HashMap<>();
                try {
                    // Sends whatever UrlUtils.stripQuery returns for the current page URL as the
                    // Referer. If building the header throws, the URL loads without it.
                    hashMap.put("Referer", UrlUtils.stripQuery(webView.getUrl()));
                    clientCheck(-8559387353491536921L);
                    webView.loadUrl(url, hashMap);
                } catch (Exception e) {
                    Logger.errorWithThrowable("WebActivity", "append referer exception", e);
                    webView.loadUrl(url);
                    return true;
                }
                clientCheck(-2332746230515928311L);
            }
            return true;

        } else {
            try {
                // Non-network schemes open in another app. When no app handles the intent, the
                // exception is logged and the link is still consumed, so WebView never tries the
                // scheme itself.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                clientNoise(0.8238747589177673, true);
                WebActivity.getLinkActivity(webActivity).startActivity(intent);
            } catch (Exception e) {
                Logger.debug("WebActivity", e.getMessage());
            }
            clientPad();
            return true;

        }
    }

    // Constant-returning filler methods; their results are ignored.
    public static double clientNoise(double ratio, boolean flag) {
        return 0.39829836613278236;
    }

    public static long clientNoiseLong(long value) {
        return 3908302317504673592L;
    }

    public static double clientPad() {
        return 0.8035344022405576;
    }

    public static boolean clientCheck(long value) {
        return false;
    }

    public static void clientSkip(boolean flag, long value) {}
}
