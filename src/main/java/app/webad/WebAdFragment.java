/*
 * Hosts a web page in a fragment and lets that page drive native features through a script
 * interface registered as "DRQFQ". The page can ask for feed or banner ad views over the page,
 * start a calendar-permission flow, fade out a splash image, or run a login-dependent binding
 * whose result is sent back as a javascript: call. Ad views live in fields guarded by the shared
 * lock, and the binding uses bindingInProgress plus a login observer. onCreateView must run before
 * showAd because it stores rootView2, and onViewCreated reads the "tag" argument that newInstance
 * writes, so instances are expected to come from newInstance.
 */
package app.webad;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads.banner.ExpressAdView;
import app.bridge.JsBridge;
import app.popup.BottomPopupView;
import app.reservation.ReservationManager;
import app.sensors.preset.ServiceLocator;
import app.util.CalendarUtils;
import app.hub.ToastUtil;
import app.login.LoginStateHolder;
import app.webbridge2.WebBridgeCallback;
import app.web.battery.BatteryWebFragment;

import com.gzaideshen.ttxyx.vivo.R;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import ad.sdk.core.api.AdLoader;
import ad.sdk.core.api.AdProvider;

import net.ad.model.AdLayoutConfig;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import vch.qqf.common.dto.QfqModuleConfig;
import vch.qqf.common.utils.QfqStringUtil;

/**
 * 带有广告功能的fragment
 */
public class WebAdFragment extends BatteryWebFragment {


    /**
     * Feed ad view currently attached to rootView2. showAd replaces it on each feed request, and
     * it is null when none is shown.
     */
    public BottomPopupView bannerAd;
    /**
     * Statistics value copied from the arguments in onViewCreated. onPageFinished compares it to
     * decide whether the splash stays visible.
     */
    public String tag;
    /**
     * Created only when the root view is a FrameLayout and splash is enabled, so every use checks
     * it for null.
     */
    public ImageView splashImage;
    public FrameLayout splashContainer;
    /**
     * Set by startWechatBind and cleared at the end of onWechatBindResult. Calls made while it is
     * true are ignored.
     */
    public boolean bindingInProgress;

    /**
     * 创建实例
     *
     * @param moduleConfig 模块配置
     * @return 实例
     */
    public static WebAdFragment newInstance(QfqModuleConfig moduleConfig) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", moduleConfig.getStatistics());
        bundle.putString("ext_webView_from_url", moduleConfig.getUrl());
        // The ext config is stored as JSON only when serialization gives a non-empty string, so
        // readers see a missing key rather than an empty value.
        String pageConfig = QfqStringUtil.toJson(moduleConfig.getExt());
        if (!TextUtils.isEmpty(pageConfig)) {
            bundle.putString("ext_webView_pageconfig", pageConfig);
        }
        WebAdFragment fragment = new WebAdFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    public void bindWechat() {
        // With calendar permission already granted the reservation service starts at once.
        // Otherwise permission is requested, and onActivityResult starts the service when request
        // code 1 returns with the permission granted.
        if (CalendarUtils.hasCalendarPermission(getActivity())) {
            ReservationManager.startBackgroundService(getActivity());
            return;
        }
        CalendarUtils.requestCalendarPermission(getActivity());
    }


    /**
     * 启动微信绑定
     *
     * @param result 前端页面传来的回调方法名
     */
    public void startWechatBind(String result) {
        // Guards against overlapping bind flows. A second call before the result arrives does
        // nothing.
        if (!bindingInProgress) {
            bindingInProgress = true;
            // 检查用户是否已经登录
            if (!LoginStateHolder.getInstance().isLoggedIn()) {
                // 如果未登录，监听登录结果
                LoginStateHolder.getInstance().removeObservers(this);
                // Existing observers are removed first so repeated calls cannot stack listeners.
                // The lambda reports the login outcome later through onWechatBindResult.
                LoginStateHolder.getInstance().observeState(this, success -> onWechatBindResult(result, success));

            } else {
                // An already logged-in user is reported as a success synchronously, without
                // waiting for any login event.
                onWechatBindResult(result, true);
            }
        }
    }

