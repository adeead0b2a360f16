/*
 * Hosts the SDK activity and connects it to script code through a bridge object registered as
 * "JavaObserve" in onCreate. Script requests arrive through the WebBridgeCallback and drive the ad
 * banner, back-key routing, WeChat binding through login-state observation, calendar permission
 * with the reservation service, and process foreground/background reporting. Replies go back
 * through sendJsEntity as named actions such as onBack, onShow, onHide, bindWechatResult and
 * loadAdvertViewInPosOnBack. The adShown flag, set by registerBackListener and cleared by
 * resetAdShown, decides whether back presses go to script or to the activity's own exit handling.
 */
package app.splash;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import ad.sdk.core.api.AdProvider;

import net.ad.model.AdLayoutConfig;

import app.popup.BottomPopupView;

import app.vivo.login.VivoLoginHelper;

import com.sdk.bridge.common.MethodEntity;

import app.login.LoginStateHolder;
import app.hub.ToastUtil;

import app.cocos.main.SdkActivity;
import app.bridge.core.ResponseCallback;

import app.bridge.JsBridge;
import app.webbridge2.WebBridgeCallback;
import app.util.CalendarUtils;
import app.reservation.ReservationManager;

import app.union.sdk.api.ExitCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.hub.SystemInfo;

/**
 * Acts as its own LifecycleOwner through lifecycleRegistry. This is separate from the process-wide
 * lifecycle that registerLifecycleObserver listens to.
 */
public class AdHostActivity extends SdkActivity implements LifecycleOwner {
    /**
     * The four entities are created lazily and reused for every send of their kind. The action
     * name is set again before each send, and resultEntity is given a new action name and argument
     * list per bind result.
     */
    public MethodEntity showEntity;
    public MethodEntity hideEntity;
    public MethodEntity backEntity;
    public MethodEntity resultEntity;
    /**
     * While true, back presses are forwarded to script as onBack instead of exiting or going to
     * the default handling.
     */
    public boolean adShown;
    public LifecycleObserver lifecycleObserver;
    /**
     * Blocks repeated bind requests while a login observer is pending. Every branch of
     * handleWechatBindResult clears it.
     */
    public boolean bindingInProgress;
    /**
     * A full-size FrameLayout that getContentFrame adds to android.R.id.content on first use and
     * clearContentFrame removes.
     */
    public ViewGroup contentFrame;
    public View contentView;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so a
     * first press shows the toast rather than exiting.
     */
    public long lastBackPressTime;
    /**
     * Holds the one banner placed by showAd; each showAd call for a feed ad removes any previous
     * banner before adding a new one.
     */
    public BottomPopupView adBannerView;
    public final String tag = AdHostActivity.class.getSimpleName();
    public LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    /**
     * Guards showAd so concurrent bridge calls cannot add or remove banners at the same time.
     */
    public Object lock = new Object();

    /**
     * Sends the same onBack action that onKeyDown sends, but onBackPressed posts it through the
     * surface view's queue instead of running it directly.
     */
    private void sendBackAction() {
        if (this.backEntity == null){
            this.backEntity = new MethodEntity();
        }
        this.backEntity.setActionName("onBack");
        sendJsEntity(this.backEntity, s -> {});
    }

    /**
     * Picks the reply by callback name. An empty name or bindWechatResult sends bindWechatResult
     * with ["1"] or ["0"]. afterBindAuthPlatform sends the flag plus an empty second argument. Any
     * other name becomes the action itself with a JSON string argument; for example, "foo" with
     * true sends action "foo" and the argument {"result":"1"}.
     */
    private void handleWechatBindResult(String callbackMethod, Boolean result) {
        String ret_success = "1";
        if (result) {
            ToastUtil.show(getApplicationContext(), "微信绑定成功");
        }
        // A null or empty callback name falls into the bindWechatResult branch.
        if (TextUtils.isEmpty(callbackMethod) || "bindWechatResult".equals(callbackMethod)) {
            if (resultEntity == null)
                resultEntity = new MethodEntity();

            resultEntity.setActionName("bindWechatResult");
            List<String> args = new ArrayList<>();
            if (result) {
                args.add(ret_success);
            } else {
                args.add("0");
            }
            resultEntity.setArgs(args);
            sendJsEntity(resultEntity, s -> {});
            bindingInProgress = false;

        } else if ("afterBindAuthPlatform".equals(callbackMethod)) {
            if (resultEntity == null)
                resultEntity = new MethodEntity();

            resultEntity.setActionName("afterBindAuthPlatform");
            List<String> args = new ArrayList<>();
            if (result) {
                args.add(ret_success);
            } else {
                args.add("0");
            }
            args.add("");
            resultEntity.setArgs(args);
            sendJsEntity(resultEntity, s -> {});
            bindingInProgress = false;


        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                // Only this branch maps a null result to "0"; the other branches test result
                // directly.
                jsonObject.put("result", (result != null && result) ? ret_success : "0");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (resultEntity == null)
                resultEntity = new MethodEntity();

            resultEntity.setActionName(callbackMethod);
            List<String> args = new ArrayList<>();
            args.add(jsonObject.toString());
            resultEntity.setArgs(args);
            sendJsEntity(resultEntity, s -> {});

            // Only this branch removes the login observers.
            LoginStateHolder.getInstance().removeObservers(this);
            bindingInProgress = false;
        }
    }

