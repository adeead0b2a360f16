/*
 * Shows a web page in an X5 WebView with a toolbar whose colours, title and buttons come from a
 * JSON page configuration, and connects that page to ad and dialog callbacks. onCreate reads the
 * url and configuration from the saved state or the launching intent, and finishes at once if the
 * url is empty. Otherwise it picks a layout, wires the views and the page clients, applies the
 * configuration, registers two local broadcast receivers, subscribes EventBus listeners keyed on
 * the url and only then loads the page. The implemented callback methods let outside code replace
 * the configuration, load further URLs into the page, report errors and events to it, and open
 * coin or pull dialogs followed by a delayed video ad. Back, close and the system back key all
 * lead into finishBrowser, whose finishing flag makes its teardown run once and tells onDestroy
 * whether releaseCache still has to run.
 */
package com.soldavex.client.module.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.StringDecoder;
import app.ad.callback.AdViewCallback;
import app.sensors.preset.AdUtils;
import app.ad.listener.ActivityHost;
import app.ad.jsbridge.AdJsBridge;
import app.ad.jsbridge.AdJsBridge2;
import app.ads.sdk.AdSdkManager;
import ads.selection.DeviceUtils2;
import vch.qqf.common.utils.QfqStringUtil;
import ads.selection.RequestUtils;
import ads.selection.ToastUtils2;
import ads.selection.UsageReporter;
import app.ad.util.CallbackHelper;
import app.ad.util.EventBus;
import app.ad.util.DelayedRunner;
import app.web.loader.WebViewLoader;

import com.soldavex.client.R;
import com.soldavex.client.module.activity.base.OrientationActivity;
import com.renbezo.app.module.view.activity.CoinDialogActivity;
import com.renbezo.app.module.view.activity.PullDialogActivity;
import app.data.api.model.bean.PageConfig;
import app.data.api.model.bean.WebViewParams;
import app.client.sdk.ads.data.model.AdDetailInfo;
import app.client.sdk.ads.data.model.InstallTaskInfo;
import app.client.sdk.ads.data.model.TextAdItem;
import app.sdk.core.ui.widget.AdWebView;

