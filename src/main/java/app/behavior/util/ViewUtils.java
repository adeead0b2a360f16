package app.behavior.util;

import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.ScrollingView;

public class ViewUtils {
    /**
     * True for a view that scrolls its own content (list, scroll view, web view, nested-scrolling
     * child): NestedScrollUtils asks such a view itself and does not go down into its children.
     */
    public static boolean isExcluded(View view) {
        return view instanceof AbsListView || view instanceof ScrollView || view instanceof WebView
                || view instanceof ScrollingView || view instanceof NestedScrollingChild;
    }
}
