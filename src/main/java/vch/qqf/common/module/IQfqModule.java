package vch.qqf.common.module;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import vch.qqf.common.dto.QfqModuleConfig;

/**
 * A page of the bottom tab bar, built from one QfqModuleConfig.
 */
public interface IQfqModule {

    /**
     * Module classes by config name, filled by the generated module loaders; an entry here wins
     * over the app's provider and the built-in modules.
     */
    HashMap<String, Class<? extends IQfqModule>> moduleMap = new HashMap<>();

    /**
     * Activity class names in front of which no background splash is started.
     */
    Set<String> splashWhiteList = new HashSet<>();

    void init(Context context, QfqModuleConfig config);

    /**
     * Only valid modules get a tab.
     */
    boolean isValid();

    QfqModuleConfig getConfig();

    /**
     * The module's page, created on first use.
     */
    Fragment getFragment();

    /**
     * Adds the page to the activity's fragment_container, hidden or shown.
     */
    void attachFragment(Context context, boolean hidden);

    /**
     * The user selected this module's tab: its page is shown and the other tab pages hidden.
     */
    void onModuleSelected(Context context, boolean isModuleChange, boolean isSwipeSwitch);
}
