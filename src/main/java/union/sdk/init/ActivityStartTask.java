/*
 * Follows the same check-then-launch pattern for the launch path: an invalid AppBridge gets state
 * -1 and a no-argument onFailed before run throws, while a valid one gets state 5, the activity,
 * callback and options, and is then launched with the activity.
 */
package union.sdk.init;

import android.app.Activity;

import union.sdk.callback.LaunchCallback;
import union.sdk.callback.LaunchOptions;

/**
 * Runnable that hands the activity, callback and options to AppBridge and launches it,
 * or reports a failure when AppBridge is invalid.
 */
public class ActivityStartTask implements Runnable {
    /**
     * Returns false for every time value.
     */
    public static boolean isExpired(long time) {
        return false;
    }

    /**
     * Returns true for every input.
     */
    public static boolean isReady(float f) {
        return true;
    }

    public final AppBridge manager;
    public LaunchCallback callback;
    public final LaunchOptions options;
    public final Activity activity;

    public ActivityStartTask(AppBridge manager, LaunchCallback callback, LaunchOptions options, Activity activity) {
        this.manager = manager;
        this.callback = callback;
        this.options = options;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (AppBridge.isInvalid(manager)) {
            isExpired(3726333806338289446L);
            AppBridge.setState(manager, -1);
            callback.onFailed();
            // Throwing null raises a NullPointerException after the failure callback.
            throw null;
        } else {
            isReady(0.81040174F);
            // State 5 is set before the setters and launch.
            AppBridge.setState(manager, 5);
            AppBridge.setActivity(manager, activity);
            AppBridge.setLaunchCallback(manager, callback);
            AppBridge.setLaunchOptions(manager, options);
            isReady(0.8274355F);
            AppBridge.launch(manager, activity);
        }
    }
}