    /**
     * 处理微信绑定结果
     *
     * @param result  前端页面传来的回调方法名
     * @param success 是否成功
     */
    private void onWechatBindResult(String result, Boolean success) {
        if (success) {
            ToastUtil.show(getContext(), "微信绑定成功");
        }
        // The reply depends on the callback name. An empty name or "bindWechatResult" calls
        // bindWechatResult(1 or 0). "afterBindAuthPlatform" gets "1"/"0" and an empty string. Any
        // other name receives a quoted JSON string, e.g. name "app.onBind" with success gives
        // javascript:app.onBind("{\"result\":\"1\"}").
        if (TextUtils.isEmpty(result) || "bindWechatResult".equals(result)) {
            evaluateJs(String.format(Locale.ENGLISH, "javascript:bindWechatResult(%d)", success != null && success ? 1 : 0));
        } else {
            if ("afterBindAuthPlatform".equals(result)) {
                evaluateJs(String.format(Locale.ENGLISH, "javascript:afterBindAuthPlatform(\"%s\",\"%s\")",
                        success != null && success ? "1" : "0", ""));
            } else {
                JSONObject object = new JSONObject();
                try {
                    object.put("result", success != null && success ? "1" : "0");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only names that pass isFunctionName are spliced into script. Other names produce
                // no call, but the observer and flag below are still cleared.
                if (isFunctionName(result)) {
                    evaluateJs(String.format(Locale.ENGLISH, "javascript:%s(%s)", result, JSONObject.quote(object.toString())));
                }
            }
        }
        // Runs on every path, so the next startWechatBind can begin a new flow and no login
        // observer is left behind.
        LoginStateHolder.getInstance().removeObservers(this);
        bindingInProgress = false;
    }

    private static boolean isFunctionName(String name) {
        // Accepts a dotted chain of identifiers such as "a.b_c$" and rejects forms like "a.1b",
        // "foo()" or an empty string, which keeps arbitrary code out of the formatted call.
        return name != null && name.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
    }


    @Override
    public void bindJsInterfaces() {
        super.bindJsInterfaces();
        // Base bindings are added first, then this bridge. The page reaches every callback below
        // through the object name "DRQFQ".
        getWebView().addJavascriptInterface(new JsBridge(this, new WebBridgeCallback() {
            @Override
            public void onBackPressed() {
                closePage();
            }

            @Override
            public void setCallbackName(String url) {
                // The argument is treated as the name of the page function that receives the bind
                // result.
                startWechatBind(url);
            }

            @Override
            public void showAdvert(AdLayoutConfig adLayoutConfig) {
                showAd(adLayoutConfig);
            }

            @Override
            public void registerBackListener() {
                markReady();
            }

            @Override
            public void onCloseRequest() {
                // A close request fades out the splash image; the separate hide-splash callback
                // does nothing.
                hideSplash();
            }

            @Override
            public void onHideSplash() {
            }

            @Override
            public void onBindWechatRequest() {
                // 启动微信绑定
                bindWechat();
            }

            @Override
            public void runScript(String javasriptCode) {
                // Script is run only while a web view exists, since a callback can arrive after
                // the view is gone.
                if (getWebView() != null) {
                    evaluateJs(javasriptCode);
                }
            }
        }), "DRQFQ");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 权限申请返回后，如已授权则启动服务
        if (requestCode == 1 && CalendarUtils.hasCalendarPermission(getActivity())) {
            ReservationManager.startBackgroundService(getActivity());
        }
    }

    /**
     * 显示广告
     *
     * @param adLayoutData 广告配置
     */
    public void showAd(final AdLayoutConfig adLayoutData) {
        // Ad changes are made under the shared lock, and they return early when the root view has
        // not been created yet or is not a ViewGroup.
        synchronized (lock) {
            if (rootView2 == null || !(rootView2 instanceof ViewGroup)) {
                return;
            }
            ViewGroup viewGroup = (ViewGroup) rootView2;

            // Only "feed" and "banner" are handled; any other ad type leaves the views unchanged.
            switch (adLayoutData.adType) {
                case "feed":
                    // The old feed view is always removed first, so at most one exists. A request
                    // with closeAdvert set therefore just removes it.
                    if (bannerAd != null) {
                        viewGroup.removeView(bannerAd);
                        bannerAd = null;
                    }

                    if (!adLayoutData.closeAdvert) {
                        bannerAd = new BottomPopupView(getActivity(), adLayoutData);
                        bannerAd.setListen(new AdProvider.AdListener() {
                            @Override
                            public void onAdShow() {
                                if (bannerAd != null) {
                                    // Posting defers the work until after layout, so getWidth and
                                    // getHeight return measured sizes. The sizes are written into
                                    // the config before it is sent to the page.
                                    bannerAd.post(() -> applyPosition(adLayoutData));
                                }

                            }

                            private void applyPosition(AdLayoutConfig adLayoutData) {
                                if (bannerAd != null) {
                                    adLayoutData.setRealSize(bannerAd.getWidth(), bannerAd.getHeight());
                                    // The config's toString output is placed directly as the
                                    // argument of loadAdvertViewInPosOnBack.
                                    evaluateJs(String.format("javascript:loadAdvertViewInPosOnBack(%s)", adLayoutData.toString()));
                                }
                            }

                            @Override
                            public void onAdClicked() {
                            }

                            @Override
                            public void onError(int code, String msg) {
                            }
                        });

                        viewGroup.addView(bannerAd);
                    }

                    break;
                case "banner":

                    // Same replace-then-add pattern as the feed case, using clientHolder for the
                    // banner view.
                    if (clientHolder != null) {
                        viewGroup.removeView(clientHolder);
                        clientHolder = null;
                    }

                    if (!adLayoutData.closeAdvert) {
                        clientHolder = new ExpressAdView(getActivity(), adLayoutData);
                        clientHolder.setListen(new AdLoader.BannerCallback() {
                            @Override
                            public void onAdDismiss() {
                            }

                            @Override
                            public void onError(int code, String msg) {

                            }

                            @Override
                            public void onAdClicked() {
                            }

                            @Override
                            public void onAdClose() {

                            }

                            @Override
                            public void onAdShow() {
                                if (clientHolder != null) {
                                    clientHolder.post(() -> applyBannerPosition(adLayoutData));
                                }
                            }

                            private void applyBannerPosition(AdLayoutConfig adLayoutData) {
                                if (clientHolder != null) {
                                    adLayoutData.setRealSize(clientHolder.getWidth(), clientHolder.getHeight());
                                    evaluateJs(String.format("javascript:loadAdvertViewInPosOnBack(%s)", adLayoutData.toString()));
                                }
                            }

                        });

                        viewGroup.addView(clientHolder);
                    }

                    break;
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept so that showAd, which may be called later from the script bridge, has a container
        // to add ad views to.
        rootView2 = super.onCreateView(inflater, container, savedInstanceState);

        return rootView2;
    }

    public View rootView2;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes the fragment was created through newInstance, which supplies the arguments
        // bundle.
        this.tag = getArguments().getString("tag");
        if (view instanceof FrameLayout) {
            if (ServiceLocator.getAdApi().isSplashEnabled()) {
                this.splashContainer = (FrameLayout) view;
                this.splashImage = new ImageView(getContext());
                splashImage.setBackgroundResource(R.mipmap.qfq_splash_top);
                splashImage.setVisibility(View.VISIBLE);
                // Added as the last child, so the image is drawn above the web view.
                this.splashContainer.addView(splashImage);
            }
        }
        // Replaces the web view client. Each page start shows the splash again, and each page
        // finish hides it unless tag matches one specific value. In that case the page must call
        // onCloseRequest to reach hideSplash.
        getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                if (ServiceLocator.getAdApi().isSplashEnabled()) {
                    if (splashImage != null) {
                        splashImage.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if (splashImage != null) {
                    if (!tag.equals("消消乐")) {
                        splashImage.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    public final void hideSplash() {
        if (splashImage != null) {
            // Fades alpha from 1 to 0 over 500 ms. onAnimationEnd sets the view to GONE because,
            // without fill-after, the image would snap back to full opacity once the animation
            // ends.
            AlphaAnimation animation = new AlphaAnimation(1f, 0f);
            animation.setDuration(500);//设置动画持续时间
            splashImage.startAnimation(animation);
            animation.start();
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    splashImage.setVisibility(View.GONE);
                    animation.cancel();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

        }
    }
}
