/*
 * Passes each link the web view treats as a download to FileDownloader.downloadFile, together with
 * the host activity. When the download URL is the page the view is showing, the view goes back so
 * it does not stay on that entry.
 */
package app.sdk.cookie;

import android.text.TextUtils;
import android.webkit.DownloadListener;

import ads.selection.FileDownloader;

public class DownloadHandler implements DownloadListener {

    public final WebActivity webActivity;

    public DownloadHandler(WebActivity activity) {
        this.webActivity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent,
                                String contentDisposition, String mimeType, long n) {

        FileDownloader.downloadFile(WebActivity.getDownloadActivity(webActivity), url);

        if (TextUtils.equals(url, WebActivity.getWebView(webActivity).getUrl())) {
            WebActivity.getWebView(webActivity).goBack();
        }
    }
}