    /**
     * Does nothing if a bind is already pending or the user is already logged in, so no result is
     * sent to script in those cases. Otherwise it clears any observers held for this activity
     * before adding a new one, so a single observer waits for the login result.
     */
    public void startBindAuth(String callbackMethod) {
        if (!this.bindingInProgress) {
            if (!LoginStateHolder.getInstance().isLoggedIn()) {
                this.bindingInProgress = true;
                LoginStateHolder.getInstance().removeObservers(this);
                LoginStateHolder.getInstance().observeState(this, aBoolean -> handleWechatBindResult(callbackMethod, aBoolean));
            }
        }
    }

    public void markAdShown() {
        this.adShown = true;
    }

    /**
     * A no-op when no frame exists; the field is nulled so the next getContentFrame call builds a
     * new frame.
     */
    public void clearContentFrame() {
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        if (this.contentFrame != null) {
            content.removeView(this.contentFrame);
            this.contentFrame = null;
        }
    }

    /**
     * Returns true only when the device manufacturer is VIVO, compared case-insensitively, and the
     * manifest has a non-empty VIVO_UNION_APPID meta-data value.
     */
    public final boolean isVivoUnionApp(Context context){
        if(!"VIVO".equalsIgnoreCase(Build.MANUFACTURER))
            return false;

        if (!TextUtils.isEmpty(SystemInfo.getMetaData(context, "VIVO_UNION_APPID"))){
            return true;
        }

        return false;
    }

    public boolean isAdShown() {
        return adShown;
    }

    @Override
    @NonNull
    public Lifecycle getLifecycle() {
        return this.lifecycleRegistry;
    }

    /**
     * Returns quietly if the content view is missing or is not a ViewGroup. Only the "feed" ad
     * type is handled; any other type leaves the current banner in place.
     */
    public void showAd(AdLayoutConfig adLayoutConfig) {
        synchronized (this.lock) {
            this.contentView = findViewById(android.R.id.content);
            View view = this.contentView;
            ViewGroup viewGroup = null;
            if (view != null && (view instanceof ViewGroup)) {
                viewGroup = (ViewGroup) view;
            }
            if (viewGroup == null) {
                return;
            }
            String adType = adLayoutConfig.adType;
            int i = -1;
            // The equals check is what decides the match; for any other type i stays -1 and
            // nothing below runs.
            if (adType.hashCode() == 3138974 && adType.equals("feed")) {
                i = 0;
            }
            if (i == 0) {
                if (this.adBannerView != null) {
                    viewGroup.removeView(this.adBannerView);
                    this.adBannerView = null;
                }
                // With closeAdvert set, the old banner has already been removed and no new one is
                // added, so this call works as "hide the banner".
                if (!adLayoutConfig.closeAdvert) {
                    this.adBannerView = new BottomPopupView(this, adLayoutConfig);
                    this.adBannerView.setListen(new AdProvider.AdListener() {
                        @Override
                        public void onError(int i2, String str) {
                        }

                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onAdShow() {
                            if (AdHostActivity.this.adBannerView != null) {
                                // Report the banner's real size once it has been laid out
                                AdHostActivity.this.adBannerView.post(() -> {
                                    // Checked again because the banner may have been removed by a
                                    // later showAd call between posting and running.
                                    if (AdHostActivity.this.adBannerView != null) {
                                        adLayoutConfig.setRealSize(AdHostActivity.this.adBannerView.getWidth(), AdHostActivity.this.adBannerView.getHeight());
                                        MethodEntity methodEntity = new MethodEntity();
                                        methodEntity.setActionName("loadAdvertViewInPosOnBack");
                                        List<String> args = new ArrayList<>();
                                        args.add(adLayoutConfig.toString());
                                        methodEntity.setArgs(args);
                                        AdHostActivity.this.sendJsEntity(methodEntity, s -> {});
                                    }
                                });
                            }
                        }
                    });
                    viewGroup.addView(this.adBannerView);
                }
            }
        }
    }

    /**
     * Creates the frame on first call with MATCH_PARENT (-1) width and height and attaches it to
     * the content view. Later calls return the same frame until clearContentFrame runs.
     */
    public ViewGroup getContentFrame() {
        if (this.contentFrame == null) {
            this.contentFrame = new FrameLayout(this);
            this.contentFrame.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            ((ViewGroup) findViewById(android.R.id.content)).addView(this.contentFrame);
        }
        return this.contentFrame;
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(i, permissions, grantResults);
        // Only request code 1 is acted on; once calendar permission is granted, the reservation
        // service starts, as in checkAndStart.
        if (i == 1 && CalendarUtils.hasCalendarPermission(this)) {
            ReservationManager.startBackgroundService(this);
        }
    }

