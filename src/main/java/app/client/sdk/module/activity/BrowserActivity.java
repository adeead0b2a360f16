/*
 * Hosts a configurable in-app WebView page. onCreate first reads a JSON page configuration and a
 * URL, taking them from saved state or from the launching intent. It then picks one of two
 * layouts, wires the toolbar buttons, WebView clients and two JavaScript bridges, registers two
 * local broadcast receivers and two event-bus listeners keyed by a hash of the URL, and finally
 * loads the URL. PageConfig drives the toolbar, status bar and back behaviour; showMessage can
 * replace it and reapply it on the UI thread. Callbacks from the ad layer become WebView loads,
 * dialog activities or delayed video ads, and every close path goes through closeAndCleanUp, with
 * onDestroy covering the case where it never ran.
 */
package app.client.sdk.module.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import app.StringDecoder;
import app.ad.jsbridge.AdJsBridge;
import app.ad.jsbridge.AdJsBridge2;
import app.ad.callback.AdViewCallback;
import app.ad.util.CallbackHelper;
import app.ad.util.DelayedRunner;
import app.ad.util.EventBus;
import app.ad.listener.ActivityHost;
import app.ads.sdk.AdSdkManager;
import app.sensors.preset.AdUtils;
import ads.selection.DeviceUtils2;
import vch.qqf.common.utils.QfqStringUtil;
import ads.selection.RequestUtils;
import ads.selection.ToastUtils2;
import ads.selection.UsageReporter;
import app.web.loader.WebViewLoader;

import app.client.sdk.R;
import app.client.sdk.ads.data.model.InstallTaskInfo;
import app.client.sdk.ads.data.model.TextAdItem;
import app.client.sdk.ads.data.model.AdDetailInfo;
import app.data.api.model.bean.WebViewParams;
import app.data.api.model.bean.PageConfig;
import com.renbezo.app.module.view.activity.PullDialogActivity;
import com.renbezo.app.module.view.activity.CoinDialogActivity;
import com.soldavex.client.module.activity.base.OrientationActivity;
import app.sdk.core.ui.widget.RefreshWebView;
import app.sdk.core.ui.widget.NetworkErrorView;

import pl.droidsonroids.gif.GifDrawable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as both the ad view callback and the activity host for the bridges. Both activity getters
 * return this instance and getFragment returns null.
 */
public class BrowserActivity extends OrientationActivity implements AdViewCallback, ActivityHost {
    /**
     * Install task last passed to setPendingRequest. onActivityResult reports it again when
     * request code 17 comes back.
     */
    public InstallTaskInfo pendingRequest;
    /**
     * Parsed from JSON in readArguments or showMessage, and null when no configuration was
     * supplied. While null, the toolbar back button does nothing and onKeyDown passes the back key
     * straight to super.onKeyDown.
     */
    public PageConfig pageConfig;
    public String url;
    /**
     * Hex digest of url, set by fetchCachedPage. It is one event-bus key on its own and, with a
     * decoded prefix, a second key. It stays null until fetchCachedPage runs.
     */
    public String urlHash;
    /**
     * Schedules the loading-indicator timeout and the delayed video ads posted by onResult.
     */
    public DelayedRunner delayedExecutor;

    /**
     * Set only by onRetry and never cleared in this class, so once set, every later onResume loads
     * the decoded URL again.
     */
    public boolean reloadScheduled = false;
    public AdJsBridge2 jsApi;
    public AdJsBridge adApi;

    /**
     * Created on the first show of the loading indicator and reused after that.
     */
    public GifDrawable loadingDrawable;
    public Context appContext;
    /**
     * Last value of one decoded request header seen in shouldInterceptRequest. It is sent back as
     * an extra header on navigations that shouldOverrideUrlLoading keeps inside the WebView.
     */
    public String referer;
    public WebViewLoader.ParcelableProgressReceiver broadcastReceiver;
    public WebViewLoader.ProgressReceiver refreshReceiver;
    public RefreshWebView webView;
    public ImageView backButton;
    public ImageView closeButton;
    public TextView titleView;
    public ImageView refreshButton;
    /**
     * Makes the JavaScript shutdown and clearCache in closeAndCleanUp run only once. onDestroy
     * checks it so the event-bus entries are not cleared twice.
     */
    public boolean cleanedUp = false;
    public RelativeLayout toolbarLayout;
    public SwipeRefreshLayout swipeRefresh;
    public ImageView loadingView;

