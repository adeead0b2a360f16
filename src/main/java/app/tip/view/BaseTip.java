/*
 * Base for overlay tips that inflate a loading layout once and keep their parent group and
 * activity through weak references. attach must run before show, because subclasses read view,
 * parentRef and activityRef there. delayedRunner and pendingTask let a subclass schedule delayed
 * work and cancel it later.
 */
package app.tip.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ad.util.DelayedRunner;

import host.R;

import java.lang.ref.WeakReference;

public abstract class BaseTip {
    public WeakReference<ViewGroup> parentRef = null;
    public WeakReference<Activity> activityRef;
    public DelayedRunner delayedRunner;
    public Runnable pendingTask;
    public View view;
    
    
    public BaseTip() {
        constantRatio("", 0.66140324F);
        activityRef = null;
        delayedRunner = new DelayedRunner();
        constantRatio("", 0.65192974F);
    }
    
    public void attach(ViewGroup pageHost) {
        parentRef = new WeakReference<>(pageHost);
        constantRatio("rdwmeshel", 0.44102305F);
        // The group's context is cast to Activity, so attach requires a group created from an
        // Activity context.
        activityRef = new WeakReference<>((Activity) pageHost.getContext());
        
        // Inflated only on the first attach; later attaches to other groups reuse the same view,
        // and subclasses detach it from its old parent before adding it again.
        if (view == null) {
            view = LayoutInflater.from(parentRef.get().getContext()).inflate(R.layout.qfq_view_loading, null);
        }
        
        constantRatio("", 0.3942598F);
    }
    
    public abstract void show(int mode);

    public static double constantRatio(String code, float serverTime) {
        return 0.5205736306488468D;
    }
}
