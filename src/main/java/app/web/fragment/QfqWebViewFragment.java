/*
 * Hosts an X5 web page inside a fragment, attaches two JavaScript bridges to it, and feeds page
 * callbacks, file picks, broadcast progress and ad results back into that page. The lifecycle sets
 * the order. onAttach stores the host activity, and onCreate reads the URL and page config.
 * onCreateView then creates the bridges, builds the views and clients, registers receivers and
 * event-bus listeners, and loads the first URL once user info has been fetched or the fetch has
 * failed. The pageLoaded and webViewReady flags, the reloadCount counter and the urlHash key are
 * shared between these steps, and onDestroy removes the receivers and listeners that onCreateView
 * added.
 */
package app.web.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import app.StringDecoder;
import ad.sdk.core.api.AdManager;
import ad.sdk.core.api.MediaCallbacks;
import app.ad.jsbridge.AdJsBridge;
import app.ad.jsbridge.AdJsBridge2;
import app.web.loader.WebViewLoader;
import ads.selection.ConfigStrings;
import ads.selection.DeviceUtils2;
import ads.selection.RequestUtils;
import ads.selection.ToastUtils2;
import ads.selection.UsageReporter;
import app.ad.listener.ActivityHost;
import app.ads.sdk.AdSdkManager;
import app.ad.util.CallbackHelper;
import app.ad.util.DelayedRunner;
import app.ad.util.EventBus;
import app.ad.callback.AdViewCallback;
import app.sensors.preset.AdUtils;

import com.gzaideshen.ttxyx.vivo.R;
import app.data.api.model.bean.MemberInfo;
import app.data.api.model.bean.PageConfig;
import app.client.sdk.ads.data.model.InstallTaskInfo;
import app.client.sdk.ads.data.model.TextAdItem;
import app.client.sdk.ads.data.model.AdDetailInfo;
import com.renbezo.app.module.view.activity.PullDialogActivity;
import com.renbezo.app.module.view.activity.CoinDialogActivity;
import app.sdk.core.ui.widget.AdWebView;

import pl.droidsonroids.gif.GifDrawable;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Fragment that is both an AdViewCallback, turning ad results and errors into page loads or native
 * dialogs, and an ActivityHost that hands its attached activity to callers.
 */
@SensorsDataFragmentTitle(title = "QfqWebViewFragment")
/**
 * 通用的webview fragment
 */
public class QfqWebViewFragment extends Fragment implements AdViewCallback, ActivityHost {


    /**
     * Key for the most recent page URL in the default MMKV store; getPageParams and
     * loadPageWithConfig write it, and resolveInitialUrl reads it back when there is no page
     * config.
     */
    public static final String urlCacheKey=StringDecoder.decode(new byte[] {},new byte[] {});
    public String pageUrl;
    /**
     * Last referer seen in an intercepted request header; it is added as an extra header when an
     * in-page link is loaded through shouldOverrideUrlLoading.
     */
    public String referer;
    public AdWebView webView;   //x5
    public SwipeRefreshLayout refreshLayout;
    public AdJsBridge adBridge;// js->native
    public AdJsBridge2 scriptBridge; // native->js

    public ImageView backIv;
    public ImageView closeIv;
    public ImageView refreshIv;
    public ImageView progressIv;
    public RelativeLayout toolbarRl;

    public GifDrawable loadingDrawable;

    /**
     * Set in onAttach; every click handler, receiver registration and UI-thread hop uses it, so
     * none of them works before the fragment is attached.
     */
    public Activity hostActivity;

    /**
     * Timer used for the five-second loading timeout in showLoading and for delayed ad playback in
     * onResult.
     */
    public DelayedRunner taskRunner;

    /**
     * Comes from saved state, the arguments or loadPageWithConfig; when it is null, loadInitialUrl
     * uses resolveInitialUrl instead of pageUrl.
     */
    public PageConfig pageConfig;

    /**
     * Kept so that an activity result with request code 17 can report the same task again.
     */
    public InstallTaskInfo pendingAction;

    /**
     * Both receivers are created together in registerReceivers and unregistered in onDestroy.
     */
    public WebViewLoader.ParcelableProgressReceiver parcelableReceiver;

    public WebViewLoader.ProgressReceiver progressReceiver;

