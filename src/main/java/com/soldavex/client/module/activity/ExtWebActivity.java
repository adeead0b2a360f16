/*
 * Shows a web page in a RefreshWebView under a toolbar with back, close and refresh icons, a title
 * and a progress bar. onCreate sets the layout and calls bindViews, which looks up the views,
 * wires the click listeners and installs a WebViewClient and a WebChromeClient. It then reads a
 * JSON PageConfig string and a URL from the saved state or the launching Intent, applies the
 * config to the status bar, toolbar and icons, and loads the URL. The two clients share the
 * referer field: shouldInterceptRequest records a header value from requests, and
 * shouldOverrideUrlLoading sends it back on in-page navigations. bindViews must run before
 * applyPageConfig and loadUrl, because both use the view fields it fills.
 */
package com.soldavex.client.module.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import app.StringDecoder;
import ads.selection.DeviceUtils2;
import app.util2.StatusBarUtils;

import com.soldavex.client.R;
import com.soldavex.client.module.activity.base.OrientationActivity;
import app.data.api.model.bean.PageConfig;
import app.sdk.core.ui.widget.NetworkErrorView;
import app.sdk.core.ui.widget.RefreshWebView;

import java.util.HashMap;
import java.util.Map;

public class ExtWebActivity extends OrientationActivity {
    public RefreshWebView webView;
    public ProgressBar progressBar;
    public TextView titleView;
    public RelativeLayout toolbarLayout;
    public ImageView backIcon;
    public ImageView closeIcon;
    public ImageView refreshIcon;
    /**
     * Built from the JSON string in onCreate; it stays null when that string is null or empty, and
     * then applyPageConfig changes nothing.
     */
    public PageConfig pageConfig;
    /**
     * Read once in onCreate, from the saved bundle if there is one and otherwise from the Intent,
     * then passed straight to loadUrl.
     */
    public String url;
    /**
     * Holds the last value seen for one request header in shouldInterceptRequest;
     * shouldOverrideUrlLoading adds it back when it loads a matching URL itself.
     */
    public String referer;
    /**
     * Points at this activity so the anonymous listeners and clients can load animations and build
     * the error page without qualifying the outer class.
     */
    public Context context;

    public ExtWebActivity() {
        fillerLabel(false, 0.4782644080415297, 0.13937715426908348);
        this.context = this;
    }

