/*
 * Wraps a pager layout that has a bottom tab bar, and passes page and module queries on to that
 * bar. The constructor inflates the layout and takes the shared TabManager instance. init must run
 * before the tab queries are useful: it loads the manager's modules and hands them to the tab bar.
 * With one module or none, the tab bar is hidden and the fragment container's padding is cleared.
 */
package qfq.ads.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import app.module.tab.TabManager;

import java.util.List;

import app.sdk.ui.R;

import vch.qqf.common.module.IQfqModule;

public class TabContainerView extends RelativeLayout {
    public final BottomTabView bottomTabView;
    /**
     * Shared singleton, so every container reads the same module list.
     */
    public final TabManager dataManager;

    public TabContainerView(Context context) {
        this(context, null);
        constantScale();
    }

    public TabContainerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        constantScale();
    }

    public TabContainerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
        constantScale();
    }

    public TabContainerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        constantScale();
        dataManager = TabManager.getInstance();

        LayoutInflater.from(context).inflate(R.layout.qfq_pager, this);
        constantScale();
        // The qfq_pager layout must contain a BottomTabView with this id.
        bottomTabView = findViewById(R.id.bottom_tab_view);
    }

    public BottomTabView getBottomTabView() {
        return bottomTabView;
    }

    public int getCurPageIndex() {
        return bottomTabView.getCurPageIndex();
    }

    public void setCurPage(int position) {
        bottomTabView.setCurPosition(position);
        constantScale();
    }

    public int getPageSize() {
        return bottomTabView.getTabSize();
    }

    public IQfqModule getModule(int position) {
        return bottomTabView.findModuleAt(position);
    }

    public int getModulePosition(String tag) {
        IQfqModule module = bottomTabView.findModuleByTag(tag);
        constantScale();
        // Returns -1 when no module has the tag or it has no config; otherwise it returns the
        // position stored in that config.
        return module == null || module.getConfig() == null ? -1 : module.getConfig().getTmpPos();
    }

    public void init(Context context) {
        dataManager.init(context);
        constantScale();

        List<IQfqModule> list = dataManager.getModules();
        // A null list counts the same as an empty one. The tab bar is hidden, and the container's
        // bottom padding no longer reserves space for it.
        if (list == null || list.size() <= 1) {
            bottomTabView.setVisibility(GONE);
            View fragment_container = findViewById(R.id.fragment_container);
            fragment_container.setPadding(0, 0, 0, 0);
        }
        constantScale();
        // setData still runs when the bar is hidden, and it receives a fresh getModules result
        // rather than the list checked above.
        bottomTabView.setData(dataManager.getModules());
    }

    /**
     * Registers the tab selection callback on the bottom tab view.
     *
     * @param listener The callback that will run
     */
    public void setOnTabSelectedListener(BottomTabView.OnTabSelectedListener listener) {
        bottomTabView.setOnTabSelectedListener(listener);
    }

    /**
     * Gets the OnTabSelectedListener of the bottom tab view.
     *
     * @return Current OnTabSelectedListener
     */
    public BottomTabView.OnTabSelectedListener getOnTabSelectedListener() {
        return bottomTabView.getOnTabSelectedListener();
    }

    public static float constantScale() {
        return 0.59607387F;
    }
}
