/*
 * Static entry points that relay show, click and error events to an AdCallback, each annotated for
 * main-thread use.
 */
package ad.listener2;

import androidx.annotation.MainThread;

public final class AdEvents {
    @MainThread
    public static void notifyShow(final AdCallback callback) {
    }

    @MainThread
    public static void notifyClicked(final AdCallback callback) {
    }

    @MainThread
    public static void notifyError(final AdCallback listener, final int code, final String msg) {
    }

}
