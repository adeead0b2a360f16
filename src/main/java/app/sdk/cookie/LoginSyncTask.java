/*
 * Runs on BackgroundExecutor after a web login. It passes the login details and the cookie value
 * extracted from the login string to CookieShareManager, initialised with the host activity.
 */
package app.sdk.cookie;

import app.zenvario.OrderDetail;
import union.sdk.init.CookieShareManager;

public class LoginSyncTask implements Runnable {
    public final WebActivity.JsBridge bridge;
    public final OrderDetail loginInfo;
    public final String loginToken;

    public LoginSyncTask(WebActivity.JsBridge bridge, OrderDetail loginInfo, String loginToken) {
        this.bridge = bridge;
        this.loginInfo = loginInfo;
        this.loginToken = loginToken;
    }

    @Override
    public void run() {
        CookieShareManager.initWithContext(WebActivity.getLoginActivity(bridge.webActivity)).updateCookies(loginInfo, loginToken);
    }
}