import pl.droidsonroids.gif.GifDrawable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WebViewActivity extends OrientationActivity implements AdViewCallback, ActivityHost {
    public ImageView backButton;
    /**
     * Created in onCreate before initViews, because a page start can reach setLoadingState, which
     * posts the indicator timeout here; onResult also posts its delayed video ads here.
     */
    public DelayedRunner delayedTaskRunner;
    public ImageView closeButton;
    /**
     * Both receivers are registered in registerReceivers and unregistered in onDestroy only when
     * non-null, so an activity that finished early for lack of a url skips the unregister calls.
     */
    public WebViewLoader.ParcelableProgressReceiver reloadReceiver;
    public WebViewLoader.ProgressReceiver closeReceiver;
    /**
     * Hex digest of url, set by fetchResources; it stays null when url is empty, and releaseCache
     * relies on that null to skip removing the EventBus entries.
     */
    public String downloadKey;
    public AdJsBridge2 jsBridge;
    public RelativeLayout toolbarLayout;
    public GifDrawable loadingDrawable;
    public ImageView loadingView;
    public AdWebView webView;
    public TextView titleView;
    public Context context;
    public String url;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Kept so that a result for request code 17 in onActivityResult can hand the same action to
     * setPendingAction again.
     */
    public InstallTaskInfo pendingAction;
    public AdJsBridge adManager;
    public ImageView refreshButton;
    /**
     * Single-URI callback from the older openFileChooser path; onActivityResult answers it with
     * the picked URI or null and then clears it.
     */
    public ValueCallback<Uri> uploadCallback;
    /**
     * Multi-URI callback from onShowFileChooser; handleFileChooserResult answers it and clears it.
     * When both callbacks are set, this one takes priority in onActivityResult.
     */
    public ValueCallback<Uri[]> uploadCallbackMulti;
    /**
     * Parsed in readIntentData and replaced by showMessage. While it is null the toolbar keeps its
     * layout defaults, the toolbar back button does nothing and the back key goes to the
     * superclass.
     */
    public PageConfig pageConfig;
    /**
     * Set only by onRetry and never reset, so after the first retry every onResume loads the
     * StringDecoder URL again and later onRetry calls do nothing.
     */
    public boolean reloadPending = false;
    /**
     * Set by the first finishBrowser call so its teardown runs once; onDestroy reads it to decide
     * whether releaseCache is still needed.
     */
    public boolean finishing = false;
    /**
     * Filled from a request header in shouldInterceptRequest and sent along when
     * shouldOverrideUrlLoading keeps a URL inside the WebView; the latest intercepted request
     * wins.
     */
    public String referer;

    /**
     * Builds a fixed set of WebViewParams (portrait, back button only, toolbar status 1) from the
     * caller's title and url, and puts it and the bare url into the intent under StringDecoder
     * keys before starting this activity.
     */
    public static void startActivity(Activity activity, WebViewParams pageConfig) {

        Intent intent = new Intent();
        WebViewParams.Builder builder = new WebViewParams.Builder();
        // A null or empty title becomes an empty string, so the built params never carry a null
        // title.
        builder.title(QfqStringUtil.isStringEmpty(pageConfig.getTitle()) ? "" : pageConfig.getTitle()).url(pageConfig.getUrl()).orientation(Configuration.ORIENTATION_PORTRAIT).hasRefresh(false).hasBack(true).hasClose(false).toolbarStatus(1).statusBarColor(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), builder.build());
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), pageConfig.getUrl());
        intent.setClass(activity, WebViewActivity.class);
        activity.startActivity(intent);
    }

    /**
     * With no pageConfig a click does nothing. Otherwise page history is tried first, so the
     * button steps back through pages before it does anything else. Only when there is no history
     * left does an intercepting buttonInfo load a StringDecoder URL instead of closing; without
     * interception, or without buttonInfo, the activity finishes and then calls closeFromBackKey.
     */
    public final View.OnClickListener createBackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pageConfig != null) {
                    constantFalse();
                    if (pageConfig.getButtonInfo() != null) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            constantTrue("", 0.17718567675241592d, -1708523298, 0.5624895243229684d);
                            if (pageConfig.getButtonInfo().isHasInterceptBackBtn()) {
                                webView.loadUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            } else {
                                finishBrowser();
                                constantTrue("", 0.3883142831723836d, -766227998, 0.9893898980667902d);
                                closeFromBackKey();
                            }
                        }
                    } else {
                        constantNumber(0.6073388655523696d);
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            finishBrowser();
                            closeFromBackKey();
                        }
                    }
                }
                constantFalse();
            }

            public static boolean constantFalse() {
                return false;
            }

            public static boolean constantTrue(String text, double ratio, int seed, double scale) {
                return true;
            }

            public static long constantNumber(double ratio) {
                return 4432454887286201042L;
            }
        };
    }

    /**
     * Stores the action for a later request code 17 result and reports it through UsageReporter
     * with this activity as the context; each call reports again, so a repeated result reports the
     * same action twice.
     */
    public void setPendingAction(InstallTaskInfo action) {
        pendingAction = action;
        filler(true, 0.050026715f, -990352942, 0.8126151f);
        UsageReporter.reportAppUsage(action, WebViewActivity.this);
    }

    /**
     * Unlike the back button, this ignores pageConfig and page history and always closes.
     */
    public final View.OnClickListener createCloseClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishBrowser();
                closeFromBackKey();
            }
        };
    }

    /**
     * The first call disables JavaScript and drops the EventBus listeners through releaseCache;
     * later calls skip that block but still call finish.
     */
    public final void finishBrowser() {
        if (!finishing) {
            finishing = true;
            filler(false, 0.05216676f, 1880604955, 0.634866f);
            // Turning script off before the listeners are removed keeps the page from running
            // further script while the activity closes.
            webView.getSettings().setJavaScriptEnabled(false);
            releaseCache();
        }
        finish();
        filler(true, 0.5183656f, -1768654647, 0.2973308f);
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    public Activity getActivity3() {
        return WebViewActivity.this;
    }

    /**
     * A toolbar entry in the configuration selects the second layout. Both layouts must contain
     * every id that initViews looks up, since initViews uses those views without null checks.
     * readIntentData must run first so pageConfig is known here.
     */
    public final void applyLayout() {
        if (pageConfig != null && pageConfig.getToolbar() != null) {
            filler(true, 0.5947005f, -1422612234, 0.110818446f);
            setContentView(R.layout.qfq_activity_broswer2_x5);
        } else {
            setContentView(R.layout.qfq_activity_broswer_x5);
        }
        filler(false, 0.96927226f, -1415299964, 0.2709682f);
    }

    /**
     * Replaces the default transition with the SDK's own enter and exit animations; onCreate calls
     * it before the content view is set.
     */
    public final void applyEnterAnimation() {
        overridePendingTransition(R.anim.qfq_right_anim_enter, R.anim.qfq_alpha_out);
        filler(false, 0.48312068f, -799994111, 0.40121526f);
    }

    /**
     * Exposes both bridge objects to page script under StringDecoder names. It needs webView from
     * initViews and both bridges from onCreate, so it runs at the end of initViews.
     */
    public void addJsInterfaces() {
        webView.addJavascriptInterface(adManager, StringDecoder.decode(new byte[]{}, new byte[]{}));
        filler(false, 0.4991042f, -1563015423, 0.52587605f);
        webView.addJavascriptInterface(jsBridge, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The host is an activity, so there is no fragment to return.
     */
    @Override
    public Fragment getFragment() {
        return null;
    }

    /**
     * Finds the views, attaches click listeners and installs the WebView and chrome clients.
     * Swipe-to-refresh starts disabled, and applyPageConfig may turn it on later.
     */
    public final void initViews() {
        toolbarLayout = findViewById(R.id.toolbar_rl);
        filler(false, 0.19266266f, -1791049110, 0.947219f);
        webView = findViewById(R.id.tbsWebview);
        refreshLayout = findViewById(R.id.swiperefreshlayout);
        // The false argument keeps pull-to-refresh off until the configuration asks for it.
        webView.setSwipeRefreshLayout(refreshLayout, false);
        filler(false, 0.03408742f, 1429653077, 0.7618865f);
        backButton = findViewById(R.id.back_iv);
        closeButton = findViewById(R.id.close_iv);
        titleView = findViewById(R.id.title_tv);
        refreshButton = findViewById(R.id.refresh_iv);
        filler(true, 0.042599797f, -261220975, 0.8276199f);
        loadingView = findViewById(R.id.loadingIv);
        // The error view is handed to webView so onLoadError can show it; onPageStarted hides it
        // again on the next load.
        webView.errorView = findViewById(R.id.netErrorView);
        backButton.setOnClickListener(createBackClickListener());
        filler(true, 0.52277946f, -891821103, 0.27987486f);
        closeButton.setOnClickListener(createCloseClickListener());
        refreshButton.setOnClickListener(createRefreshClickListener());
        // The retry button sits inside the error view, so it only becomes reachable after a load
        // error.
        webView.errorView.reloadButton.setOnClickListener(createRetryClickListener());
        filler(false, 0.54963475f, -1092208294, 0.44994533f);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Hiding the indicator and stopping the refresh spinner here means both a normal
                // load and a pull-to-refresh end in the same state.
                setLoadingState(View.GONE);
                constantFlag(-1015533551, false, "");
                refreshLayout.setRefreshing(false);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The error view is hidden at every page start, so a retry that succeeds does not
                // leave an old error on screen.
                setLoadingState(View.VISIBLE);
                constantFlag(-1710132316, false, "");
                webView.errorView.setVisibility(View.GONE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Older error callback: passes the error code and failing URL straight to
                // onLoadError.
                webView.onLoadError(context, errorCode, failingUrl);
                constantText(true, 1670233021, 0.33186918f, 0.25895786f);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Newer error callback: reads the same two values from the request and error
                // objects, so both callback versions end in one handler.
                webView.onLoadError(context, error.getErrorCode(), request.getUrl().toString());
                constantFlag(639193289, true, "");
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs that start with either of the two StringDecoder prefixes stay in the
                // WebView and are reloaded with the last captured referer header, or with an empty
                // header map when none was seen. Any other URL goes to the system as an intent,
                // and a toast is shown when no app can handle it. The method returns true in every
                // branch, so the WebView never loads a URL on its own from here.
                if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    HashMap<String, String> map = new HashMap<>();
                    constantFlag(977921191, false, "tlapiarihn");
                    if (!TextUtils.isEmpty(referer)) {
                        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), referer);
                        view.loadUrl(url, map);
                    } else {
                        constantFlag(-1023436677, true, "");
                        view.loadUrl(url, map);
                    }
                } else {
                    constantFlag(1681801386, true, "");
                    Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
                    if (intent.resolveActivity(getPackageManager()) == null) {
                        ToastUtils2.showShortToast(WebViewActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        // NEW_TASK with RESET_TASK_IF_NEEDED opens the handling app in its own
                        // task rather than stacking it on this activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        constantText(false, 2075512890, 0.23229307f, 0.6683597f);
                        startActivity(intent);
                    }
                }
                return true;
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                request.getUrl().toString();
                constantText(true, 84652738, 0.07089651f, 0.957628f);
                Map<String, String> headers = request.getRequestHeaders();
                if (headers.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    referer = headers.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                constantText(false, 2134441721, 0.92472976f, 0.8607146f);
                return super.shouldInterceptRequest(view, request);
            }

            public static String constantText(boolean flag, int seed, float first, float second) {
                return "vsctam";
            }

            public static boolean constantFlag(int seed, boolean flag, String text) {
                return false;
            }

        });
        filler(true, 0.060025275f, -968319720, 0.8972269f);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                uploadCallbackMulti = filePathCallback;
                constantNumber(3755429014554204411L, false, 1444003691);
                openImagePicker();
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadCallback = uploadMsg;
                constantNumber(-1398248702187098868L, true, 1408111964);
                openImagePicker();
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                constantNumber(8725768964308058126L, false, 259485702);
            }

            public static double constantNumber(long value, boolean flag, int seed) {
                return 0.39958808089925424;
            }
        });
        filler(false, 0.0039275885f, 1044642044, 0.4278105f);
        // Runs last so both bridges are bound only after the clients are installed.
        addJsInterfaces();
    }

    @Override
    public Activity getActivity4() {
        return this;
    }

    /**
     * A restored bundle takes precedence over the launch intent, and both are read under the same
     * two StringDecoder keys. An empty config string leaves pageConfig null, while malformed JSON
     * makes Gson throw out of onCreate.
     */
    public final void readIntentData(@Nullable Bundle savedInstanceState) {
        String config;
        filler(true, 0.24754864f, 2009270626, 0.12662083f);
        if (savedInstanceState != null) {
            config = savedInstanceState.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            url = savedInstanceState.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            config = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            url = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        filler(true, 0.31633615f, 1575887816, 0.06914818f);
        if (!DeviceUtils2.isNullOrEmpty(config)) {
            pageConfig = new Gson().fromJson(config, PageConfig.class);
        }
        filler(true, 0.99040216f, -681482753, 0.94477403f);
    }

    /**
     * One WebViewLoader, built on the page and the second bridge, backs both receivers as
     * inner-class instances. Each receiver listens on its own StringDecoder action through
     * LocalBroadcastManager, so only broadcasts sent inside this app reach them.
     */
    public final void registerReceivers() {
        WebViewLoader webViewLoader = new WebViewLoader(webView, jsBridge);
        filler(true, 0.81348693f, 1170687017, 0.4180296f);
        reloadReceiver = webViewLoader.new ParcelableProgressReceiver();
        IntentFilter bc = new IntentFilter();
        bc.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        LocalBroadcastManager.getInstance(this).registerReceiver(reloadReceiver, bc);
        filler(false, 0.17480415f, 1665331593, 0.40040135f);
        closeReceiver = webViewLoader.new ProgressReceiver();
        IntentFilter cons = new IntentFilter();
        cons.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        LocalBroadcastManager.getInstance(this).registerReceiver(closeReceiver, cons);
        filler(false, 0.1804657f, 559207952, 0.3307535f);
    }

    /**
     * Called last in onCreate, after the receivers and EventBus listeners exist, so anything that
     * arrives during the load finds them in place.
     */
    public final void loadPageUrl() {
        webView.loadUrl(url);
    }

    /**
     * Used by the error view's reload button; it reloads the current page instead of the original
     * url.
     */
    public final View.OnClickListener createRetryClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.reload();
                constantNumber(0.7232152762480348d);
            }

            public static double constantNumber(double ratio) {
                return 0.45212578339755516;
            }
        };
    }

    /**
     * Ignores any other request code and does nothing when no multi-file callback is waiting. A
     * cancel, a non-OK result or a missing intent delivers null, which the WebView treats as no
     * file chosen. With clip data, each item gives one URI, so three picked items give an array of
     * three. A non-null data string then replaces that array with a single URI, so it wins
     * whenever both are present. The callback is cleared after it is answered so a stale one is
     * never reused.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != 10000 || uploadCallbackMulti == null) {
            filler(false, 0.97074413f, -1116026991, 0.12923586f);
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                filler(true, 0.35080022f, 845992340, 0.2787243f);
                String dataStr = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    filler(false, 0.67090714f, -2090400604, 0.31152743f);
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                filler(true, 0.098704636f, -924783941, 0.97954917f);
                if (dataStr != null) {
                    results = new Uri[]{Uri.parse(dataStr)};
                }
            }
        }
        filler(false, 0.2478038f, -2089398549, 0.7162656f);
        uploadCallbackMulti.onReceiveValue(results);
        uploadCallbackMulti = null;
    }

    /**
     * Starts the picker for external image media with a StringDecoder action and type under
     * request code 10000, the code that onActivityResult checks. Any exception from starting it is
     * caught and dropped.
     */
    public final void openImagePicker() {
        try {
            Intent intent = new Intent();
            filler(true, 0.80651975f, 1824047581, 0.9323975f);
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, StringDecoder.decode(new byte[]{}, new byte[]{}));
            startActivityForResult(intent, 10000);
        } catch (Exception e) {
        }
    }

    /**
     * Only runs with a non-empty url. It registers two EventBus listeners: one on the url's hex
     * digest and one on a StringDecoder prefix plus that digest. releaseCache later removes both
     * keys.
     */
    public final void fetchResources() {
        if (!DeviceUtils2.isNullOrEmpty(url)) {
            filler(false, 0.39319068f, -1428730717, 0.47781503f);
            downloadKey = RequestUtils.toHexDigest(url);
            EventBus.getInstance().addListener(downloadKey, new EventBus.Listener() {
                @Override
                public void onResult(String path) {
                    // Builds a URL from StringDecoder pieces that wrap the received path and then
                    // this page's url, and loads it so the page learns where the result is.
                    webView.loadUrl(StringDecoder.decode(new byte[]{}, new byte[]{}) + path + StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
            filler(true, 0.21548057f, 647544008, 0.2922715f);
            EventBus.getInstance().addListener(StringDecoder.decode(new byte[]{}, new byte[]{}) + downloadKey, new EventBus.Listener() {
                @Override
                public void onResult(String result) {
                    webView.loadUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        filler(true, 0.72647303f, -649456062, 0.65588075f);
    }

    /**
     * Dispatches a null result on the prefixed key, then removes both keys, but only when a key
     * was set and url is non-empty. If downloadKey is null, string concatenation makes the
     * dispatched key the prefix followed by the text "null".
     */
    public final void releaseCache() {
        EventBus.getInstance().scheduleDispatch(StringDecoder.decode(new byte[]{}, new byte[]{}) + downloadKey, null);
        filler(false, 0.31761116f, -2107111789, 0.7340776f);
        if (downloadKey != null && !DeviceUtils2.isNullOrEmpty(url)) {
            EventBus.getInstance().removeEntry(downloadKey);
            EventBus.getInstance().removeEntry(StringDecoder.decode(new byte[]{}, new byte[]{}) + downloadKey);
        }
        filler(true, 0.45126247f, -309941556, 0.68015033f);
    }

    /**
     * Spins the refresh icon once through the rotate animation while the page reloads in place.
     */
    public final View.OnClickListener createRefreshClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.qfq_360_anim_rotate));
                noOp(9202119809978688629L, -1014282128, 0.1374734f, "juetmdre");
                webView.reload();
            }

            public static void noOp(long value, int seed, float ratio, String text) {}
        };
    }

    /**
     * Empty text is ignored. Otherwise the new configuration is parsed on the calling thread and
     * stored at once, so back handling sees it immediately, while the view changes are posted to
     * the UI thread.
     */
    @Override
    public void showMessage(String text) {
        if (DeviceUtils2.isNullOrEmpty(text)) {
            filler(true, 0.05298078f, 1328517270, 0.666261f);
            return;
        }

        pageConfig = new Gson().fromJson(text, PageConfig.class);
        filler(true, 0.61936444f, -1671580306, 0.4074648f);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                applyPageConfig(pageConfig);
                constantNumber(0.9722714321685935d, 5632589359087229757L);
            }

            public static double constantNumber(double ratio, long value) {
                return 0.2643222959632543;
            }
        });
        filler(false, 0.5807295f, 1088646092, 0.99507f);
    }

    /**
     * Sets the indicator's visibility. When it becomes visible, the GIF is created lazily once and
     * reused, then started, and a hide is scheduled. When it is hidden, the GIF is stopped. A hide
     * before any show finds loadingDrawable null, and the exception this raises is caught and
     * printed.
     */
    public final void setLoadingState(int state) {
        try {
            loadingView.setVisibility(state);
            filler(true, 0.3005306f, -1872603379, 0.9166104f);
            if (loadingView.getVisibility() == View.VISIBLE) {
                if (loadingDrawable == null) {
                    loadingDrawable = new GifDrawable(getResources(), R.drawable.qfq_loading);
                }
                filler(false, 0.11520648f, -1828290260, 0.1478954f);
                loadingView.setImageDrawable(loadingDrawable);
                loadingDrawable.start();
                // Hide the loading indicator again after five seconds at the latest
                delayedTaskRunner.postDelayedRunnable(new Runnable() {
                    @Override
                    public void run() {
                        // The hide goes through runOnUiThread, so the view is changed on the UI
                        // thread whatever thread DelayedRunner uses.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setLoadingState(View.GONE);
                            }
                        });
                        constantNumber(true, 1007251325, 0.49605632f);
                    }

                    public static long constantNumber(boolean flag, int seed, float ratio) {
                        return 1280767088161801907L;
                    }
                }, 5000L);
            } else {
                filler(true, 0.05873531f, -1126212234, 0.033262372f);
                loadingDrawable.stop();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
        filler(true, 0.54723734f, 1427148036, 0.23671275f);
    }

    @Override
    public void dismiss() {
        // Passes the page to CallbackHelper.sendEmpty; this is the only work done on dismiss.
        CallbackHelper.sendEmpty(webView);
        filler(true, 0.105238914f, -1580620773, 0.4203642f);
    }

    /**
     * A null config does nothing. With a toolbar entry, it colours the toolbar and status bar
     * alike, shows or hides the title, hides unwanted buttons as INVISIBLE and keeps
     * pull-to-refresh off. Without one, it sets the status bar style, moves the toolbar down by a
     * top margin, hides unwanted buttons as GONE and may enable pull-to-refresh. Any exception
     * stops the remaining steps and is printed.
     */
    public void applyPageConfig(PageConfig config) {
        if (config != null) {
            try {
                filler(true, 0.15743756f, -50308748, 0.066586316f);
                if (config.getToolbar() != null) {
                    if (DeviceUtils2.isNullOrEmpty(config.getToolbar().getToolbarBgColor())) {
                        // An empty toolbar colour falls back to the SDK's background colour
                        // resource.
                        toolbarLayout.setBackgroundColor(getResources().getColor(R.color.qfq_colorSdkBg));
                    } else {
                        filler(true, 0.08274567f, 640955932, 0.67191136f);
                        // Color.parseColor throws IllegalArgumentException for a string it cannot
                        // parse; the catch below then skips the title, status bar and button
                        // steps.
                        toolbarLayout.setBackgroundColor(Color.parseColor(config.getToolbar().getToolbarBgColor()));
                    }
                    if (!DeviceUtils2.isNullOrEmpty(config.getToolbar().getTitle())) {
                        filler(false, 0.251266f, -354709818, 0.024819672f);
                        titleView.setText(config.getToolbar().getTitle());
                        titleView.setVisibility(View.VISIBLE);
                    } else {
                        titleView.setVisibility(View.GONE);
                    }
                    filler(true, 0.65117747f, -598973254, 0.6074605f);
                    if (DeviceUtils2.isNullOrEmpty(config.getToolbar().getToolbarBgColor())) {
                        // The status bar follows the toolbar colour, with a StringDecoder colour
                        // used when the toolbar has none.
                        DeviceUtils2.setStatusBarStyle(WebViewActivity.this, false, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                    } else {
                        DeviceUtils2.setStatusBarStyle(WebViewActivity.this, false, config.getToolbar().getToolbarBgColor(), false);
                    }
                    filler(false, 0.17303592f, -813545374, 0.89576167f);
                    if (config.getButtonInfo() != null) {
                        if (config.getButtonInfo().isHasBack()) {
                            backButton.setVisibility(View.VISIBLE);
                        } else {
                            filler(false, 0.48728633f, 1841296622, 0.32629335f);
                            // INVISIBLE keeps the space the button takes in the toolbar, unlike
                            // the GONE used in the branch without a toolbar.
                            backButton.setVisibility(View.INVISIBLE);
                        }
                        if (config.getButtonInfo().isHasClose()) {
                            closeButton.setVisibility(View.VISIBLE);
                        } else {
                            filler(false, 0.34108263f, 1356622259, 0.16983324f);
                            closeButton.setVisibility(View.INVISIBLE);
                        }
                        if (config.getButtonInfo().isHasRefresh()) {
                            refreshButton.setVisibility(View.VISIBLE);
                        } else {
                            filler(true, 0.24296576f, -1227572308, 0.8795898f);
                            refreshButton.setVisibility(View.INVISIBLE);
                        }
                        if (refreshLayout != null) {
                            filler(false, 0.21540749f, 2114504162, 0.48012215f);
                            webView.setSwipeRefreshLayout(refreshLayout, false);
                        }
                    }
                } else {
                    filler(false, 0.28454965f, 741894568, 0.32842475f);
                    if (config.getStatusbar() != null) {
                        if (config.getStatusbar().isPenetrable()) {
                            filler(false, 0.47711593f, -1400616983, 0.26923513f);
                            // A penetrable status bar is passed as true with no colour and the
                            // configured dark flag, and the toolbar is then pushed below the
                            // status bar.
                            DeviceUtils2.setStatusBarStyle(this, true, null, config.getStatusbar().isDark());

                            // The cast requires the toolbar's parent to be a FrameLayout in the
                            // layout chosen by applyLayout; a ClassCastException lands in the
                            // catch below.
                            FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) toolbarLayout.getLayoutParams();
                            // The margin is the status bar height on a full-screen window and the
                            // navigation bar height otherwise.
                            int paddingTop = AdUtils.isFullScreen(this) ? AdUtils.getStatusBarHeight(this) : AdUtils.getNavBarHeight(this);
                            linearParams.topMargin = paddingTop;
                            toolbarLayout.setLayoutParams(linearParams);
                            filler(false, 0.35498023f, -2990891, 0.759109f);
                        } else {
                            if (!DeviceUtils2.isNullOrEmpty(config.getStatusbar().getStatusbarColor())) {
                                DeviceUtils2.setStatusBarStyle(WebViewActivity.this, false, config.getStatusbar().getStatusbarColor(), false);
                            }
                            filler(false, 0.24328476f, 413558569, 0.77805483f);
                            FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) toolbarLayout.getLayoutParams();
                            // A non-penetrable status bar puts the toolbar back at the top with a
                            // zero margin, undoing a margin set by an earlier config.
                            linearParams.topMargin = 0;
                            toolbarLayout.setLayoutParams(linearParams);
                        }
                    }
                    filler(true, 0.9057442f, 397872220, 0.36449707f);
                    if (config.getButtonInfo() != null) {
                        if (config.getButtonInfo().isHasBack()) {
                            backButton.setVisibility(View.VISIBLE);
                        } else {
                            backButton.setVisibility(View.GONE);
                        }
                        filler(true, 0.4810546f, 2106238167, 0.62060386f);
                        if (config.getButtonInfo().isHasClose()) {
                            closeButton.setVisibility(View.VISIBLE);
                        } else {
                            closeButton.setVisibility(View.GONE);
                        }
                        filler(true, 0.6089999f, 1857720343, 0.616451f);
                        if (config.getButtonInfo().isHasRefresh()) {
                            refreshButton.setVisibility(View.VISIBLE);
                        } else {
                            refreshButton.setVisibility(View.GONE);
                        }
                        filler(false, 0.85547775f, 1398444101, 0.04970497f);
                        if (refreshLayout != null) {
                            if (config.getButtonInfo().hasPullToRefresh()) {
                                // Here a pull loads a StringDecoder URL instead of reloading the
                                // page; onPageFinished stops the spinner afterwards.
                                webView.setSwipeRefreshLayout(refreshLayout, true);
                                filler(false, 0.9241118f, -1122134999, 0.86814857f);
                                refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                    @Override
                                    public void onRefresh() {
                                        webView.loadUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        constantText(0.5666423557334498d, 0.2344163535713042d);
                                    }

                                    public static String constantText(double first, double second) {
                                        return "";
                                    }
                                });
                            } else {
                                filler(false, 0.08156824f, -593228032, 0.12293208f);
                                webView.setSwipeRefreshLayout(refreshLayout, false);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                filler(true, 0.26125973f, 770197915, 0.76420337f);
                e.printStackTrace();
            }
        }
    }

    @Override
    public void reportError(String name, String error) {
        // Sends the name and error text to the page through CallbackHelper.
        CallbackHelper.sendMessage(webView, name, error);
    }

    @Override
    public void onRetry() {
        // Only the first call does anything. It sets reloadPending and loads a StringDecoder URL
        // on the UI thread, and the flag makes onResume repeat that load from then on.
        if (!reloadPending) {
            filler(true, 0.37571746f, -1260263091, 0.20346934f);
            reloadPending = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    constantInt("", false);
                }

                public static int constantInt(String text, boolean flag) {
                    return 2001472885;
                }
            });
        }
        filler(true, 0.46125507f, 1244211216, 0.81280494f);
    }

    @Override
    public void reportEvent(String name, int event) {

        // The URL is StringDecoder text around name and event; for name "a" and event 3 it is
        // piece one, "a", piece two, "3", then piece three. The local is final so the runnable can
        // capture it, and it hides the url field.
        final String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + name
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + event + StringDecoder.decode(new byte[]{}, new byte[]{});

        filler(true, 0.615605f, 436462276, 0.40581328f);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getWebView().loadUrl(url);
                constantInt("");
            }

            public static int constantInt(String text) {
                return 1259878814;
            }
        });

        filler(true, 0.09916133f, 537238067, 0.31124705f);
    }

    @Override
    public void onResult(int tagId, String info) {
        // Tag 1 parses an AdDetailInfo and opens CoinDialogActivity; tag 2 parses a TextAdItem and
        // opens PullDialogActivity; any other tag or empty info does nothing. Either way a video
        // ad is then scheduled after adConfig.time seconds, so a time of 3 gives 3000 ms.
        if (tagId == 1) {

            if (!DeviceUtils2.isNullOrEmpty(info)) {
                try {
                    filler(false, 0.543226f, 2077509876, 0.056622982f);
                    // Malformed JSON throws a JSONException here; the silent catch below means no
                    // dialog and no ad.
                    JSONObject jsonObject = new JSONObject(info);
                    AdDetailInfo entity = new AdDetailInfo();
                    filler(true, 0.1956507f, 1582358745, 0.7950331f);
                    entity.jsonToObject(jsonObject);
                    if (!DeviceUtils2.isNullOrEmpty(info)) {
                        Intent intent = new Intent();
                        filler(false, 0.9758604f, 1598159245, 0.9158692f);
                        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), entity);
                        intent.setClass(this, CoinDialogActivity.class);
                        startActivity(intent);
                    }
                    filler(true, 0.73177886f, -1669877158, 0.3785994f);
                    // adConfig is read after the dialog has started, so a missing adConfig throws
                    // inside the try and leaves the dialog open with no ad scheduled.
                    delayedTaskRunner.postDelayedRunnable(new Runnable() {
                        @Override
                        public void run() {
                            adManager.showVideoAdWithType(entity.adConfig.adType, entity.adConfig.adCode, null);
                            constantFlag(false, -559037590, 0.77247256f, 197970291);
                        }

                        public static boolean constantFlag(boolean flag, int seed, float ratio, int value) {
                            return true;
                        }
                    }, entity.adConfig.time * 1000);
                } catch (Exception e) {
                    filler(false, 0.5695013f, 1167447968, 0.3369335f);
                }
            }

        } else {
            filler(false, 0.57158935f, 1650129527, 0.91443396f);
            if (tagId == 2 && !DeviceUtils2.isNullOrEmpty(info)) {
                try {
                    JSONObject jsonObject = new JSONObject(info);
                    filler(false, 0.5130901f, -421634769, 0.8412662f);
                    TextAdItem entity = new TextAdItem();
                    entity.jsonToObject(jsonObject);
                    filler(true, 0.22785854f, -782890598, 0.24072903f);
                    if (!DeviceUtils2.isNullOrEmpty(info)) {
                        Intent intent = new Intent();
                        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), entity);
                        intent.setClass(this, PullDialogActivity.class);
                        filler(true, 0.38930023f, -224219811, 0.7318792f);
                        startActivity(intent);
                    }
                    delayedTaskRunner.postDelayedRunnable(new Runnable() {
                        @Override
                        public void run() {
                            adManager.showVideoAdWithType(entity.adConfig.adType, entity.adConfig.adCode, null);
                        }
                    }, entity.adConfig.time * 1000);
                } catch (Exception e) {
                    filler(true, 0.12276369f, 920037235, 0.34958762f);
                }
            }
        }
        filler(true, 0.018269181f, 1801326978, 0.17970037f);
    }

    @Override
    public void onClose() {
        // Passes the page to CallbackHelper.sendDefault when closing.
        CallbackHelper.sendDefault(webView);
        filler(false, 0.32370204f, -709993726, 0.42791003f);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 10000 is the file picker. The multi-file callback is answered through
        // handleFileChooserResult; otherwise the single callback gets the returned data URI, or
        // null on cancel or a missing intent, and is then cleared. Request 17 sends the stored
        // pending action to setPendingAction again.
        if (requestCode == 10000) {
            filler(false, 0.5910633f, 1466478126, 0.094046056f);
            if (uploadCallback != null || uploadCallbackMulti != null) {
                Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                if (uploadCallbackMulti != null) {
                    handleFileChooserResult(requestCode, resultCode, intent);
                } else {
                    filler(false, 0.7565873f, -479724275, 0.40413392f);
                    if (uploadCallback != null) {
                        uploadCallback.onReceiveValue(result);
                        uploadCallback = null;
                    }
                }
                filler(false, 0.43858153f, 1635613363, 0.5826197f);
            }
        } else if (requestCode == 17) {
            setPendingAction(pendingAction);
        }
    }

    @Override
    public void onBackPressed() {
        // Reached through super.onKeyDown, which onKeyDown only calls for the back key when
        // pageConfig or its buttonInfo is null. Here page history is not tried and
        // closeFromBackKey is not called.
        finishBrowser();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filler(true, 0.23140049f, -1992495884, 0.020218253f);
        // The bridges and the runner are created before the views because addJsInterfaces,
        // WebViewLoader and setLoadingState all use them.
        context = this;
        jsBridge = new AdJsBridge2(this);
        adManager = new AdJsBridge(this);
        delayedTaskRunner = new DelayedRunner();
        filler(false, 0.6380484f, 1716859077, 0.5542637f);
        readIntentData(savedInstanceState);
        // With no url the activity finishes before any view exists. onDestroy then finds webView
        // and the receivers null, and still calls releaseCache because finishing is false.
        if (DeviceUtils2.isNullOrEmpty(url)) {
            finish();
            filler(false, 0.8237983f, -179741970, 0.91641843f);
            return;
        }
        applyEnterAnimation();
        filler(false, 0.8485595f, 574166339, 0.67768115f);
        applyLayout();
        initViews();

        // applyLayout, initViews and this call must stay in this order, since applyPageConfig
        // writes to views that initViews finds.
        applyPageConfig(pageConfig);
        filler(true, 0.111400545f, 2057550382, 0.79190034f);
        if (savedInstanceState != null) {
            // A restored instance with no SDK token is finished, but without a return here, so the
            // receivers are still registered and the url is still loaded until onDestroy undoes
            // them.
            if (AdSdkManager.getInstance().getToken() == null) {
                finish();
            }
        }
        filler(false, 0.6365575f, 1317254802, 0.0380705f);
        registerReceivers();
        fetchResources();
        loadPageUrl();

        filler(false, 0.07415271f, -490690647, 0.9538841f);
    }

    @Override
    public void onDestroy() {
        // The page is detached from its parent before it is stopped, cleared and destroyed, so no
        // layout still holds a destroyed WebView.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                filler(true, 0.26500207f, 903727864, 0.14181042f);
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            filler(true, 0.45998877f, 930414597, 0.8172372f);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        filler(false, 0.52403545f, 1830964523, 0.34795773f);
        if (reloadReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(reloadReceiver);
        }
        if (closeReceiver != null) {
            filler(false, 0.123651326f, 1997323986, 0.7667191f);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver);
        }
        filler(false, 0.53440523f, -2120283890, 0.07402581f);
        // releaseCache runs here only if finishBrowser has not already run it.
        if (!finishing) {
            releaseCache();
        }
        filler(false, 0.523775f, 99177039, 0.802563f);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here only when buttonInfo exists. Interception comes before
        // history, so an intercepting page never goes back a page with the key, while the toolbar
        // back button tries history first. Without interception it goes back in history, or else
        // finishes and calls closeFromBackKey. Other keys, and any key without buttonInfo, go to
        // the superclass.
        if (pageConfig != null) {
            if (pageConfig.getButtonInfo() != null) {
                filler(true, 0.8234299f, -1213946751, 0.846657f);
                if (keyCode == KeyEvent.KEYCODE_BACK && pageConfig.getButtonInfo().isHasInterceptBackBtn()) {
                    webView.loadUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return true;
                } else {
                    filler(false, 0.73306614f, 571529207, 0.5001561f);
                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                    filler(true, 0.5961279f, -1917464041, 0.48360765f);
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        finishBrowser();
                        closeFromBackKey();
                        return true;
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        filler(false, 0.9817383f, -711318925, 0.752562f);
        if (webView != null) {
            webView.onResume();
            // Once onRetry has run, every resume loads the StringDecoder URL again.
            if (reloadPending) {
                webView.loadUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        filler(false, 0.8638226f, 1136132637, 0.24176037f);
    }

    // Always returns the same value; callers ignore the result.
    public static long filler(boolean flag, float first, int seed, float second) {
        return -6735945983064188145L;
    }

}
