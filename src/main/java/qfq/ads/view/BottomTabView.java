/*
 * Builds one equal-width text tab per module and keeps the selected index; selecting asks that
 * module to show itself, recolours every tab, then tells the listener. Tab child i and modules
 * entry i share an index, which setCurPosition relies on when it colours child i for module i.
 * Selection works only after setData, because setCurPosition ignores any index outside the current
 * module list.
 */
package qfq.ads.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.module.tab.TabManager;
import vch.qqf.common.module.IQfqModule;

/**
 * 底部标签栏：每个模块一个标签，点击后显示该模块的页面并通知监听者。
 */
public class BottomTabView extends LinearLayout {
    private static final int COLOR_SELECTED = Color.parseColor("#FF5722");
    private static final int COLOR_NORMAL = Color.parseColor("#757575");

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    private final List<IQfqModule> modules = new ArrayList<>();
    /**
     * -1 means nothing is selected yet.
     */
    private int curPosition = -1;
    private OnTabSelectedListener onTabSelectedListener;

    public BottomTabView(Context context) {
        this(context, null);
    }

    public BottomTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
    }

    /** 每个模块一个标签；页面先全部隐藏地加入，再显示当前选中的那个 */
    public void setData(List<IQfqModule> list) {
        modules.clear();
        removeAllViews();
        if (list != null) {
            modules.addAll(list);
        }
        for (int i = 0; i < modules.size(); i++) {
            IQfqModule module = modules.get(i);
            // Writes each module's tab index into its config before its tab is built.
            module.getConfig().setTmpPos(i);
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(module.getConfig().getName());
            final int position = i;
            tab.setOnClickListener(v -> setCurPosition(position));
            // Width 0 with weight 1 gives each tab an equal share of the bar.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            module.attachFragment(getContext(), true);
        }
        // Reset so the first selection counts as a change even when the new list selects the same
        // index as before.
        curPosition = -1;
        // Clamped to the last tab: with 3 modules and a stored index of 5 it selects 2; with an
        // empty list min gives -1 and nothing is selected.
        setCurPosition(Math.min(TabManager.getInstance().getCurrentIndex(), modules.size() - 1));
    }

    public void setCurPosition(int position) {
        if (position < 0 || position >= modules.size()) {
            return;
        }
        // Picking the current tab again still calls the module and the listener, just with changed
        // false.
        boolean changed = position != curPosition;
        curPosition = position;
        modules.get(position).onModuleSelected(getContext(), changed, false);
        // Casts each child to TextView, which holds for the tabs setData adds.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
        if (onTabSelectedListener != null) {
            onTabSelectedListener.onTabSelected(position);
        }
    }

    public int getCurPageIndex() {
        return curPosition;
    }

    public int getTabSize() {
        return modules.size();
    }

    public IQfqModule findModuleAt(int position) {
        return position >= 0 && position < modules.size() ? modules.get(position) : null;
    }

    /** 配置名与 tag 相同的模块 */
    public IQfqModule findModuleByTag(String tag) {
        for (IQfqModule module : modules) {
            // Modules without a config are skipped, and a null tag matches nothing.
            if (module.getConfig() != null && tag != null && tag.equals(module.getConfig().getName())) {
                return module;
            }
        }
        return null;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.onTabSelectedListener = listener;
    }

    public OnTabSelectedListener getOnTabSelectedListener() {
        return onTabSelectedListener;
    }
}
