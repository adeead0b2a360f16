/*
 * Forwards update callbacks to the float window. A flag result goes to
 * FloatWindowManager.applyFlag together with the stored adapter, and each message goes to
 * UpdateCallbacks.notifyCallback with this bridge as the source.
 */
package app.floatwindow;

import app.update.model.UpdateCallback;
import app.update.model.UpdateCallbacks;

public final class FloatCallbackBridge implements UpdateCallback {

    /**
     * 悬浮窗管理
     */
    public final FloatWindowManager floatWindow;
    /**
     * 数据适配器
     */
    public FloatCallbackAdapter adapter;

    public FloatCallbackBridge(FloatWindowManager floatWindow, FloatCallbackAdapter adapter) {
        this.floatWindow = floatWindow;
        this.adapter = adapter;
    }

    @Override
    public final void onFlag(boolean needsUpgrade) {
        floatWindow.applyFlag(adapter, needsUpgrade);
    }

    @Override
    public void onMessage(String message) {
        UpdateCallbacks.notifyCallback(this, message);
    }
}
