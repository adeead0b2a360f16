/*
 * A horizontal scroller that claims every touch gesture for itself unless locked, and that jumps
 * to a fixed horizontal offset, read from the origin_x attribute, after each layout pass.
 */
package app.sdk.core.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import app.sdk.core.R;

public class OriginScrollView extends HorizontalScrollView {
    /**
     * Touch event intercept lock
     */
    public boolean interceptLocked;

    public OriginScrollView(Context context) {
        super(context);
    }

    public OriginScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.QfqHorizontalScrollView);
        // The dimension is converted to pixels and truncated to an int; without the attribute it
        // stays 0, and the other two constructors never read it.
        originX = (int) array.getDimension(R.styleable.QfqHorizontalScrollView_origin_x, 0F);
        array.recycle();
    }

    public OriginScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While locked, returning false leaves the gesture to the children and the normal touch
        // path.
        if (interceptLocked) {
            return false;
        }
        if (getParent() != null) {
            // Otherwise it stops ancestors from intercepting the rest of the gesture and claims
            // it, from the down event on, for this view's own scrolling.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    /**
     * Horizontal scroll position applied on every layout
     */
    public int originX = 0;

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Because this runs after every layout, any user scroll is reset to originX whenever the
        // view is laid out again.
        scrollTo(originX, 0);
    }
}
