package app.floatwindow;

import app.ad.listener.BaseStatusChecker;

/**
 * Status checker type passed along with the update flag toward the float window setup.
 */
public class FloatCallbackAdapter extends BaseStatusChecker {

    /**
     * The float view is added by the manager's own checker; the adapter only answers the checks.
     */
    @Override
    public void execute() {
    }
}
