/*
 * Forwards each Activity lifecycle callback to an optional delegate, so one instance can be
 * registered with the Application while the receiver is chosen later through the public delegate
 * field. Every one of the seven callbacks checks the field for null before forwarding, so with no
 * delegate set the forwarder passes nothing on. Callbacks keep their arguments unchanged,
 * including the nullable savedInstanceState and the outState bundle.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityLifecycleForwarder implements Application.ActivityLifecycleCallbacks {

    /**
     * May be null or replaced at any time; each callback reads it afresh, so a new delegate
     * receives events from the next callback on and never the ones already dispatched.
     */
    public Application.ActivityLifecycleCallbacks delegate;

    public ActivityLifecycleForwarder() {
        final boolean isEnabled = isEnabled(-7330053246521308708L);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // The null check lets the forwarder be registered before any delegate exists without
        // failing on early events.
        if (delegate != null) {
            delegate.onActivityCreated(activity, savedInstanceState);
        }
        String label = getLabel("fmukemw", -1946371319, 0.4405660833594106, 0.08632768749712183);
    }
    @Override
    public void onActivityDestroyed(@NonNull final Activity activity) {
        if (delegate != null) {
            delegate.onActivityDestroyed(activity);
        }
        float a = getAlpha();
    }

    @Override
    public void onActivityPaused(@NonNull final Activity activity) {
        if (delegate != null) {
            delegate.onActivityPaused(activity);
        }
        final boolean isEnabled = isEnabled(-5965394750414365167L);
    }

    @Override
    public void onActivityResumed(@NonNull final Activity activity) {
        if (delegate != null) {
            delegate.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull final Activity activity, @NonNull final Bundle outState) {
        if (delegate != null) {
            delegate.onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onActivityStarted(@NonNull final Activity activity) {
        if (delegate != null) {
            delegate.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityStopped(@NonNull final Activity activity) {
        if (delegate != null) {
            delegate.onActivityStopped(activity);
        }
        trackEvent(0.8797689935352163, 0.0713082176079759, (5 == 3));
    }

    public static String getLabel(String a1, int a2, double u, double p){
        return "dcthf";
    }

    public static boolean isEnabled(long a1){
        return true;
    }

    public static void trackEvent(double u, double a1, boolean flag){
    }

    public static float getAlpha(){
        return 0.60635966F;
    }
}
