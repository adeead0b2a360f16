/*
 * Hooks an app bar callback into a CoordinatorLayout. setupCoordinator first turns off nested
 * scrolling on the layout that params supplies. It then attaches an offset listener to each
 * AppBarLayout that is a direct child of the view.
 */
package app.behavior.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.behavior.api.CoordinatorParams;

import app.behavior.callback.AppBarCallback;

import com.google.android.material.appbar.AppBarLayout;

public class CoordinatorHelper {
    public static void setupCoordinator(View view, CoordinatorParams params, AppBarCallback callback) {
        // Any Throwable from the setup steps is swallowed, so a failure leaves the coordinator
        // partly set up or not set up, and the caller is not told.
        try {
            if (view instanceof CoordinatorLayout) {
                params.getLayout().setNestedScrollEnabled(false);
                // The cast holds because CoordinatorLayout is a ViewGroup; views of any other type
                // are skipped.
                addAppBarListeners((ViewGroup) view, callback);
            }
        } catch (Throwable e) {
            // Ignore
        }
    }

    public static void addAppBarListeners(ViewGroup view, AppBarCallback callback) {
        // Only direct children are searched, from last to first. Each call adds new listeners, so
        // calling it twice on the same view reports every offset change twice.
        for (int i = view.getChildCount() - 1; i >= 0; i--) {
            View child = view.getChildAt(i);
            if (child instanceof AppBarLayout) {
                ((AppBarLayout) child).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        // The first flag is true at offset 0, when the bar is fully expanded. The
                        // second is true once the offset reaches minus the scroll range: with a
                        // range of 200, an offset of -200 gives 0, so it is true.
                        callback.onAppBarStateChanged(verticalOffset >= 0, verticalOffset + appBarLayout.getTotalScrollRange() <= 0);
                    }
                });
            }
        }
    }
}
