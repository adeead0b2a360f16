/*
 * Extends the web host callbacks with three page requests, which WebAdFragment maps to a splash
 * fade, nothing, and a calendar-permission check.
 */
package app.webbridge2;

import app.web.callback.WebHost;

import net.ad.model.AdLayoutConfig;

public interface WebBridgeCallback extends WebHost {

    @Override
    void onBackPressed();

    @Override
    void setCallbackName(String url);

    @Override
    void showAdvert(AdLayoutConfig adLayoutConfig);

    @Override
    void registerBackListener();

    void onCloseRequest();

    void onHideSplash();

    void onBindWechatRequest();
}
