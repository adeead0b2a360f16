package framework.app.base.helper;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Holds the main screen's activity for its lifetime: made in initView, released in onDestroy so
 * nothing keeps the destroyed activity.
 */
public final class ActivityHelper {
    private WeakReference<Activity> activity;

    private ActivityHelper(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public static ActivityHelper of(Activity activity) {
        return new ActivityHelper(activity);
    }

    public void release() {
        activity.clear();
    }
}
