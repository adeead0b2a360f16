/*
 * Mirrors page load progress, from 0 to 100, onto the activity's thin horizontal progress bar.
 * WebPageClient shows that bar when a page starts and hides it when the page finishes.
 */
package app.sdk.cookie;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ProgressChromeClient extends WebChromeClient {

    public final WebActivity webActivity;

    public ProgressChromeClient(WebActivity activity) {
        super();
        this.webActivity = activity;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        WebActivity.getProgressBar(webActivity).setProgress(newProgress);
        super.onProgressChanged(webView, newProgress);
        progressNoise(0.23641539F, -1243103635);
    }

    // Constant-returning filler method; its result is ignored.
    public static float progressNoise(float ratio, int seed) {
        return 0.38149452F;
    }
}
