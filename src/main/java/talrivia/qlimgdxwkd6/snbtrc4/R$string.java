/*
 * Re-exposes Android string resource ids under this package. Each public int field is a blank
 * final copied in the static initializer from another generated R class: all come from
 * com.kwad.sdk.R.string except androidx_startup, which comes from vch.qqf.common.R.string. Callers
 * only read the fields, and the values are fixed once the class initializes on first access. The
 * static methods at the end return hard-coded values and never touch the resource fields.
 */
package talrivia.qlimgdxwkd6.snbtrc4;

import com.kwad.sdk.R;

public final class R$string {
    /**
     * Like every field here, this is set in the static block rather than at its declaration. It is
     * therefore not a compile-time constant, so it cannot be a switch case label or an annotation
     * value, and reading it triggers class initialization.
     */
    public static final int search_menu_title;
    
    public static final int abc_action_bar_home_description;
    
    public static final int abc_action_bar_up_description;
    
    public static final int abc_action_menu_overflow_description;
    
    public static final int abc_action_mode_done;
    
    public static final int abc_activity_chooser_view_see_all;
    
    public static final int abc_activitychooserview_choose_application;
    
    public static final int abc_capital_off;
    
    public static final int abc_capital_on;
    
    public static final int abc_menu_alt_shortcut_label;
    
    public static final int abc_menu_ctrl_shortcut_label;
    
    public static final int abc_menu_delete_shortcut_label;
    
    public static final int abc_menu_enter_shortcut_label;
    
    public static final int abc_menu_function_shortcut_label;
    
    public static final int abc_menu_meta_shortcut_label;
    
    public static final int abc_menu_shift_shortcut_label;
    
    public static final int abc_menu_space_shortcut_label;
    
    public static final int abc_menu_sym_shortcut_label;
    
    public static final int abc_prepend_shortcut_label;
    
    public static final int abc_search_hint;
    
    public static final int abc_searchview_description_clear;
    
    public static final int abc_searchview_description_query;
    
    public static final int abc_searchview_description_search;
    
    public static final int abc_searchview_description_submit;
    
    public static final int abc_searchview_description_voice;
    
    public static final int abc_shareactionprovider_share_with;
    
    public static final int abc_shareactionprovider_share_with_application;
    
    public static final int abc_toolbar_collapse_description;
    
    public static final int androidx_startup;
    
    public static final int status_bar_notification_info_overflow;
    
    static {
        // Each line copies the id held by the source R class at the moment this class initializes.
        // A field added above needs a matching assignment here, or compilation fails, because a
        // static blank final must be definitely assigned.
        search_menu_title = R.string.search_menu_title;
        abc_action_bar_home_description = R.string.abc_action_bar_home_description;
        abc_action_bar_up_description = R.string.abc_action_bar_up_description;
        abc_action_menu_overflow_description = R.string.abc_action_menu_overflow_description;
        abc_action_mode_done = R.string.abc_action_mode_done;
        abc_activity_chooser_view_see_all = R.string.abc_activity_chooser_view_see_all;
        abc_activitychooserview_choose_application = R.string.abc_activitychooserview_choose_application;
        abc_capital_off = R.string.abc_capital_off;
        abc_capital_on = R.string.abc_capital_on;
        abc_menu_alt_shortcut_label = R.string.abc_menu_alt_shortcut_label;
        abc_menu_ctrl_shortcut_label = R.string.abc_menu_ctrl_shortcut_label;
        abc_menu_delete_shortcut_label = R.string.abc_menu_delete_shortcut_label;
        abc_menu_enter_shortcut_label = R.string.abc_menu_enter_shortcut_label;
        abc_menu_function_shortcut_label = R.string.abc_menu_function_shortcut_label;
        abc_menu_meta_shortcut_label = R.string.abc_menu_meta_shortcut_label;
        abc_menu_shift_shortcut_label = R.string.abc_menu_shift_shortcut_label;
        abc_menu_space_shortcut_label = R.string.abc_menu_space_shortcut_label;
        abc_menu_sym_shortcut_label = R.string.abc_menu_sym_shortcut_label;
        abc_prepend_shortcut_label = R.string.abc_prepend_shortcut_label;
        abc_search_hint = R.string.abc_search_hint;
        abc_searchview_description_clear = R.string.abc_searchview_description_clear;
        abc_searchview_description_query = R.string.abc_searchview_description_query;
        abc_searchview_description_search = R.string.abc_searchview_description_search;
        abc_searchview_description_submit = R.string.abc_searchview_description_submit;
        abc_searchview_description_voice = R.string.abc_searchview_description_voice;
        abc_shareactionprovider_share_with = R.string.abc_shareactionprovider_share_with;
        abc_shareactionprovider_share_with_application = R.string.abc_shareactionprovider_share_with_application;
        abc_toolbar_collapse_description = R.string.abc_toolbar_collapse_description;
        // This line is fully qualified because the import binds R to com.kwad.sdk.R. It is the
        // only id taken from the vch.qqf.common resources, so editing the import does not change
        // where it comes from.
        androidx_startup = vch.qqf.common.R.string.androidx_startup;
        status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;
    }
    
    /**
     * The private constructor blocks instantiation, since the class holds only static members.
     */
    private R$string() {}
    
    // The methods below return fixed values and ignore their arguments.
    public static float constantFloat() {
        // The same value is returned on every call, and no state is read or written.
        return 0.7149307f;
    }
    
    public static int constantIntFromInt(int value) {
        // The argument has no effect, so any int, including zero or a negative value, yields this
        // result.
        return -524235496;
    }
    
    public static int constantIntFromDoubles(double first, double second, double third) {
        // None of the three doubles is read, so NaN or infinite inputs do not change the result.
        return 943531887;
    }
    
    public static long constantLongFromMixed(long value, boolean firstFlag, int count, boolean secondFlag) {
        return 7554164591185682625L;
    }
    
    public static String constantString(float value, boolean flag, double amount) {
        // The same literal is returned for every input, and the result is never null.
        return "tfkds";
    }
}
