/*
 * Clears the web view's back/forward history when the bridge's clearHistory call posts it to the
 * view's thread.
 */
package app.sdk.cookie;

public class ClearHistoryTask implements Runnable {
    public final WebActivity.JsBridge bridge;
    public ClearHistoryTask(WebActivity.JsBridge bridge) {
        this.bridge = bridge;
    }
    @Override
    public void run() {
        WebActivity.getWebView(bridge.webActivity).clearHistory();
    }
}
