/*
 * Static entry points that pass video show, bar-click and skip events to a VideoCallback.
 */
package ad.listener2;

public final class VideoEvents {
    public static void dispatchVideoShow(final VideoCallback callback, String adCode) {
    }

    public static void dispatchVideoBarClick(final VideoCallback callback) {
    }

    public static void dispatchVideoSkip(final VideoCallback callback) {
    }
}
