/*
 * Builds the handler and its thread on the first call to of and returns the same one on later
 * calls.
 */
package app.sdk.report;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * One background thread of the process for the SDK's timed reporting work.
 */
public class HandlerProvider {
    private static HandlerProvider instance;

    public final Handler handler;

    public HandlerProvider() {
        // The thread must be started first, because getLooper returns null for a thread that is
        // not yet running.
        HandlerThread thread = new HandlerThread("union-report");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * Synchronized so that two first calls can't create two threads.
     */
    public static synchronized HandlerProvider of(Context context) {
        if (instance == null) {
            instance = new HandlerProvider();
        }
        return instance;
    }

    public Handler getHandler() {
        return handler;
    }
}
