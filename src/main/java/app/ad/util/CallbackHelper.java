package app.ad.util;

/**
 * Tells the page (a system or an X5 WebView) how an ad it asked for ended, through the page's QFQ
 * functions: no ad (sendEmpty), the ad closed with its data (sendMessage), the page closed
 * (sendDefault).
 */
public class CallbackHelper {

    public static void sendEmpty(Object webView) {
        run(webView, "javascript:QFQ.onVideoAdError()");
    }

    public static void sendMessage(Object webView, String action, String msg) {
        run(webView, String.format("javascript:QFQ.onVideoAdClose(\"%s\",\"%s\")", action == null ? "" : action, msg == null ? "" : msg));
    }

    public static void sendDefault(Object webView) {
        run(webView, "javascript:QFQ.onClose()");
    }

    private static void run(Object webView, String js) {
        if (webView instanceof android.webkit.WebView) {
            android.webkit.WebView view = (android.webkit.WebView) webView;
            view.post(() -> view.loadUrl(js));
        } else if (webView instanceof com.tencent.smtt.sdk.WebView) {
            com.tencent.smtt.sdk.WebView view = (com.tencent.smtt.sdk.WebView) webView;
            view.post(() -> view.loadUrl(js));
        }
    }
}