    @Override
    public void onBackPressed() {
        // After resetAdShown clears the flag, the same method falls through to the default back
        // handling.
        if (isAdShown()) {
            getSurfaceView().post(() -> sendBackAction());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Each bridge callback forwards to one method of this activity. runScript and
        // onCloseRequest are left empty.
        app.bridge.core.JsBridge.getInstance().registerObject("JavaObserve", new JsBridge(this, new WebBridgeCallback() {
            @Override
            public void onBackPressed() {
                AdHostActivity.this.resetAdShown();
            }

            @Override
            public void setCallbackName(String str) {
                AdHostActivity.this.startBindAuth(str);
            }

            @Override
            public void showAdvert(AdLayoutConfig adLayoutConfig) {
                AdHostActivity.this.showAd(adLayoutConfig);
            }

            @Override
            public void registerBackListener() {
                AdHostActivity.this.markAdShown();
            }

            @Override
            public void onHideSplash() {
                AdHostActivity.this.registerLifecycleObserver();
            }

            @Override
            public void onBindWechatRequest() {
                AdHostActivity.this.checkAndStart();
            }

            @Override
            public void runScript(String str) {
            }

            @Override
            public void onCloseRequest() {
            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the process-wide observer so it stops posting onShow or onHide for this
        // destroyed activity.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this.lifecycleObserver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KEYCODE_BACK. Every back press is consumed here; other keys reach super.onKeyDown.
        if (keyCode == 4) {
            // Sends the onBack action directly and consumes the key, unlike onBackPressed, which
            // posts it.
            if (isAdShown()) {
                if (this.backEntity == null) {
                    this.backEntity = new MethodEntity();
                }
                this.backEntity.setActionName("onBack");
                sendJsEntity(this.backEntity, s -> {});
                return true;
            }
            // A second back press within one second exits
            if(isVivoUnionApp(this)){
                if ((System.currentTimeMillis() - this.lastBackPressTime) > 1000) {
                    ToastUtil.show(this,"再按一次退出");
                    this.lastBackPressTime = System.currentTimeMillis();
                } else {
                    // On a vivo union app, the second press opens the helper's exit flow.
                    // Confirming ends the process with System.exit(0); cancelling leaves the app
                    // running.
                    VivoLoginHelper.getInstance().login(AdHostActivity.this, new ExitCallback() {
                        @Override
                        public void onExitConfirm() {
                            System.exit(0);
                        }

                        @Override
                        public void onExitCancel() {
                        }
                    });
                }
            }else {
                if ((System.currentTimeMillis() - this.lastBackPressTime) > 1000) {
                    ToastUtil.show(this,"再按一次退出");
                    this.lastBackPressTime = System.currentTimeMillis();
                } else {
                    // On other devices, the second press sends the task to the background instead
                    // of ending the process.
                    moveTaskToBack(true);
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The state change comes before the state is saved.
        this.lifecycleRegistry.markState(Lifecycle.State.CREATED);
        super.onSaveInstanceState(outState);
    }

    public void checkAndStart() {
        // Starts the reservation service at once if permission is already held; otherwise the
        // start happens in onRequestPermissionsResult after the user grants it.
        if (CalendarUtils.hasCalendarPermission(this)) {
            ReservationManager.startBackgroundService(this);
        } else {
            CalendarUtils.requestCalendarPermission(this);
        }
    }

    /**
     * Every message to script goes through this method to the "JavaObserve" object, so action
     * names must match what the script side listens for.
     */
    public final void sendJsEntity(MethodEntity methodEntity, ResponseCallback responseCallback) {
        app.bridge.core.JsBridge.getInstance().callScript("JavaObserve", methodEntity, responseCallback);
    }

    /**
     * Called when script reports the splash is hidden. Process ON_STOP posts onHide and process
     * ON_START posts onShow, both through the surface view's queue. The observer is stored so
     * onDestroy can remove it.
     */
    public void registerLifecycleObserver() {
        this.lifecycleObserver = new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onBackground() {
                getSurfaceView().post(() -> {
                    if (AdHostActivity.this.hideEntity == null) {
                        AdHostActivity.this.hideEntity = new MethodEntity();
                    }
                    AdHostActivity.this.hideEntity.setActionName("onHide");
                    sendJsEntity(AdHostActivity.this.hideEntity, s -> {});
                });
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onForeground() {
                getSurfaceView().post(() -> {
                    if (AdHostActivity.this.showEntity == null) {
                        AdHostActivity.this.showEntity = new MethodEntity();
                    }
                    AdHostActivity.this.showEntity.setActionName("onShow");
                    sendJsEntity(AdHostActivity.this.showEntity, s -> {});
                });
            }

        };
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
    }

    /**
     * Clears the flag first so that onBackPressed takes the default path instead of sending onBack
     * to script again.
     */
    public void resetAdShown() {
        this.adShown = false;
        onBackPressed();
    }


}
