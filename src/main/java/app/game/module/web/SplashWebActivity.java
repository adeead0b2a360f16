/*
 * A web activity that exposes a JsBridge to page scripts under the name "DRQFQ" and routes its
 * callbacks into this activity's own methods for back-key interception, ads, script evaluation and
 * the calendar step. When the page asks for binding, checkAndStart either starts
 * ReservationManager's background service at once or requests calendar permission.
 * onRequestPermissionsResult finishes that path for request code 1.
 */
package app.game.module.web;


import net.ad.model.AdLayoutConfig;

import app.bridge.JsBridge;
import app.webbridge2.WebBridgeCallback;
import app.util.CalendarUtils;
import app.reservation.ReservationManager;

import app.web.ui.JsWebActivity;

public class SplashWebActivity extends JsWebActivity {
    @Override
    public void registerJSInterface() {
        super.registerJSInterface();
        // Close and hide-splash requests from the page are accepted but deliberately ignored here.
        getWebView().addJavascriptInterface(new JsBridge(this, new WebBridgeCallback() {
            @Override
            public void onBackPressed() {
                SplashWebActivity.this.disableBackIntercept();
            }

            @Override
            public void setCallbackName(String str) {
                SplashWebActivity.this.requestWechatBind(str);
            }

            @Override
            public void showAdvert(AdLayoutConfig adLayoutConfig) {
                SplashWebActivity.this.showAd(adLayoutConfig);
            }

            @Override
            public void registerBackListener() {
                SplashWebActivity.this.enableBackIntercept();
            }

            @Override
            public void runScript(String str) {
                // Scripts sent while the WebView is gone are dropped instead of evaluated.
                if (SplashWebActivity.this.getWebView() != null) {
                    SplashWebActivity.this.evaluateJs(str);
                }
            }

            @Override
            public void onBindWechatRequest() {
                SplashWebActivity.this.checkAndStart();
            }

            @Override
            public void onCloseRequest() {
            }

            @Override
            public void onHideSplash() {
            }
        }), "DRQFQ");
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(i, permissions, grantResults);
        // Permission is checked again rather than reading grantResults, so a denied request simply
        // does nothing.
        if (i == 1 && CalendarUtils.hasCalendarPermission(this)) {
            ReservationManager.startBackgroundService(this);
        }
    }

    /**
     * Shared by the bridge's binding request; when permission is missing, the service is started
     * later from onRequestPermissionsResult.
     */
    public void checkAndStart() {
        if (CalendarUtils.hasCalendarPermission(this)) {
            ReservationManager.startBackgroundService(this);
        } else {
            CalendarUtils.requestCalendarPermission(this);
        }
    }
}
