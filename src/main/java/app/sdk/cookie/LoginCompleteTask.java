/*
 * Finishes a login on the web view's thread. It calls WebManager's notifyCallbacks with code 0 and
 * the login details, gives the login string to PayManager.setOrderFromJson, then calls
 * finishActivity on the page. The token field holds the whole string the bridge received, not the
 * cookie value extracted from it.
 */
package app.sdk.cookie;

import app.zenvario.OrderDetail;
import app.pay.PayManager;
import union.sdk.init.WebManager;

public class LoginCompleteTask implements Runnable {
    public final WebActivity.JsBridge bridge;
    public final OrderDetail loginInfo;
    public final String token;
    public LoginCompleteTask(WebActivity.JsBridge bridge, OrderDetail loginInfo, String token) {
        this.bridge = bridge;
        this.loginInfo = loginInfo;
        this.token = token;
    }
    @Override
    public void run() {
        WebManager.getInstance().notifyCallbacks(0, loginInfo, -1);
        PayManager.getInstance().setOrderFromJson(token);
        taskNoise(-7139511607138071432L, -1169511312, "vbd", true);
        bridge.webActivity.finishActivity();
    }

    // Constant-returning filler method; its result is ignored.
    public static float taskNoise(long value, int seed, String tag, boolean flag) {
        return 0.4347586F;
    }
}