    /**
     * Inflates without a parent, so onCreateView can return the root directly to the fragment
     * system.
     */
    public final View inflateView(LayoutInflater inflater){
        View view = inflater.inflate(R.layout.qfq_fragment_broswer, null);
        return view;
    }


    /**
     * Must run after onCreateView has created adBridge and scriptBridge, because both are handed
     * to the web view here under their interface names.
     */
    public void bindJsInterfaces(){
        webView.addJavascriptInterface(adBridge, StringDecoder.decode(new byte[] {},new byte[] {}));
        webView.addJavascriptInterface(scriptBridge, StringDecoder.decode(new byte[] {},new byte[] {}));
    }

    /**
     * Finds the toolbar, web view, error view and buttons, attaches click handlers, picks a web
     * view client by platform and installs a chrome client for file inputs; pull-to-refresh starts
     * disabled and only applyPageConfig can turn it on.
     */
    public final void initView(View view){
        toolbarRl = view.findViewById(R.id.toolbar_rl);
        webView = view.findViewById(R.id.tbsWebview);
        backIv = view.findViewById(R.id.back_iv);
        closeIv = view.findViewById(R.id.close_iv);
        TextView titleTv = view.findViewById(R.id.title_tv);
        refreshIv = view.findViewById(R.id.refresh_iv);
        progressIv = view.findViewById(R.id.loadingIv);
        refreshLayout = view.findViewById(R.id.swiperefreshlayout);
        webView.setSwipeRefreshLayout(refreshLayout, false);
        webView.errorView = view.findViewById(R.id.netErrorView);
        webView.errorView.reloadButton = view.findViewById(R.id.reloadPageBtn);

        backIv.setOnClickListener(createBackClickListener());
        closeIv.setOnClickListener(createCloseClickListener());
        refreshIv.setOnClickListener(createRefreshClickListener());
        webView.errorView.reloadButton.setOnClickListener(createReloadClickListener());

        // On API 25 or older emulators, the system web view inside AdWebView is reached through a
        // declared field and given a plain android WebViewClient; if the field lookup or the cast
        // throws, the exception is swallowed and this path sets no client.
        if (DeviceUtils2.getSdkVersion() <= 25 && DeviceUtils2.isEmulator()) {
            // 通过反射给内部的系统 WebView 设置 client
            try {
                Field fWebView = webView.getClass().getDeclaredField(StringDecoder.decode(new byte[] {},new byte[] {}));
                fWebView.setAccessible(true);
                ((android.webkit.WebView) fWebView.get(webView)).setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(android.webkit.WebView view, String s) {
                        // Both clients clear the spinner and the pull-to-refresh indicator when a
                        // page finishes, so a stuck indicator ends with the load.
                        showLoading(View.GONE);
                        refreshLayout.setRefreshing(false);
                        super.onPageFinished(view, s);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                        // Links that start with either accepted prefix stay in this web view, with
                        // the saved referer added as a header when there is one. Any other link
                        // becomes an external view intent, and a toast is shown when no activity
                        // can handle it. Returning true means the web view never navigates by
                        // itself.
                        if (url.startsWith(StringDecoder.decode(new byte[] {},new byte[] {})) || url.startsWith(StringDecoder.decode(new byte[] {},new byte[] {}))) {
                            HashMap<String, String> extraHeaders = new HashMap<>();

                            if (!TextUtils.isEmpty(referer)) {
                                extraHeaders.put(StringDecoder.decode(new byte[] {},new byte[] {}), referer);
                                webView.loadUrl(url, extraHeaders);
                            }
                            else {
                                webView.loadUrl(url, extraHeaders);
                            }
                        }
                        else {
                            Intent intent = new Intent(StringDecoder.decode(new byte[] {},new byte[] {}), Uri.parse(url));

                            if (intent.resolveActivity(hostActivity.getPackageManager()) == null) {
                                ToastUtils2.showShortToast(hostActivity, StringDecoder.decode(new byte[] {},new byte[] {}));
                            }
                            else {
                                // NEW_TASK together with RESET_TASK_IF_NEEDED opens the target in
                                // its own task rather than on top of the host activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                startActivity(intent);
                            }
                        }
                        return true;
                    }
                });
            } catch (Exception e) {

            }
        } else {
            // On the normal path, the X5 client also shows the spinner when a page starts, hides
            // the error view, and passes load errors to the web view's error display.
            webView.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String s) {
                    showLoading(View.GONE);
                    refreshLayout.setRefreshing(false);
                    super.onPageFinished(view, s);
                }

                @Override
                public void onPageStarted(WebView view, String s, Bitmap bitmap) {
                    showLoading(View.VISIBLE);
                    webView.errorView.setVisibility(View.GONE);
                    super.onPageStarted(view, s, bitmap);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                    super.onReceivedError(view, webResourceRequest, webResourceError);
                    // Passes the error code and the failing URL to AdWebView, which controls the
                    // error view that initView installed.
                    webView.onLoadError(hostActivity, webResourceError.getErrorCode(), webResourceRequest.getUrl().toString());
                }

                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                    super.onReceivedHttpError(view, webResourceRequest, webResourceResponse);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
                    // Continues past certificate errors only when the SDK config exists and
                    // reports debug mode; otherwise the superclass's default handling applies.
                    if (AdSdkManager.getInstance().sdkConfig != null && AdSdkManager.getInstance().sdkConfig.isDebug()) {
                        sslErrorHandler.proceed();
                    }
                    else {
                        super.onReceivedSslError(view, sslErrorHandler, sslError);
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Same routing rule as the emulator client, except that loads go through the
                    // view passed in.
                    if (url.startsWith(StringDecoder.decode(new byte[] {},new byte[] {})) || url.startsWith(StringDecoder.decode(new byte[] {},new byte[] {}))) {
                        HashMap<String, String> extraHeaders = new HashMap<>();
                        if (!TextUtils.isEmpty(referer)) {
                            extraHeaders.put(StringDecoder.decode(new byte[] {},new byte[] {}), referer);
                            view.loadUrl(url, extraHeaders);
                        }
                        else {
                            view.loadUrl(url, extraHeaders);
                        }
                    }
                    else {
                        Intent intent = new Intent(StringDecoder.decode(new byte[] {},new byte[] {}), Uri.parse(url));

                        if (intent.resolveActivity(hostActivity.getPackageManager()) == null) {
                            ToastUtils2.showShortToast(hostActivity, StringDecoder.decode(new byte[] {},new byte[] {}));
                        }
                        else {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            startActivity(intent);
                        }
                    }
                    return true;
                }

                @Nullable
                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest webResourceRequest) {
                    String url = webResourceRequest.getUrl().toString();
                    Map<String, String> headers = webResourceRequest.getRequestHeaders();
                    // Copies the header from each intercepted request into referer, so later link
                    // loads carry the most recent value; the request itself passes through
                    // unchanged.
                    if (headers.containsKey(StringDecoder.decode(new byte[] {},new byte[] {}))) {
                        referer = headers.get(StringDecoder.decode(new byte[] {},new byte[] {}));
                    }
                    return super.shouldInterceptRequest(view, webResourceRequest);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String message, String url) {
                    super.onReceivedError(view, errorCode, message, url);
                    webView.onLoadError(hostActivity, errorCode, url);
                }
            });
        }
        // Chrome client for file inputs; it stores either the array callback or the single-URI
        // callback, and onActivityResult answers it.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int i) {
                super.onProgressChanged(view, i);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true takes ownership of the callback, so it must later receive a
                // value, possibly null, before the page can open another chooser.
                fileChooserCallback = filePathCallback;
                openImagePicker();
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadCallback = valueCallback;
                openImagePicker();
            }
        });
        bindJsInterfaces();
    }

    /**
     * Saved state takes priority over arguments, so a recreated fragment keeps the URL and config
     * it had; without saved state, the arguments bundle must be non-null or this throws.
     */
    public final void getPageParams(@Nullable Bundle savedInstanceState){
        Bundle bundle = getArguments();
        String adInfo;
        if (savedInstanceState != null) {
            // 如果发生重启，直接用savedInstanceState恢复 参数
            adInfo = savedInstanceState.getString(StringDecoder.decode(new byte[] {},new byte[] {}));
            pageUrl = savedInstanceState.getString(StringDecoder.decode(new byte[] {},new byte[] {}));
        }
        else {
            adInfo = bundle.getString(StringDecoder.decode(new byte[] {},new byte[] {}));
            pageUrl = bundle.getString(StringDecoder.decode(new byte[] {},new byte[] {}));
        }

        // Caches a non-empty URL so that resolveInitialUrl can reopen it later when no page config
        // is given.
        if (!DeviceUtils2.isNullOrEmpty(pageUrl)) {
            MMKV.defaultMMKV().encode(urlCacheKey, pageUrl);
        }

        if (!DeviceUtils2.isNullOrEmpty(adInfo)) {
            // Gson parses the ad-info JSON into the page config; an empty string leaves the
            // current pageConfig as it is.
            pageConfig = new Gson().fromJson(adInfo, PageConfig.class);
        }
    }

    /**
     * Removes the two listeners that loadCachedPage added; it does nothing when loadCachedPage
     * never set urlHash or when the URL is empty.
     */
    public final void releaseCache(){
        if (urlHash == null || DeviceUtils2.isNullOrEmpty(pageUrl)) {
            return;
        }
        EventBus.getInstance().removeEntry(urlHash);
        EventBus.getInstance().removeEntry(StringDecoder.decode(new byte[] {},new byte[] {}) + urlHash);
    }
    /**
     * Delays the first load until user info exists. When it is missing, it is requested and the
     * page loads on both success and failure, so a failed request never blocks the page.
     */
    public final void initPageSource(){
        if(AdManager.getMediaCallbacks().getUserInfo()==null){
            AdManager.getMediaCallbacks().requestUserInfo(new MediaCallbacks.MediaListener() {
                @Override
                public void onSuccess(MemberInfo mediaInfo, String s) {

                    loadInitialUrl();
                }

                @Override
                public void onFail(String s) {
                    loadInitialUrl();
                }
            });
        }else{
            loadInitialUrl();
        }
    }
    /**
     * Registers two event-bus listeners keyed by the hex digest of pageUrl, one plain and one with
     * a prefix; each pushes its result into the page by loading a built URL. This must run before
     * onDestroy so that releaseCache has a key to remove.
     */
    public final void loadCachedPage() {
        if (!DeviceUtils2.isNullOrEmpty(pageUrl)) {
            urlHash = RequestUtils.toHexDigest(pageUrl);
            EventBus.getInstance().addListener(urlHash, new EventBus.Listener() {

                @Override
                public void onResult(String s) {
                    // The delivered string and the page URL are placed between constant fragments
                    // to build the URL that is loaded.
                    webView.loadUrl(StringDecoder.decode(new byte[] {},new byte[] {}) + s + StringDecoder.decode(new byte[] {},new byte[] {}) + pageUrl + StringDecoder.decode(new byte[] {},new byte[] {}));
                }
            });
            EventBus.getInstance().addListener(StringDecoder.decode(new byte[] {},new byte[] {}) + urlHash, new EventBus.Listener() {

                @Override
                public void onResult(String s) {
                    webView.loadUrl(StringDecoder.decode(new byte[] {},new byte[] {}));
                }
            });
        }
    }

    /**
     * Hex digest of pageUrl computed in loadCachedPage; it is also the event-bus key that
     * releaseCache removes.
     */
    public String urlHash;

    /**
     * Applies the status bar style, offsets the toolbar, and sets the refresh button and
     * pull-to-refresh from the config's button info. Any exception, for example layout params that
     * are not FrameLayout params, is caught and printed.
     */
    public void applyPageConfig(PageConfig wrapper) {
        if (wrapper == null) {
            return;
        }
        try {
            applyStatusBar();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbarRl.getLayoutParams();
            // The top margin is the status bar height in full-screen mode and the navigation bar
            // height otherwise.
            layoutParams.topMargin = AdUtils.isFullScreen(hostActivity) ? AdUtils.getStatusBarHeight(hostActivity) : AdUtils.getNavBarHeight(hostActivity);
            toolbarRl.setLayoutParams(layoutParams);
            if (wrapper.getButtonInfo() != null) {
                if (wrapper.getButtonInfo().isHasRefresh()) {
                    refreshIv.setVisibility(View.VISIBLE);
                }
                else {
                    refreshIv.setVisibility(View.GONE);
                }
                // A missing refresh layout ends setup here, after the refresh icon's visibility
                // has already been set.
                if (refreshLayout == null) {
                    return;
                }
                if (wrapper.getButtonInfo().hasPullToRefresh()) {
                    // Pull-to-refresh is enabled only when the config asks for it, and a pull
                    // loads a constant URL rather than calling reload.
                    webView.setSwipeRefreshLayout(refreshLayout, true);
                    refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            webView.loadUrl(StringDecoder.decode(new byte[] {},new byte[] {}));
                        }
                    });
                }
                else {
                    webView.setSwipeRefreshLayout(refreshLayout, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Spins the refresh icon with the rotate animation while the page reloads.
     */
    public final View.OnClickListener createRefreshClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation animation = AnimationUtils.loadAnimation(hostActivity, R.anim.qfq_360_anim_rotate);
                view.startAnimation(animation);
                webView.reload();
            }
        };
    }

    /**
     * Closing finishes the whole host activity, not just this fragment.
     */
    public final View.OnClickListener createCloseClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hostActivity.finish();
            }
        };
    }

    public final View.OnClickListener createBackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        };
    }

    public final View.OnClickListener createReloadClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.reload();
            }
        };
    }

    public SwipeRefreshLayout getSwipeLayout() {
        return refreshLayout;
    }

    /**
     * Set by onShowFileChooser; onFilePickResult answers it and then clears it.
     */
    public ValueCallback<Uri[]> fileChooserCallback;
    /**
     * Set by openFileChooser for the single-URI path; onActivityResult answers it and then clears
     * it.
     */
    public ValueCallback<Uri> uploadCallback;

    /**
     * Opens an image picker on external media with request code 10000, which onActivityResult
     * matches; if starting it throws, the exception is caught and ignored.
     */
    public final void openImagePicker(){
        try {
            Intent intent = new Intent();
            intent.setAction(StringDecoder.decode(new byte[] {},new byte[] {}));
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, StringDecoder.decode(new byte[] {},new byte[] {}));
            startActivityForResult(intent, 10000);
        } catch (Exception e) {

        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void onFilePickResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10000 && fileChooserCallback != null) {
            Uri[] result = null;
            if (resultCode == Activity.RESULT_OK && null != data) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    // For example, three picked images give a three-element array holding the item
                    // URIs in order.
                    result = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        result[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    result = new Uri[]{Uri.parse(dataString)};
                }
            }
            fileChooserCallback.onReceiveValue(result);
            fileChooserCallback = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10000) {
            if (null == uploadCallback && null == fileChooserCallback) {
                return;
            }

            // Null unless the pick succeeded and returned a result intent.
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            if (fileChooserCallback != null) {
                onFilePickResult(requestCode, resultCode, data);
            }
            else if (uploadCallback != null) {
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        }
        else if (requestCode == 17) {
            setPendingAction(pendingAction);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The context is cast to Activity, so attaching to a context that is not an Activity
        // throws ClassCastException.
        this.hostActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the parameters before onCreateView so that pageConfig and pageUrl exist when the
        // view is built.
        getPageParams(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.scriptBridge = new AdJsBridge2(this);
        this.adBridge = new AdJsBridge(this);
        this.adBridge.attachWebFragment(this);
        this.taskRunner = new DelayedRunner();
        View view = inflateView(inflater);
        initView(view);
        applyPageConfig(pageConfig);
        // After a restart with no SDK token, the host activity is finished, but the setup below
        // still runs.
        if (savedInstanceState != null) {
            if (AdSdkManager.getInstance().getToken() == null) {
                this.hostActivity.finish();
            }
        }
        registerReceivers();
        loadCachedPage();
        initPageSource();
        return view;
    }

    @Override
    public void onDestroy() {
        // Reverses loadCachedPage and registerReceivers, using the same activity that registered
        // the receivers.
        releaseCache();
        LocalBroadcastManager.getInstance(this.hostActivity).unregisterReceiver(this.parcelableReceiver);
        LocalBroadcastManager.getInstance(this.hostActivity).unregisterReceiver(this.progressReceiver);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The web view is paused, and later resumed, only after onRetry has set webViewReady.
        if (webViewReady) {
            WebView view = this.webView;
            if (view != null) {
                view.onPause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (webViewReady) {
            WebView view = this.webView;
            if (view != null) {
                view.onResume();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
    }

    /**
     * Counts calls to onReturnToPage; loadPageWithConfig resets it to zero, and onRetry reloads
     * only when it is above zero.
     */
    public int reloadCount = 0;

    /**
     * dismiss, reportError and onClose each pass the web view to CallbackHelper so that the page
     * receives the outcome.
     */
    @Override
    public void dismiss() {
        CallbackHelper.sendEmpty(webView);
    }

    /**
     * Stores the task so that request 17 can repeat it, then reports usage for it with this
     * fragment as host.
     */
    public void setPendingAction(InstallTaskInfo actionInfo) {
        this.pendingAction = actionInfo;
        UsageReporter.reportAppUsage(actionInfo, this);
    }

    @Override
    public void reportError(String action, String msg) {
        CallbackHelper.sendMessage(webView, action, msg);
    }





    /**
     * Guards loadInitialUrl so the first page loads only once; loadPageWithConfig clears it to
     * force a new load.
     */
    public boolean pageLoaded;

    /**
     * A single WebViewLoader bound to the web view and scriptBridge owns both receivers, and each
     * receiver is registered with LocalBroadcastManager for its own action.
     */
    public final void registerReceivers() {
        WebViewLoader webViewLoader = new WebViewLoader(this.webView, this.scriptBridge);
        this.parcelableReceiver = webViewLoader.new ParcelableProgressReceiver();

        IntentFilter f1 = new IntentFilter();
        f1.addAction(StringDecoder.decode(new byte[] {},new byte[] {}));
        LocalBroadcastManager.getInstance(this.hostActivity).registerReceiver(this.parcelableReceiver, f1);

        this.progressReceiver = webViewLoader.new ProgressReceiver();

        IntentFilter f2 = new IntentFilter();
        f2.addAction(StringDecoder.decode(new byte[] {},new byte[] {}));
        LocalBroadcastManager.getInstance(this.hostActivity).registerReceiver(this.progressReceiver, f2);
    }

    public WebView getWebView() {
        return this.webView;
    }

    /**
     * Loads at most once per pageLoaded cycle, using resolveInitialUrl when there is no page
     * config and pageUrl otherwise.
     */
    public final void loadInitialUrl() {
        if (pageLoaded) {
            return;
        }
        if (this.pageConfig == null) {
            webView.loadUrl(resolveInitialUrl());
        }
        else {
            webView.loadUrl(this.pageUrl);
        }
        pageLoaded = true;
    }

    /**
     * Both arguments must be non-empty; otherwise a toast is shown and nothing changes. A
     * successfully parsed config resets reloadCount, caches the URL and forces a fresh load. A
     * null parse result clears pageConfig, shows a toast and leaves pageUrl unchanged.
     */
    public void loadPageWithConfig(String url, String configJson) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(configJson)) {
            Toast.makeText(this.getContext(), StringDecoder.decode(new byte[] {},new byte[] {}), Toast.LENGTH_SHORT).show();
            return;
        }
        this.pageConfig = new Gson().fromJson(configJson, PageConfig.class);
        if (this.pageConfig != null) {
            this.reloadCount = 0;
            this.pageUrl = url;
            MMKV.defaultMMKV().encode(urlCacheKey, this.pageUrl);
            this.pageLoaded = false;
            loadInitialUrl();
        }
        else {
            Toast.makeText(this.getContext(), StringDecoder.decode(new byte[] {},new byte[] {}), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows or hides the spinner. When it is shown, the GIF is created once and reused, and a hide
     * is scheduled on the UI thread after 5 seconds so that a page that never finishes does not
     * leave it spinning. Each visible call schedules its own timeout.
     */
    public final void showLoading(int visibility) {
        try {
            this.progressIv.setVisibility(visibility);
            if (this.progressIv.getVisibility() == View.VISIBLE) {
                if (this.loadingDrawable == null) {
                    this.loadingDrawable = new GifDrawable(this.getResources(), R.drawable.qfq_loading);
                }
                this.progressIv.setImageDrawable(this.loadingDrawable);
                this.loadingDrawable.start();
                this.taskRunner.postDelayedRunnable(new Runnable() {
                    @Override
                    public void run() {
                        hostActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showLoading(View.GONE);
                            }
                        });
                    }
                }, 5_000);
            }
            else {
                if (this.loadingDrawable != null) {
                    this.loadingDrawable.stop();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the cached URL when one is stored; otherwise it returns one of two config strings,
     * choosing the second when the SDK config reports debug mode.
     */
    public final String resolveInitialUrl() {
        String cachedUrl = MMKV.defaultMMKV().decodeString(urlCacheKey);
        if (!DeviceUtils2.isNullOrEmpty(cachedUrl)) {
            return cachedUrl;
        }
        String initialUrl = ConfigStrings.keySecondary;
        if (AdSdkManager.getInstance().sdkConfig != null && AdSdkManager.getInstance().sdkConfig.isDebug()) {
            initialUrl = ConfigStrings.keyTertiary;
        }
        return initialUrl;
    }

    @Override
    public void onResult(int status, String json) {
        if (status == 1) {
            if (!DeviceUtils2.isNullOrEmpty(json)) {
                try {
                    JSONObject rewardListJson = new JSONObject(json);
                    final AdDetailInfo info = new AdDetailInfo();
                    info.jsonToObject(rewardListJson);
                    if (!DeviceUtils2.isNullOrEmpty(json)) {
                        Intent intent = new Intent();
                        intent.putExtra(StringDecoder.decode(new byte[] {},new byte[] {}), info);
                        intent.setClass(getActivity(), CoinDialogActivity.class);
                        startActivity(intent);
                    }
                    // 只要推送信息，无论是否找到配置信息，都展示一下广告
                    this.taskRunner.postDelayedRunnable(new Runnable() {
                        @Override
                        public void run() {
                            adBridge.showVideoAdWithType(info.adConfig.adType, info.adConfig.adCode, null);
                        }
                    }, info.adConfig.time * 1_000);
                } catch (Exception e) {
                }
            }
        }
        else if (status == 2) {
            if (!DeviceUtils2.isNullOrEmpty(json)) {
                try {
                    JSONObject rewardListJson = new JSONObject(json);
                    final TextAdItem info = new TextAdItem();
                    info.jsonToObject(rewardListJson);
                    if (!DeviceUtils2.isNullOrEmpty(json)) {
                        Intent intent = new Intent();
                        intent.putExtra(StringDecoder.decode(new byte[] {},new byte[] {}), info);
                        intent.setClass(this.getActivity(), PullDialogActivity.class);
                        startActivity(intent);
                    }
                    // 只要推送信息，无论是否找到配置信息，都展示一下广告
                    this.taskRunner.postDelayedRunnable(new Runnable() {
                        @Override
                        public void run() {
                            adBridge.showVideoAdWithType(info.adConfig.adType, info.adConfig.adCode, null);
                        }
                    }, info.adConfig.time * 1_000);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void reportEvent(String configRef, int configVal) {
        final String js = StringDecoder.decode(new byte[] {},new byte[] {}) + configRef + StringDecoder.decode(new byte[] {},new byte[] {}) + configVal + StringDecoder.decode(new byte[] {},new byte[] {});
        this.hostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getWebView().loadUrl(js);
            }
        });
    }

    /**
     * Changes the status bar only when the config carries status bar info, and that info's dark
     * flag picks the style.
     */
    public void applyStatusBar() {
        if (pageConfig != null && pageConfig.getStatusbar() != null) {
            DeviceUtils2.setStatusBarStyle(getActivity(), true, null, pageConfig.getStatusbar().isDark());
        }
    }

    /**
     * Loads a constant URL instead of calling reload, and does nothing before the view exists.
     */
    public void reloadPage() {
        if (webView != null) {
            webView.loadUrl(StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }

    /**
     * reloadCount is incremented before the check, so the count condition holds for any
     * non-negative starting value. The load itself happens only once webViewReady is true; before
     * that, onRetry performs it.
     */
    public void onReturnToPage() {
        reloadCount++;
        WebView view = this.webView;
        if (view != null && webViewReady && reloadCount > 0) {
            view.loadUrl(StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }

    /**
     * Set once by onRetry; it gates onPause, onResume and onReturnToPage.
     */
    public boolean webViewReady = false;

    /**
     * Acts only on its first call: it marks the web view ready and, if onReturnToPage was called
     * before that, performs the skipped load on the UI thread.
     */
    @Override
    public void onRetry() {
        if (!webViewReady) {
            webViewReady = true;
            if (reloadCount > 0) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl(StringDecoder.decode(new byte[] {},new byte[] {}));
                    }
                });
            }
        }
    }

    @Override
    public void onClose() {
        CallbackHelper.sendDefault(webView);
    }

    /**
     * Returns the activity stored in onAttach, for callers that need the host activity.
     */
    @Override
    public Activity getActivity4() {
        return this.hostActivity;
    }

    @Override
    public Activity getActivity3() {
        return null;
    }

    @Override
    public Fragment getFragment() {
        return null;
    }

    @Override
    public void showMessage(String text) {
    }

}
