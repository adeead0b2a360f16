/*
 * Answers, for a touch point in a view tree, whether the view under that point can still scroll
 * (canScrollAtPoint) or sits at its top (isAtTopAtPoint). Both methods descend from a root view to
 * the topmost visible child that contains the point. isPointInChild converts the point into child
 * coordinates and reports the offset. The recursive methods add that offset to the shared PointF
 * before recursing and subtract it afterwards, so the caller's point is unchanged on return.
 * canScrollUp and canScrollDown supply the per-view checks: canScrollVertically on API 14 and
 * later, and list positions or scrollY before that.
 */
package app.behavior.util;

import android.graphics.PointF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;

public class NestedScrollUtils {
    /**
     * Returns false as soon as a visible view on the path can scroll down, or when the point lands
     * on a child tagged "fixed". Otherwise it recurses into the topmost child that contains the
     * point.
     */
    public static boolean canScrollAtPoint(@NonNull View view, PointF point, boolean inner_inner) {
        if (canScrollDown(view) && view.getVisibility() == View.VISIBLE) return false;
        if (view instanceof ViewGroup && point != null && !ViewUtils.isExcluded(view)) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            PointF pointF = new PointF();
            int i2 = childCount - 1;
            while (i2 >= 0) {
                View childAt = viewGroup.getChildAt(i2);
                // Children are tried from last to first, so the child drawn on top containing the
                // point wins.
                if (!isPointInChild(viewGroup, childAt, point.x, point.y, pointF)) {
                    i2--;
                } else if ("fixed".equals(childAt.getTag())) {
                    return false;
                } else {
                    // The same PointF object is shared by every level, so it is shifted into the
                    // child's coordinates only for the recursive call and then shifted back.
                    point.offset(pointF.x, pointF.y);
                    boolean canScrollAtPoint = canScrollAtPoint(childAt, point, inner_inner);
                    point.offset(-pointF.x, -pointF.y);
                    return canScrollAtPoint;
                }
            }
        }
        // Reached when no child contains the point, the view is not a ViewGroup, the point is null
        // or ViewUtils excludes the view; a true inner_inner forces a true result here.
        return inner_inner || canScrollUp(view);
    }

    /**
     * Returns false if any visible view on the path to the point can scroll up, or if the point
     * hits a "fixed" child; it returns true when the descent ends without either, including for a
     * null point.
     */
    public static boolean isAtTopAtPoint(@NonNull View view, PointF point) {
        // Same descent as canScrollAtPoint: children are searched from last to first, so the
        // child drawn on top wins.
        if (canScrollUp(view) && view.getVisibility() == View.VISIBLE) return false;
        if (view instanceof ViewGroup && point != null) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            PointF pointF = new PointF();
            // childCount doubles as the loop index, so getChildAt(childCount - 1) visits the last
            // child first.
            while (childCount > 0) {
                View childAt = viewGroup.getChildAt(childCount - 1);
                if (!isPointInChild(viewGroup, childAt, point.x, point.y, pointF)) {
                    childCount--;
                } else if ("fixed".equals(childAt.getTag())) {
                    return false;
                } else {
                    point.offset(pointF.x, pointF.y);
                    boolean isAtTopAtPoint = isAtTopAtPoint(childAt, point);
                    point.offset(-pointF.x, -pointF.y);
                    return isAtTopAtPoint;
                }
            }
        }
        return true;
    }

    /**
     * On API 14 and later this asks whether the view can scroll toward larger y. Before that, an
     * AbsListView needs at least one child, and other views fall back to scrollY.
     */
    public static boolean canScrollDown(@NonNull View view) {
        int i = Build.VERSION.SDK_INT;
        if (i < 14) {
            if (view instanceof AbsListView) {
                AbsListView absListView = (AbsListView) view;
                ViewGroup viewGroup = (ViewGroup) view;
                int childCount = viewGroup.getChildCount();
                return childCount > 0 && (absListView.getLastVisiblePosition() < childCount - 1 || viewGroup.getChildAt(childCount - 1).getBottom() > view.getPaddingBottom());
            }
            return view.getScrollY() < 0;
        } else {
            return view.canScrollVertically(1);
        }
    }

    /**
     * Before API 14, an AbsListView can scroll up when it has children and either its first
     * visible position is past 0 or its first child's top lies above the top padding, e.g. top -5
     * with padding 0. Other views use scrollY > 0.
     */
    public static boolean canScrollUp(@NonNull View view) {
        if (Build.VERSION.SDK_INT >= 14) return view.canScrollVertically(-1);
        if (view instanceof AbsListView) {
            AbsListView absListView = (AbsListView) view;
            ViewGroup viewGroup = (ViewGroup) view;
            return viewGroup.getChildCount() > 0 && (absListView.getFirstVisiblePosition() > 0 || viewGroup.getChildAt(0).getTop() < view.getPaddingTop());
        }
        return view.getScrollY() > 0;
    }

    /**
     * Maps (x, y) from view's coordinates into view2's by adding the parent's scroll and
     * subtracting the child's left and top, then tests the result against [0, width) and [0,
     * height); invisible children never match. Example: x=120, parent scrollX=0, child left=100
     * gives a local x of 20, so pointF.x receives -100, the offset the callers add.
     */
    public static boolean isPointInChild(@NonNull View view, @NonNull View view2, float x, float y, PointF pointF) {
        if (view2.getVisibility() != View.VISIBLE) {
            return false;
        }
        float[] fArr = {x, y};
        fArr[0] = fArr[0] + ((float) (view.getScrollX() - view2.getLeft()));
        fArr[1] = fArr[1] + ((float) (view.getScrollY() - view2.getTop()));
        boolean z = fArr[0] >= 0.0f && fArr[1] >= 0.0f && fArr[0] < ((float) view2.getWidth()) && fArr[1] < ((float) view2.getHeight());
        if (z && pointF != null) {
            pointF.set(fArr[0] - x, fArr[1] - y);
        }
        return z;
    }
}