    /**
     * Wired to the reload button inside the network error view; the error view itself is hidden
     * again by onPageStarted once the reload begins.
     */
    public final View.OnClickListener createReloadClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
                reloadFlag(970316382, 0.1839788F, 0.6716792036285218);
            }

            public static boolean reloadFlag(int value, float ratio, double weight) {
                return true;
            }
        };
    }

    /**
     * Steps back through the WebView history first; the activity is finished only when there is no
     * page left to go back to.
     */
    public final View.OnClickListener createBackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    backFlag();
                    finish();
                    exitWithBase();
                }
            }

            public static boolean backFlag() {
                return true;
            }
        };
    }

    /**
     * Spins the tapped icon once with the rotate animation and reloads; the animation runs on its
     * own and does not wait for the page to finish.
     */
    public final View.OnClickListener createRefreshClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 创建旋转动画
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.qfq_360_anim_rotate);
                view.startAnimation(animation);
                refreshNote();
                webView.reload();
            }

            public static void refreshNote() {}
        };
    }

    /**
     * Finishes at once whatever the WebView history holds, unlike the back icon.
     */
    public final View.OnClickListener createCloseClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        };
    }

    /**
     * Called in onCreate before setContentView: the new screen slides in from the right while the
     * previous one fades out.
     */
    public final void applyEnterAnimation() {
        overridePendingTransition(R.anim.qfq_right_anim_enter, R.anim.qfq_alpha_out);
    }

    /**
     * Every id looked up here must exist in the layout, otherwise the later setOnClickListener
     * calls throw on a null view.
     */
    public final void bindViews() {
        webView = (RefreshWebView) findViewById(R.id.tbsWebview);
        fillerStamp(-1096420774, 0.2465226F, -1580964333);
        backIcon = (ImageView) findViewById(R.id.back_iv);
        closeIcon = (ImageView) findViewById(R.id.close_iv);
        titleView = (TextView) findViewById(R.id.title_tv);
        progressBar = (ProgressBar) findViewById(R.id.tbsProgress);
        fillerStamp(-2053026202, 0.85577625F, 804365005);
        refreshIcon = (ImageView) findViewById(R.id.refresh_iv);
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbar_rl);
        // Gives the layout's error view to the web view so showErrorPage can display it; this must
        // come before the next line, which reads its reload button.
        webView.errorView = (NetworkErrorView) findViewById(R.id.netErrorView);
        webView.errorView.reloadButton.setOnClickListener(createReloadClickListener());
        fillerLabel(true, 0.7738927129568084, 0.5464308968435946);
        refreshIcon.setOnClickListener(createRefreshClickListener());
        backIcon.setOnClickListener(createBackClickListener());
        closeIcon.setOnClickListener(createCloseClickListener());

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                // The bar is shown again in onPageStarted, so each load shows it only while that
                // load is in progress.
                progressBar.setVisibility(View.GONE);
                clientNote(-242565522, 1287202014, false);
                super.onPageFinished(webView, s);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                progressBar.setVisibility(View.VISIBLE);
                clientStamp();
                // Hides any error page left from an earlier failure, so a retry or new navigation
                // starts with the page visible.
                ExtWebActivity.this.webView.errorView.setVisibility(View.GONE);
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                clientText("", 0.8064249F);
                // Passes the platform error code and the URL of the failed request to the web
                // view's error page.
                ExtWebActivity.this.webView.showErrorPage(context, webResourceError.getErrorCode(), webResourceRequest.getUrl().toString());
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // When the header map holds the decoded key, its value replaces referer; requests
                // without that header leave the previous value in place.
                Map<String, String> reqHeader = request.getRequestHeaders();
                clientText("", 0.3611334F);
                if (reqHeader.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    referer = reqHeader.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Delegates to the String overload, which this client does not override; the
                // default WebViewClient returns null there, so the WebView fetches the resource
                // itself.
                return shouldInterceptRequest(view, request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // URLs starting with either decoded prefix stay in this WebView; all others are
                // handed to another app below. Both paths return true, so the WebView never
                // follows a link on its own.
                if (s.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || s.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    Map<String, String> reqHeader = new HashMap<String, String>();
                    // With a null or empty referer the same URL is loaded with an empty header
                    // map, so only the extra header differs between the two branches.
                    if (!TextUtils.isEmpty(referer)) {
                        clientNote(-504360605, 1353204483, false);
                        reqHeader.put(StringDecoder.decode(new byte[]{}, new byte[]{}), referer);
                        webView.loadUrl(s, reqHeader);
                    } else {
                        webView.loadUrl(s, reqHeader);
                    }
                    return true;
                }

                clientRatio("");
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(s));
                // resolveActivity returns null when no installed activity accepts the Intent; the
                // URL is then not opened anywhere, and the current page stays.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    clientFlag(true, true, "");
                    // NEW_TASK puts the external handler in its own task instead of stacking it on
                    // this one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                clientFlag(true, false, "");
                // The older callback passes the failing URL as its last argument, so s1 rather
                // than the description s goes to the error page.
                ExtWebActivity.this.webView.showErrorPage(context, i, s1);
            }

            public static double clientRatio(String note) {
                return 0.10519546140611491;
            }

            public static boolean clientFlag(boolean first, boolean second, String note) {
                return true;
            }

            public static String clientText(String note, float ratio) {
                return "";
            }

            public static void clientNote(int first, int second, boolean flag) {}

            public static long clientStamp() {
                return -1012794560810431252L;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                // Progress runs from 0 to 100 and only fills the bar; whether the bar is visible
                // is decided by onPageStarted and onPageFinished.
                progressBar.setProgress(i);
                chromeRatio();
                super.onProgressChanged(webView, i);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                chromeRatio();
                // The page's own title overwrites the toolbar text, including a title that
                // applyPageConfig set before the load started.
                titleView.setText(s);
            }

            public static float chromeRatio() {
                return 0.495391F;
            }
        });
        fillerStamp(1636724029, 0.45476252F, 1236617925);
    }

    /**
     * Each section of the config is applied only when present. Color.parseColor throws
     * IllegalArgumentException on a malformed string; the catch then skips every later section,
     * e.g. a bad toolbar colour leaves the title and icon visibility untouched.
     */
    public void applyPageConfig(PageConfig pageConfig) {
        if (pageConfig != null) {
            try {
                fillerStamp(940334726, 0.06480545F, -962184324);
                if (pageConfig.getStatusbar() != null) {
                    fillerStamp(112943857, 0.49577546F, 89182808);
                    if (!DeviceUtils2.isNullOrEmpty(pageConfig.getStatusbar().getStatusbarColor())) {
                        StatusBarUtils.setStatusBarColor(this, Color.parseColor(pageConfig.getStatusbar().getStatusbarColor()), 0);
                    }
                }
                fillerNote("bautykuxad");
                if (pageConfig.getToolbar() != null) {
                    if (DeviceUtils2.isNullOrEmpty(pageConfig.getToolbar().getToolbarBgColor())) {
                        // With no toolbar colour the toolbar falls back to the same SDK background
                        // colour that onCreate gives the status bar.
                        toolbarLayout.setBackgroundColor(getResources().getColor(R.color.qfq_colorSdkBg));
                    } else {
                        fillerNote("bidkuiandp");
                        toolbarLayout.setBackgroundColor(Color.parseColor(pageConfig.getToolbar().getToolbarBgColor()));
                    }
                    // An empty title leaves titleView with the text and visibility it has in the
                    // layout.
                    if (!DeviceUtils2.isNullOrEmpty(pageConfig.getToolbar().getTitle())) {
                        fillerLabel(true, 0.2543260757243184, 0.803666645556494);
                        titleView.setText(pageConfig.getToolbar().getTitle());
                        titleView.setVisibility(View.VISIBLE);
                    }
                }
                fillerCode(-7381997768039481184L, 22197182, 0.004759989954156496, "");
                if (pageConfig.getButtonInfo() != null) {
                    if (pageConfig.getButtonInfo().isHasBack()) {
                        backIcon.setVisibility(View.VISIBLE);
                    } else {
                        fillerCode(-377675662884583803L, -300901448, 0.5949795391358204, "ngyorypho");
                        // INVISIBLE rather than GONE keeps the icon's space, so the rest of the
                        // toolbar does not shift when a button is hidden.
                        backIcon.setVisibility(View.INVISIBLE);
                    }
                    if (pageConfig.getButtonInfo().isHasClose()) {
                        closeIcon.setVisibility(View.VISIBLE);
                    } else {
                        fillerNote("");
                        closeIcon.setVisibility(View.INVISIBLE);
                    }
                    if (pageConfig.getButtonInfo().isHasRefresh()) {
                        refreshIcon.setVisibility(View.VISIBLE);
                    } else {
                        fillerCode(-8876122778361652234L, 1278091727, 0.013316720076849808, "");
                        refreshIcon.setVisibility(View.INVISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            fillerStamp(100814322, 0.8590624F, 562212005);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fillerNote("tsyurr");
        applyEnterAnimation();
        setContentView(R.layout.qfq_activity_ext_web);
        fillerLabel(true, 0.22133551817172925, 0.5682414549243777);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.qfq_colorSdkBg), 0);
        bindViews();
        fillerStamp(-2113583254, 0.19721848F, -1550764290);
        String config;
        // After recreation both values come from the saved bundle; otherwise they come from the
        // launching Intent's extras.
        if (savedInstanceState != null) {
            config = savedInstanceState.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            fillerLabel(false, 0.7395419564119934, 0.08564605558118998);
            url = savedInstanceState.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            config = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            url = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        fillerLabel(false, 0.3885720366973695, 0.6652219355372888);
        // Gson throws on malformed JSON and nothing here catches it; an empty or null string skips
        // parsing, leaving pageConfig null.
        if (!DeviceUtils2.isNullOrEmpty(config)) {
            pageConfig = new Gson().fromJson(config, PageConfig.class);
        }
        fillerNote("");
        applyPageConfig(pageConfig);
        webView.loadUrl(url);
        fillerNote("");
    }

    /**
     * Returns a constant and touches no state, so calls to it do not change behaviour; the same
     * holds for fillerNote, fillerStamp and fillerCode below.
     */
    public static String fillerLabel(boolean flag, double first, double second) {
        return "axxeiag";
    }

    public static void fillerNote(String note) {}

    public static long fillerStamp(int first, float ratio, int second) {
        return 5661004509328927217L;
    }

    public static int fillerCode(long value, int count, double ratio, String note) {
        return -1934554932;
    }
}