    /**
     * Stores the task and immediately reports app usage for it, with this activity as the context.
     * Request code 17 in onActivityResult calls it again with the same stored value.
     */
    public void setPendingRequest(InstallTaskInfo pendingRequest) {
        this.pendingRequest = pendingRequest;
        UsageReporter.reportAppUsage(pendingRequest, this);
    }

    /**
     * Builds a WebViewParams with fixed options: back shown, refresh and close hidden, orientation
     * 1, toolbar status 1 and a decoded status bar colour. A null or empty title becomes an empty
     * string. It then starts this activity with the built params and the raw URL as two separate
     * extras.
     */
    public static void startActivity(Activity source, WebViewParams output) {
        Intent intent = new Intent();
        WebViewParams.Builder builder = new WebViewParams.Builder();
        builder.title(QfqStringUtil.isStringEmpty(output.getTitle()) ? "" : output.getTitle())
                .url(output.getUrl()).orientation(1)
                .hasRefresh(false)
                .hasBack(true)
                .hasClose(false)
                .toolbarStatus(1)
                .statusBarColor(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), builder.build());
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), output.getUrl());
        intent.setClass(source, BrowserActivity.class);
        source.startActivity(intent);
    }

    // Disables JavaScript and clears the page's event listeners once, then finishes.
    public final void closeAndCleanUp() {
        // The flag is set before any other work, so a second call, for example back key then close
        // button, only calls finish again.
        if (!cleanedUp) {
            cleanedUp = true;
            // Scripts are switched off before the event-bus entries are removed, so the page
            // cannot call the bridges while the activity is finishing.
            webView.getSettings().setJavaScriptEnabled(false);
            clearCache();
        }
        finish();
    }

    /**
     * Runs in onCreate only after the URL check has passed, so an activity that finishes at once
     * skips this enter animation.
     */
    public final void applyTransition() {
        overridePendingTransition(R.anim.qfq_right_anim_enter, R.anim.qfq_alpha_out);
    }

    /**
     * The toolbar layout is used only when the config has a toolbar section. Every id looked up in
     * initViews must exist in both layouts, because findViewById returns null otherwise.
     */
    public final void inflateLayout() {
        if (pageConfig != null && pageConfig.getToolbar() != null) {
            setContentView(R.layout.qfq_activity_broswer2);
        } else {
            setContentView(R.layout.qfq_activity_broswer);
        }
    }

    /**
     * Must run after inflateLayout, because every view here comes from the content view.
     * applyPageConfig and both clients use the fields assigned here, so they depend on this
     * running first.
     */
    public final void initViews() {
        toolbarLayout = findViewById(R.id.toolbar_rl);
        webView = findViewById(R.id.tbsWebview);
        swipeRefresh = findViewById(R.id.swiperefreshlayout);
        // Pull-to-refresh starts disabled. Only the no-toolbar branch of applyPageConfig can turn
        // it on.
        webView.setSwipeRefreshLayout(swipeRefresh, false);
        backButton = findViewById(R.id.back_iv);
        closeButton = findViewById(R.id.close_iv);
        titleView = findViewById(R.id.title_tv);
        refreshButton = findViewById(R.id.refresh_iv);
        loadingView = findViewById(R.id.loadingIv);
        // The error view is stored on the WebView so showErrorPage can display it. Its reload
        // button is given the retry listener two lines below.
        webView.errorView = (NetworkErrorView) findViewById(R.id.netErrorView);
        backButton.setOnClickListener(getBackClickListener());
        closeButton.setOnClickListener(getCloseClickListener());
        refreshButton.setOnClickListener(getReloadClickListener());
        webView.errorView.reloadButton.setOnClickListener(getNetErrorRetryListener());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String str) {
                // When a page finishes, the loading GIF is hidden and any pull-to-refresh spinner
                // stops.
                updateLoadingView(View.GONE);
                swipeRefresh.setRefreshing(false);
                super.onPageFinished(webView, str);
            }

            @Override
            public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
                // Each page start shows the loading GIF and hides an error view left over from an
                // earlier failed load.
                updateLoadingView(View.VISIBLE);
                BrowserActivity.this.webView.errorView.setVisibility(View.GONE);
                super.onPageStarted(webView, str, bitmap);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The request-based error callback fires for subresources as well as the main
                // page, and each failure shows the error page with the failing request URL.
                webView.showErrorPage(appContext, error.getErrorCode(), request.getUrl().toString());
            }

            @TargetApi(21)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                            WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // Any SSL certificate error cancels that load instead of proceeding.
                handler.cancel();
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view,
                                                              WebResourceRequest request) {
                request.getUrl().toString();
                // Runs on a WebView background thread for every request. It only records one
                // header value into referer and always lets the WebView load the response itself.
                Map<String, String> headers = request.getRequestHeaders();
                if (headers.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    referer = headers.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                // URLs starting with either of two decoded prefixes stay in this WebView and are
                // loaded again with an extra-header map, which carries referer only when one has
                // been captured. Returning true stops the WebView from also loading the original
                // navigation.
                if (str.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        || str.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    Map<String, String> extraHeaders = new HashMap<>();
                    if (!TextUtils.isEmpty(referer)) {
                        extraHeaders.put(StringDecoder.decode(new byte[]{}, new byte[]{}), referer);
                        webView.loadUrl(str, extraHeaders);
                    } else {
                        webView.loadUrl(str, extraHeaders);
                    }
                    return true;
                }
                // Other schemes are handed to an external app, if one can handle them.
                final Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(str));
                // A null from resolveActivity means no installed app accepts the intent, so a
                // short decoded toast is shown instead of starting it.
                if (intent.resolveActivity(getPackageManager()) == null) {
                    ToastUtils2.showShortToast(BrowserActivity.this,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // Starts the handling app in a new task. True is returned on both branches, so
                    // the WebView never tries to load such a URL itself.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    startActivity(intent);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView webView, int i, String str, String str2) {
                super.onReceivedError(webView, i, str, str2);
                // Older error callback, taking an error code, description and failing URL. It
                // shows the same error page, keyed by the code and the URL.
                BrowserActivity.this.webView.showErrorPage(appContext, i, str2);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }

            // The three openFileChooser variants each keep a single-Uri callback in uploadMessage.
            // onActivityResult answers it with one Uri, or with null when the pick is cancelled.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                uploadMessage = valueCallback;
                openImagePicker();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String str) {
                uploadMessage = valueCallback;
                openImagePicker();
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType,
                                        String captureType) {
                uploadMessage = uploadFile;
                openImagePicker();
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true promises the WebView that this callback will be answered.
                // handleFileChooserResult calls it once and then clears it.
                uploadMessageArray = filePathCallback;
                openImagePicker();
                return true;
            }
        });
        // jsApi and adApi are created in onCreate before initViews runs, so both bridge objects
        // exist when they are added.
        addJsInterfaces();
    }

    public void addJsInterfaces() {
        // Exposes adApi and jsApi to page JavaScript, each under its own decoded name.
        webView.addJavascriptInterface(adApi, StringDecoder.decode(new byte[]{}, new byte[]{}));
        webView.addJavascriptInterface(jsApi, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Saved state wins over the intent, so a recreated activity keeps its URL and config.
     * pageConfig stays null when the JSON is empty, and Gson throws on malformed JSON.
     */
    public final void readArguments(@Nullable Bundle savedInstanceState) {
        String pageConfigJson;
        if (savedInstanceState != null) {
            pageConfigJson = savedInstanceState.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            url = savedInstanceState.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            pageConfigJson = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            url = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (!DeviceUtils2.isNullOrEmpty(pageConfigJson)) {
            pageConfig = new Gson().fromJson(pageConfigJson, PageConfig.class);
        }
    }

    /**
     * Both receivers are inner classes of a single WebViewLoader tied to this WebView and jsApi.
     * Each is registered through LocalBroadcastManager for one decoded action, and onDestroy
     * unregisters whichever ones are non-null.
     */
    public final void registerReceivers() {
        WebViewLoader loader = new WebViewLoader(webView, jsApi);
        broadcastReceiver = loader.new ParcelableProgressReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        LocalBroadcastManager.getInstance(BrowserActivity.this).registerReceiver(broadcastReceiver, intentFilter);
        refreshReceiver = loader.new ProgressReceiver();
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, intentFilter1);
    }

    public final void loadInitialUrl() {
        // Runs last in onCreate, so clients, bridges, receivers and event-bus listeners are all in
        // place when the first page starts.
        webView.loadUrl(url);
    }

    /**
     * With button info, WebView history is walked back first. At the history root, the intercept
     * flag loads a decoded URL in the page instead of closing. Without button info, only history
     * and close apply, and with no config at all the click does nothing.
     */
    public final View.OnClickListener getBackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pageConfig != null) {
                    if (pageConfig.getButtonInfo() != null) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else if (pageConfig.getButtonInfo().isHasInterceptBackBtn()) {
                            webView.loadUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            closeAndCleanUp();
                            exitFromClose();
                        }
                    } else if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        closeAndCleanUp();
                        exitFromClose();
                    }
                }
            }
        };
    }

    /**
     * Closes the page and cleans up regardless of WebView history.
     */
    public final View.OnClickListener getCloseClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeAndCleanUp();
                exitFromClose();
            }
        };
    }

    public final View.OnClickListener getNetErrorRetryListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                // Reloads the current page. onPageStarted then hides the error view again.
                webView.reload();
            }
        };
    }

    /**
     * Answers the multi-Uri callback from onShowFileChooser. On success the clip items fill the
     * result array, and a non-null data string replaces that array with a single Uri; a cancel or
     * a null intent gives null. For example, two clip items and no data string give an array of
     * two Uris. The callback is cleared afterwards.
     */
    @TargetApi(21)
    public final void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        // Any other request code, or no pending array callback, returns without answering
        // anything.
        if (requestCode != 10000 || uploadMessageArray == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK && intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // The WebView must get exactly one answer per request, including null on cancel, which is
        // why the callback is cleared right after.
        uploadMessageArray.onReceiveValue(results);
        uploadMessageArray = null;
    }

    public final View.OnClickListener getReloadClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click loads the rotate animation onto the clicked icon and reloads the
                // page.
                Animation rotate = AnimationUtils.loadAnimation(appContext,
                        R.anim.qfq_360_anim_rotate);
                view.startAnimation(rotate);
                webView.reload();
            }
        };
    }

    /**
     * Pending single-Uri callback from openFileChooser, cleared once it is answered.
     */
    public ValueCallback<Uri> uploadMessage;
    /**
     * Pending multi-Uri callback from onShowFileChooser. handleFileChooserResult answers it and
     * clears it.
     */
    public ValueCallback<Uri[]> uploadMessageArray;

    /**
     * Starts a picker for external image storage with a decoded action and MIME type, using
     * request code 10000, which onActivityResult matches. Any exception while starting it is
     * swallowed.
     */
    public final void openImagePicker() {
        try {
            Intent intent = new Intent();
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            BrowserActivity.this.startActivityForResult(
                    intent, 10000);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 10000 is the code openImagePicker uses. When both callbacks are set, the array callback
        // wins. The single callback gets the returned data Uri, or null when the intent is missing
        // or the result is not RESULT_OK.
        if (requestCode == 10000) {
            if (uploadMessage == null && uploadMessageArray == null) {
                return;
            }
            Uri result = data == null || resultCode != RESULT_OK ? null
                    : data.getData();
            if (uploadMessageArray != null) {
                handleFileChooserResult(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else if (requestCode == 17) {
            // For request code 17, the stored install task is reported again through
            // setPendingRequest.
            setPendingRequest(pendingRequest);
        }
    }

    @Override
    public void onBackPressed() {
        // A system back press that reaches here closes with cleanup and does not walk WebView
        // history. onKeyDown handles history first when the config has button info.
        closeAndCleanUp();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters. The bridges and the runner must exist before initViews adds the bridges
        // and the clients schedule loading timeouts. Arguments must be read before inflateLayout,
        // which depends on pageConfig.
        super.onCreate(savedInstanceState);
        appContext = this;
        jsApi = new AdJsBridge2(this);
        adApi = new AdJsBridge(this);
        delayedExecutor = new DelayedRunner();

        readArguments(savedInstanceState);

        // An empty URL finishes the activity before any layout is set. onDestroy copes with
        // webView and the receivers still being null in that case.
        if (DeviceUtils2.isNullOrEmpty(url)) {
            finish();
            return;
        }

        applyTransition();
        inflateLayout();
        initViews();
        applyPageConfig(pageConfig);

        if (savedInstanceState != null) {
            // Only on recreation from saved state: finish is requested when the SDK manager has no
            // token.
            if (AdSdkManager.getInstance().getToken() == null) {
                finish();
            }
        }

        // Receivers and event-bus listeners are set up before the first load, so anything
        // delivered during that load reaches this page.
        registerReceivers();
        fetchCachedPage();

        loadInitialUrl();
    }

    @Override
    public void onDestroy() {
        // The WebView is detached from its parent, stopped and stripped of scripts before destroy.
        // The receivers are then unregistered, and clearCache runs here only if closeAndCleanUp
        // never did.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }

        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        }

        if (refreshReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        }

        if (!cleanedUp) {
            clearCache();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Back is handled here only when the config has button info. The intercept flag is checked
        // before history, so it loads a decoded URL even when the WebView could go back; the
        // toolbar button checks history first. Other keys, or a config without button info, go to
        // the default handling.
        if (pageConfig != null) {
            if (pageConfig.getButtonInfo() != null) {
                if (i == KeyEvent.KEYCODE_BACK && pageConfig.getButtonInfo().isHasInterceptBackBtn()) {
                    webView.loadUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return true;
                } else if (i == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                } else if (KeyEvent.KEYCODE_BACK == i) {
                    closeAndCleanUp();
                    exitFromClose();
                    return true;
                }
            }
        }

        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public void onResume() {
        // Resumes the WebView after a pause. Once onRetry has set reloadScheduled, every resume
        // also loads the decoded URL again.
        super.onResume();
        if (webView != null) {
            webView.onResume();
            if (reloadScheduled) {
                webView.loadUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void dismiss() {
        // Forwards the dismiss callback to the page through CallbackHelper.
        CallbackHelper.sendEmpty(webView);
    }

    /**
     * Shows or hides the loading GIF. Showing sets the drawable, starts the animation and posts a
     * delayed hide to the UI thread; hiding stops the animation. Any exception, such as one from
     * decoding the GIF resource, is printed and ignored.
     */
    public final void updateLoadingView(int visibility) {
        try {
            loadingView.setVisibility(visibility);
            // The state is read back from the view after setting it, so only an actual VISIBLE
            // result starts the animation.
            if (loadingView.getVisibility() == View.VISIBLE) {
                if (loadingDrawable == null) {
                    loadingDrawable = new GifDrawable(getResources(), R.drawable.qfq_loading);
                }
                loadingView.setImageDrawable(loadingDrawable);
                loadingDrawable.start();
                // Hide the loading indicator again after five seconds at the latest.
                delayedExecutor.postDelayedRunnable(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed hide changes a view, so it is posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateLoadingView(View.GONE);
                            }
                        });
                    }
                }, 5000L);
            } else {
                loadingDrawable.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reportError(String eventName, String extras) {
        // Passes an event name and its extra data to the page through CallbackHelper.
        CallbackHelper.sendMessage(webView, eventName, extras);
    }

    /**
     * There are two branches, one for each layout. With a toolbar section it sets the toolbar and
     * status bar colours from the config, shows the title only when it is non-empty, and hides
     * absent buttons with INVISIBLE, which keeps their space. Without a toolbar section it sets up
     * the status bar and the toolbar margin and hides absent buttons with GONE. Any exception
     * skips the remaining settings.
     */
    public void applyPageConfig(PageConfig pageConfig) {
        if (pageConfig != null) {
            try {
                if (pageConfig.getToolbar() != null) {
                    if (DeviceUtils2.isNullOrEmpty(pageConfig.getToolbar().getToolbarBgColor())) {
                        toolbarLayout.setBackgroundColor(getResources().getColor(R.color.qfq_colorSdkBg));
                    } else {
                        // Color.parseColor accepts forms such as #RRGGBB and throws
                        // IllegalArgumentException on anything else, which the outer catch
                        // swallows.
                        toolbarLayout.setBackgroundColor(Color.parseColor(pageConfig.getToolbar().getToolbarBgColor()));
                    }
                    if (!DeviceUtils2.isNullOrEmpty(pageConfig.getToolbar().getTitle())) {
                        titleView.setText(pageConfig.getToolbar().getTitle());
                        titleView.setVisibility(View.VISIBLE);
                    } else {
                        titleView.setVisibility(View.GONE);
                    }
                    if (DeviceUtils2.isNullOrEmpty(pageConfig.getToolbar().getToolbarBgColor())) {
                        // With no configured colour, the status bar takes a decoded default
                        // colour, while the toolbar background falls back to the SDK resource
                        // colour.
                        DeviceUtils2.setStatusBarStyle(this, false, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                    } else {
                        DeviceUtils2.setStatusBarStyle(this, false, pageConfig.getToolbar().getToolbarBgColor(), false);
                    }
                    if (pageConfig.getButtonInfo() != null) {
                        if (pageConfig.getButtonInfo().isHasBack()) {
                            backButton.setVisibility(View.VISIBLE);
                        } else {
                            backButton.setVisibility(View.INVISIBLE);
                        }
                        if (pageConfig.getButtonInfo().isHasClose()) {
                            closeButton.setVisibility(View.VISIBLE);
                        } else {
                            closeButton.setVisibility(View.INVISIBLE);
                        }
                        if (pageConfig.getButtonInfo().isHasRefresh()) {
                            refreshButton.setVisibility(View.VISIBLE);
                        } else {
                            refreshButton.setVisibility(View.INVISIBLE);
                        }
                        if (swipeRefresh != null) {
                            // In the toolbar branch pull-to-refresh is always left disabled, even
                            // if the config requests it.
                            webView.setSwipeRefreshLayout(swipeRefresh, false);
                        }
                    }
                } else {
                    if (pageConfig.getStatusbar() != null) {
                        if (pageConfig.getStatusbar().isPenetrable()) {
                            DeviceUtils2.setStatusBarStyle(this, true, null, pageConfig.getStatusbar().isDark());
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbarLayout.getLayoutParams();
                            // The toolbar is pushed down by the status bar height in full-screen
                            // mode and by the navigation bar height otherwise. The cast requires
                            // the toolbar's parent in this layout to be a FrameLayout.
                            int top_margin = AdUtils.isFullScreen(this) ? AdUtils.getStatusBarHeight(this) : AdUtils.getNavBarHeight(this);
                            layoutParams.topMargin = top_margin;
                            toolbarLayout.setLayoutParams(layoutParams);
                        } else {
                            if (!DeviceUtils2.isNullOrEmpty(pageConfig.getStatusbar().getStatusbarColor())) {
                                DeviceUtils2.setStatusBarStyle(this, false, pageConfig.getStatusbar().getStatusbarColor(), false);
                            }
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbarLayout.getLayoutParams();
                            // A non-penetrable status bar needs no offset, so the margin is reset
                            // to zero. This undoes a margin left by an earlier config applied
                            // through showMessage.
                            layoutParams.topMargin = 0;
                            toolbarLayout.setLayoutParams(layoutParams);
                        }
                    }
                    if (pageConfig.getButtonInfo() != null) {
                        if (pageConfig.getButtonInfo().isHasBack()) {
                            backButton.setVisibility(View.VISIBLE);
                        } else {
                            backButton.setVisibility(View.GONE);
                        }
                        if (pageConfig.getButtonInfo().isHasClose()) {
                            closeButton.setVisibility(View.VISIBLE);
                        } else {
                            closeButton.setVisibility(View.GONE);
                        }
                        if (pageConfig.getButtonInfo().isHasRefresh()) {
                            refreshButton.setVisibility(View.VISIBLE);
                        } else {
                            refreshButton.setVisibility(View.GONE);
                        }
                        if (swipeRefresh != null) {
                            if (pageConfig.getButtonInfo().hasPullToRefresh()) {
                                webView.setSwipeRefreshLayout(swipeRefresh, true);
                                // Pulling loads a decoded URL in the page instead of calling
                                // reload, and onPageFinished later stops the spinner.
                                swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                    @Override
                                    public void onRefresh() {
                                        webView.loadUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                });
                            } else {
                                webView.setSwipeRefreshLayout(swipeRefresh, false);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRetry() {
        // Only the first retry acts. It sets reloadScheduled, which also makes every later
        // onResume reload, and posts the load to the UI thread, where WebView calls must run.
        if (!reloadScheduled) {
            reloadScheduled = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }

    }

    @Override
    public void reportEvent(String type, int code) {
        // The URL is built from a decoded prefix, the type, a decoded separator, the code and a
        // decoded suffix. For example, type "x" with code 3 becomes prefix + "x" + separator + "3"
        // + suffix, loaded on the UI thread.
        final String localLuriStr = StringDecoder.decode(new byte[]{}, new byte[]{})
                + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{});
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getWebView().loadUrl(localLuriStr);
            }
        });

    }

    @Override
    public void onResult(int eventCode, String extras) {
        // Event 1 parses the extras into AdDetailInfo and opens CoinDialogActivity; event 2 parses
        // them into TextAdItem and opens PullDialogActivity. Each then schedules a video ad
        // through adApi after adConfig.time seconds, so time 3 gives 3000 ms. Malformed JSON or a
        // null adConfig is swallowed by the empty catch, and other codes are ignored.
        if (eventCode == 1) {
            if (!DeviceUtils2.isNullOrEmpty(extras)) {
                try {
                    JSONObject jsonObject = new JSONObject(extras);
                    final AdDetailInfo adDetailInfo = new AdDetailInfo();
                    adDetailInfo.jsonToObject(jsonObject);
                    if (!DeviceUtils2.isNullOrEmpty(extras)) {
                        Intent intent = new Intent();
                        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adDetailInfo);
                        intent.setClass(BrowserActivity.this, CoinDialogActivity.class);
                        startActivity(intent);
                    }
                    delayedExecutor.postDelayedRunnable(new Runnable() {
                        @Override
                        public void run() {
                            adApi.showVideoAdWithType(adDetailInfo.adConfig.adType, adDetailInfo.adConfig.adCode, null);
                        }
                    }, adDetailInfo.adConfig.time * 1000);
                } catch (Exception e) {
                }
            }
        } else if (eventCode == 2) {
            if (!DeviceUtils2.isNullOrEmpty(extras)) {
                try {
                    JSONObject jsonObject = new JSONObject(extras);
                    final TextAdItem textAdItem = new TextAdItem();
                    textAdItem.jsonToObject(jsonObject);
                    if (!DeviceUtils2.isNullOrEmpty(extras)) {
                        Intent intent = new Intent();
                        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), textAdItem);
                        intent.setClass(BrowserActivity.this, PullDialogActivity.class);
                        startActivity(intent);
                    }
                    delayedExecutor.postDelayedRunnable(new Runnable() {
                        @Override
                        public void run() {
                            adApi.showVideoAdWithType(textAdItem.adConfig.adType, textAdItem.adConfig.adCode, null);
                        }
                    }, textAdItem.adConfig.time * 1000);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onClose() {
        // Forwards the close event to the page with CallbackHelper's default message.
        CallbackHelper.sendDefault(webView);
    }

    public final void fetchCachedPage() {
        // Registers two listeners. Under the URL's hex digest, the first loads a URL built from
        // decoded parts around the delivered string and this page's URL. Under a decoded prefix
        // plus the digest, the second loads a fixed decoded URL. clearCache removes both keys, so
        // they must match the ones used here.
        if (!DeviceUtils2.isNullOrEmpty(url)) {
            urlHash = RequestUtils.toHexDigest(url);
            EventBus.getInstance().addListener(urlHash,
                    new EventBus.Listener() {
                        @Override
                        public void onResult(String s) {
                            webView.loadUrl(StringDecoder.decode(new byte[]{}, new byte[]{}
                            ) + s +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
            );
            EventBus.getInstance().addListener(StringDecoder.decode(new byte[]{}, new byte[]{}) + urlHash, new EventBus.Listener() {
                @Override
                public void onResult(String s) {
                    webView.loadUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
    }

    public final void clearCache() {

        // First dispatches a null result under the prefixed key. Both listener entries are then
        // removed, but only when the hash and the URL exist.
        EventBus.getInstance().scheduleDispatch(StringDecoder.decode(new byte[]{}, new byte[]{}) + urlHash, null);
        if (urlHash != null && !DeviceUtils2.isNullOrEmpty(url)) {

            EventBus.getInstance().removeEntry(urlHash);
            EventBus.getInstance().removeEntry(StringDecoder.decode(new byte[]{}, new byte[]{}) + urlHash);
        }
    }

    @Override
    public void showMessage(String pageConfig) {
        // Replaces pageConfig from JSON and reapplies it on the UI thread, while empty input keeps
        // the current config. Parsing runs on the calling thread with no catch, so malformed JSON
        // throws to the caller.
        if (!DeviceUtils2.isNullOrEmpty(pageConfig)) {
            this.pageConfig = new Gson().fromJson(pageConfig, PageConfig.class);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    applyPageConfig(BrowserActivity.this.pageConfig);
                }
            });
        }
    }

    @Override
    public Activity getActivity4() {
        // Both activity getters return this instance, and there is no fragment host.
        return this;
    }

    @Override
    public Fragment getFragment() {
        return null;
    }

    @Override
    public Activity getActivity3() {
        return this;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefresh;
    }

    /**
     * reportEvent uses this accessor to load its built URL.
     */
    public WebView getWebView() {
        return webView;
    }
}
