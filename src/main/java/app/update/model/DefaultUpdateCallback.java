/*
 * Shared UpdateCallback instance: messages go to UpdateCallbacks.notifyCallback with this object
 * as the source, and the flag is passed to QfqSdkManager.toggleStatistics.
 */
package app.update.model;

import app.shell.main.core.QfqSdkManager;

/**
 * 默认更新回调
 *
 */
public final class DefaultUpdateCallback implements UpdateCallback{
    public static final DefaultUpdateCallback INSTANCE = new DefaultUpdateCallback();

    @Override
    public void onMessage(String message) {
        UpdateCallbacks.notifyCallback(this, message);
    }

    @Override
    public final void onFlag(boolean flag) {
        QfqSdkManager.toggleStatistics(flag);
    }
}
