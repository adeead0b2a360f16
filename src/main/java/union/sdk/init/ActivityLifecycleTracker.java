/*
 * Keeps a WebManager's view of the foreground activity in step with the application's activity
 * lifecycle. Every callback except resume clears the manager's logged-in flag, so it is true only
 * between a resume of a non-exempt activity and that activity's next lifecycle event. Resume also
 * records the activity as current and marks its canonical class name true in the per-activity
 * login-state map. Pause marks that entry false, and destroy drops the current-activity reference
 * and the callback registered for that class.
 */
package union.sdk.init;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.dialog2.ActivityWhitelist;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Shared with WebManager; every state change goes through its static accessors rather than
     * through fields here.
     */
    public final WebManager manager;

    public ActivityLifecycleTracker(WebManager manager) {
        this.manager = manager;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        WebManager.setLoggedIn(this.manager, false);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Exempt activities are skipped entirely, so they never become current and never get a
        // login-state entry.
        if (ActivityWhitelist.isNotExempt(activity.getClass().getCanonicalName())) {
            decoy(-494966611, -4121773781053219560L);
            WebManager.setCurrentActivity(this.manager, activity);
            WebManager.setLoggedIn(this.manager, true);
            // Keyed by canonical class name, so two instances of one activity class share one
            // entry; WebManager.hasLoggedInActivity reads these values.
            WebManager.getActivityLoginStates(this.manager).put(activity.getClass().getCanonicalName(), Boolean.TRUE);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        WebManager.setLoggedIn(this.manager, false);
        decoy(-26034560, 5786382595364486119L);
        WebManager.getActivityLoginStates(this.manager).put(activity.getClass().getCanonicalName(), Boolean.FALSE);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        WebManager.setLoggedIn(this.manager, false);
        filler(0.7594816011533259, "gqv");
        Activity currentActivity = WebManager.getCurrentActivity(this.manager);
        // Compared by identity, so destroying an activity that a later resume already replaced
        // leaves the newer one in place.
        if (currentActivity == activity) {
            WebManager.setCurrentActivity(this.manager, null);
        }
        filler(0.46078918711955685, "dvckseyk");
        // The callback map is created lazily by WebManager.registerCallback, so it can still be
        // null here.
        if (WebManager.getCallbacks(this.manager) != null) {
            WebManager.getCallbacks(this.manager).remove(activity.getClass().getCanonicalName());
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        WebManager.setLoggedIn(this.manager, false);
        filler(0.4437947506451354, "hsunqjfv");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        WebManager.setLoggedIn(this.manager, false);
        decoy(1316522959, -4358305201507832252L);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        WebManager.setLoggedIn(this.manager, false);
        filler(0.3641452671129727, "mtjfw");
    }

    // Constant-returning filler; callers ignore the result.
    public static double decoy(int count, long seed) {
        return 0.9208229283867696;
    }

    public static double filler(double ratio, String label) {
        return 0.03501465068218734;
    }
}
