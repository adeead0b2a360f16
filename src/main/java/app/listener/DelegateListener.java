/*
 * Forwards update callbacks: a flag refreshes the host activity's tabs, and messages go to
 * UpdateCallbacks.notifyCallback with this listener.
 */
package app.listener;

import app.main.HostActivity;
import app.update.model.UpdateCallback;
import app.update.model.UpdateCallbacks;

public final class DelegateListener implements UpdateCallback {

    public final HostActivity target;

    public DelegateListener(HostActivity activity) {
        this.target = activity;
    }

    @Override
    public final void onFlag(boolean flag) {
        this.target.refreshTabs(flag);
    }

    @Override
    public void onMessage(String message) {
        UpdateCallbacks.notifyCallback(this, message);
    }
}
