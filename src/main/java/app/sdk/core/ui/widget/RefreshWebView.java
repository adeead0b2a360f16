/*
 * A WebView set up with JavaScript, DOM storage and file access, which hands downloads to
 * FileDownloader and loads URLs delivered through onText on its own thread. It shows the attached
 * NetworkErrorView for some failures and keeps a linked SwipeRefreshLayout enabled only while the
 * page is scrolled to the top. The host must assign errorView before showErrorPage is called,
 * since it is used there without a check. onScrollChanged skips the refresh logic while
 * refreshLayout is null.
 */
package app.sdk.core.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.text.span.TextCallback;
import ads.selection.FileDownloader;
import ads.selection.NetworkChecker;
import app.StringDecoder;

import app.sdk.core.R;

public class RefreshWebView extends WebView implements TextCallback {
    public SwipeRefreshLayout refreshLayout;
    public NetworkErrorView errorView;
    public boolean refreshEnabled;

    public RefreshWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The context is cast to Activity, so building this view with any other context throws
        // ClassCastException.
        Activity activity = (Activity) getContext();
        configureSettings();
    }

    public RefreshWebView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        Activity activity = (Activity) getContext();
        configureSettings();
    }

    @Override
    public void onText(String string) {
        // onText may arrive on another thread; posting queues loadUrl on the view's message queue,
        // because WebView calls must run on the thread that created it.
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(string);
            }
        });
    }

    private void initDownloadListener() {
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                // Only the URL is passed on; the user agent, content disposition, MIME type and
                // length are ignored.
                FileDownloader.downloadFile(getContext(), s);
            }
        });
    }

    /**
     * Show error page
     */
    public void showErrorPage(Context context, int errorCode, String failingUrl) {
        // Failures of subresources or of other pages are ignored; only a failure of the page's
        // original URL changes the error view, and two nulls count as equal.
        if (!TextUtils.equals(failingUrl, getOriginalUrl())) {
            return;
        }
        // Without a network, the offline picture is shown for any error code. With a network, only
        // the four codes below show the other picture, and any other code leaves the error view
        // unchanged.
        if (!NetworkChecker.isNetworkAvailable(context)) {
            errorView.setVisibility(VISIBLE);
            errorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qfq_web_error));
            errorView.errorTitle.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            if (errorCode == -4 || errorCode == -8 || errorCode == -6 || errorCode == -7) {
                errorView.setVisibility(VISIBLE);
                errorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qfq_web_404));
                errorView.errorTitle.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    private void configureSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // HTTPS pages will not load HTTP subresources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setBlockNetworkImage(false);
        initDownloadListener();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (refreshLayout == null) return;
        // Pull-to-refresh is active only at the very top and only when enabled; for example,
        // scrollY 0 with refreshEnabled true enables it, while scrollY 120 disables it.
        refreshLayout.setEnabled(getScrollY() == 0 && refreshEnabled);
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout refreshLayout, boolean enable) {
        this.refreshLayout = refreshLayout;
        this.refreshEnabled = enable;
        // Applied at once, because onScrollChanged only updates the layout on the next scroll.
        refreshLayout.setEnabled(enable);
    }
}
