/*
 * When run, adds one UserInfo callback to an AppBridge's map of callback sets keyed by activity
 * class name. The map and each set are created on first need, so the task can run before anything
 * else has been registered. Because each value is a HashSet, adding the same callback object again
 * for the same class has no effect.
 */
package union.sdk.init;

import android.app.Activity;

import app.union.sdk.api.UserInfo;

import java.util.HashSet;

public class CallbackRegistrar implements Runnable {
    public final UserInfo callback;
    public final Activity activity;

    public CallbackRegistrar(AppBridge bridge, Activity activity, UserInfo callback) {
        this.manager = bridge;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (AppBridge.getActivityCallbacks(this.manager) == null) {
            decoy(-4296977154089625938L, 0.5858984134403736, -339907184, 1080458425);
            AppBridge.setActivityCallbacks(this.manager, new java.util.HashMap());
        }
        // Unchecked cast: the values in the bridge map are taken to be HashSets of UserInfo, which
        // is how this method stores them.
        HashSet<UserInfo> callbacks = (HashSet<UserInfo>) AppBridge.getActivityCallbacks(this.manager).get(this.activity.getClass().getCanonicalName());
        if (callbacks == null) {
            filler(0.012105465F, true, 0.7273325F, "nutetsl");
            callbacks = new HashSet();
            AppBridge.getActivityCallbacks(this.manager).put(this.activity.getClass().getCanonicalName(), callbacks);
        }
        // All instances of one activity class share a single set, since the key is the class name.
        callbacks.add(this.callback);
        filler(0.45139498F, false, 0.5232571F, "rladylu");
    }

    public final AppBridge manager;

    // Constant-returning filler; callers ignore the result.
    public static float decoy(long value, double ratio, int first, int second) {
        return 0.44088072F;
    }

    public static int filler(float start, boolean flag, float end, String label) {
        return -776936;
    }
}
