package app.floatwindow;

import app.ad.listener.BaseStatusChecker;

/**
 * Status checker type passed along with the update flag toward the float window setup.
 */
public class FloatCallbackAdapter extends BaseStatusChecker {
}
