/*
 * Runs as a Runnable that checks the AppBridge first: if it is invalid, it sets the bridge state
 * to -1, reports the invalid code as a string through the model callback's onFailed and then
 * throws. Otherwise it stores the activity, the model callback and the pay callback on the bridge
 * and launches it with the activity.
 */
package union.sdk.init;

import android.app.Activity;

/**
 * Runnable that hands the activity and callbacks to AppBridge and launches it,
 * or reports the error code when AppBridge is invalid.
 */
public class ActivityResumeTask implements Runnable {
    /**
     * Returns true for every input; the arguments are not read.
     */
    public static boolean shouldSkip(float ratio, int code, double d, double d1) {
        return true;
    }

    /**
     * Returns the same constant for every input.
     */
    public static double computeDelay(int code, float f, double d) {
        return 0.793798453150719;
    }

    public final AppBridge manager;
    public union.sdk.callback.ModelCallback callback;
    public final app.union.sdk.api.PayCallback options;
    public final Activity activity;

    public ActivityResumeTask(AppBridge manager, union.sdk.callback.ModelCallback callback, app.union.sdk.api.PayCallback options, Activity activity) {
        this.manager = manager;
        this.callback = callback;
        this.options = options;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (AppBridge.isInvalid(manager)) {
            shouldSkip(0.7069628F, -684134545, 0.5086103473795286, 0.24285798254244173);
            // The state is set to -1 before onFailed is called.
            AppBridge.setState(manager, -1);
            callback.onFailed(String.valueOf(AppBridge.getInvalidCode()));
            // Throwing null raises a NullPointerException, so run ends abruptly after the failure
            // is reported.
            throw null;
        } else {
            computeDelay(677184096, 0.2782517F, 0.7075153229274084);
            // All three setters run before launch, so the bridge holds this activity and both
            // callbacks when launch is called.
            AppBridge.setActivity(manager, activity);
            AppBridge.setModelCallback(manager, callback);
            AppBridge.setPayCallback(manager, options);
            AppBridge.launch(manager, activity);
            computeDelay(603077226, 0.92738897F, 0.9886950751513532);
        }
    }
}
