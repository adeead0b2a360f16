/*
 * Gathers drawable resource IDs under one class, where each public static final int field copies
 * the matching ID from com.kwad.sdk.R.drawable or, for the two abc_*_material_anim entries, the
 * btn_checkbox_* and btn_radio_* drawables and utils_toast_bg, from vch.qqf.common.R.drawable.
 * Callers read the fields statically by name, and every field is set from its source R class with
 * no field depending on another. The five static methods share no state with the fields or with
 * each other, and each either returns a fixed value or does nothing whatever arguments it
 * receives.
 */
package talrivia.qlimgdxwkd6.snbtrc4;

import com.kwad.sdk.R;

/**
 * 资源文件类型
 * @className R$drawable
 */
public final class R$drawable {
    /**
     * The private constructor keeps the class from being instantiated, so the fields and methods
     * are reached only through the class name. Nothing inside the class calls this constructor.
     */
    private R$drawable() { }

    /**
     * Neither alternate nor randomStr is read, so any int and any String, null included, give the
     * same result. For example, getLabel(0, null) and getLabel(42, "x") both return the same
     * literal.
     */
    public static String getLabel(int alternate, String randomStr)
    {
        // The return value is one constant string literal, so repeated calls return equal strings.
        // Callers must not expect the result to change with the arguments.
        return "hxr";
    }

    /**
     * The body is empty, so the delay1 value is discarded and no state is stored. A later call to
     * any other method here returns the same value whether or not setDelay ran, or with what
     * number, including zero or negative values.
     */
    public static void setDelay(long delay1)
    {

    }

    /**
     * The txt argument is never examined, so null, an empty string and any other text are all
     * treated alike. A caller that branches on this result always takes the true path.
     */
    public static boolean isValid(String txt)
    {
        // Returning the literal true unconditionally means the method never rejects input and
        // never throws for a null txt, since txt is not dereferenced.
        return true;
    }

    /**
     * The float parameter fv is ignored, so special values such as NaN, positive or negative
     * infinity and negative zero give the same result as ordinary numbers. For example,
     * getFloatCode(1.5f) and getFloatCode(Float.NaN) both return the constant on the next line.
     */
    public static int getFloatCode(float fv)
    {
        // The same negative int literal is returned on every call. Callers that treat the result
        // as a code get one fixed value no matter which float they pass.
        return -70053051;
    }

    /**
     * The body is empty, so startFrom, c, iv and text are all discarded, and nothing is validated,
     * stored or thrown, even for a null text. Calling it before or after the other methods changes
     * none of their results, since no method here keeps state.
     */
    public static void configure(int startFrom, int c, int iv, String text)
    {

    }

 /** R类型 */
    public static final int abc_ab_share_pack_mtrl_alpha = R.drawable.abc_ab_share_pack_mtrl_alpha;
    /** R类型 */
    public static final int abc_action_bar_item_background_material = R.drawable.abc_action_bar_item_background_material;
    /** R类型 */
    public static final int abc_btn_borderless_material = R.drawable.abc_btn_borderless_material;
    /** R类型 */
    public static final int abc_btn_check_material = R.drawable.abc_btn_check_material;
    /** R类型 */
    public static final int abc_btn_check_material_anim = vch.qqf.common.R.drawable.abc_btn_check_material_anim;
    /** R类型 */
    public static final int abc_btn_check_to_on_mtrl_000 = R.drawable.abc_btn_check_to_on_mtrl_000;
    /** R类型 */
    public static final int abc_btn_check_to_on_mtrl_015 = R.drawable.abc_btn_check_to_on_mtrl_015;
    /** R类型 */
    public static final int abc_btn_colored_material = R.drawable.abc_btn_colored_material;
    /** R类型 */
    public static final int abc_btn_default_mtrl_shape = R.drawable.abc_btn_default_mtrl_shape;
    /** R类型 */
    public static final int abc_btn_radio_material = R.drawable.abc_btn_radio_material;
    /** R类型 */
    public static final int abc_btn_radio_material_anim = vch.qqf.common.R.drawable.abc_btn_radio_material_anim;
    /** R类型 */
    public static final int abc_btn_radio_to_on_mtrl_000 = R.drawable.abc_btn_radio_to_on_mtrl_000;
    /** R类型 */
    public static final int abc_btn_radio_to_on_mtrl_015 = R.drawable.abc_btn_radio_to_on_mtrl_015;
    /** R类型 */
    public static final int abc_btn_switch_to_on_mtrl_00001 = R.drawable.abc_btn_switch_to_on_mtrl_00001;
    /** R类型 */
    public static final int abc_btn_switch_to_on_mtrl_00012 = R.drawable.abc_btn_switch_to_on_mtrl_00012;
    /** R类型 */
    public static final int abc_cab_background_internal_bg = R.drawable.abc_cab_background_internal_bg;
    /** R类型 */
    public static final int abc_cab_background_top_material = R.drawable.abc_cab_background_top_material;
    /** R类型 */
    public static final int abc_cab_background_top_mtrl_alpha = R.drawable.abc_cab_background_top_mtrl_alpha;
    /** R类型 */
    public static final int abc_control_background_material = R.drawable.abc_control_background_material;
    /** R类型 */
    public static final int abc_dialog_material_background = R.drawable.abc_dialog_material_background;
    /** R类型 */
    public static final int abc_edit_text_material = R.drawable.abc_edit_text_material;
    /** R类型 */
    public static final int abc_ic_ab_back_material = R.drawable.abc_ic_ab_back_material;
    /** R类型 */
    public static final int abc_ic_arrow_drop_right_black_24dp = R.drawable.abc_ic_arrow_drop_right_black_24dp;
    /** R类型 */
    public static final int abc_ic_clear_material = R.drawable.abc_ic_clear_material;
    /** R类型 */
    public static final int abc_ic_commit_search_api_mtrl_alpha = R.drawable.abc_ic_commit_search_api_mtrl_alpha;
    /** R类型 */
    public static final int abc_ic_go_search_api_material = R.drawable.abc_ic_go_search_api_material;
    /** R类型 */
    public static final int abc_ic_menu_copy_mtrl_am_alpha = R.drawable.abc_ic_menu_copy_mtrl_am_alpha;
    /** R类型 */
    public static final int abc_ic_menu_cut_mtrl_alpha = R.drawable.abc_ic_menu_cut_mtrl_alpha;
    /** R类型 */
    public static final int abc_ic_menu_overflow_material = R.drawable.abc_ic_menu_overflow_material;
    /** R类型 */
    public static final int abc_ic_menu_paste_mtrl_am_alpha = R.drawable.abc_ic_menu_paste_mtrl_am_alpha;
    /** R类型 */
    public static final int abc_ic_menu_selectall_mtrl_alpha = R.drawable.abc_ic_menu_selectall_mtrl_alpha;
    /** R类型 */
    public static final int abc_ic_menu_share_mtrl_alpha = R.drawable.abc_ic_menu_share_mtrl_alpha;
    /** R类型 */
    public static final int abc_ic_search_api_material = R.drawable.abc_ic_search_api_material;
    /** R类型 */
    public static final int abc_ic_star_black_16dp = R.drawable.abc_ic_star_black_16dp;
    /** R类型 */
    public static final int abc_ic_star_black_36dp = R.drawable.abc_ic_star_black_36dp;
    /** R类型 */
    public static final int abc_ic_star_black_48dp = R.drawable.abc_ic_star_black_48dp;
    /** R类型 */
    public static final int abc_ic_star_half_black_16dp = R.drawable.abc_ic_star_half_black_16dp;
    /** R类型 */
    public static final int abc_ic_star_half_black_36dp = R.drawable.abc_ic_star_half_black_36dp;
    /** R类型 */
    public static final int abc_ic_star_half_black_48dp = R.drawable.abc_ic_star_half_black_48dp;
    /** R类型 */
    public static final int abc_ic_voice_search_api_material = R.drawable.abc_ic_voice_search_api_material;
    /** R类型 */
    public static final int abc_item_background_holo_dark = R.drawable.abc_item_background_holo_dark;
    /** R类型 */
    public static final int abc_item_background_holo_light = R.drawable.abc_item_background_holo_light;
    /** R类型 */
    public static final int abc_list_divider_material = R.drawable.abc_list_divider_material;
    /** R类型 */
    public static final int abc_list_divider_mtrl_alpha = R.drawable.abc_list_divider_mtrl_alpha;
    /** R类型 */
    public static final int abc_list_focused_holo = R.drawable.abc_list_focused_holo;
    /** R类型 */
    public static final int abc_list_longpressed_holo = R.drawable.abc_list_longpressed_holo;
    /** R类型 */
    public static final int abc_list_pressed_holo_dark = R.drawable.abc_list_pressed_holo_dark;
    /** R类型 */
    public static final int abc_list_pressed_holo_light = R.drawable.abc_list_pressed_holo_light;
    /** R类型 */
    public static final int abc_list_selector_background_transition_holo_dark = R.drawable.abc_list_selector_background_transition_holo_dark;
    /** R类型 */
    public static final int abc_list_selector_background_transition_holo_light = R.drawable.abc_list_selector_background_transition_holo_light;
    /** R类型 */
    public static final int abc_list_selector_disabled_holo_dark = R.drawable.abc_list_selector_disabled_holo_dark;
    /** R类型 */
    public static final int abc_list_selector_disabled_holo_light = R.drawable.abc_list_selector_disabled_holo_light;
    /** R类型 */
    public static final int abc_list_selector_holo_dark = R.drawable.abc_list_selector_holo_dark;
    /** R类型 */
    public static final int abc_list_selector_holo_light = R.drawable.abc_list_selector_holo_light;
    /** R类型 */
    public static final int abc_menu_hardkey_panel_mtrl_mult = R.drawable.abc_menu_hardkey_panel_mtrl_mult;
    /** R类型 */
    public static final int abc_popup_background_mtrl_mult = R.drawable.abc_popup_background_mtrl_mult;
    /** R类型 */
    public static final int abc_ratingbar_indicator_material = R.drawable.abc_ratingbar_indicator_material;
    /** R类型 */
    public static final int abc_ratingbar_material = R.drawable.abc_ratingbar_material;
    /** R类型 */
    public static final int abc_ratingbar_small_material = R.drawable.abc_ratingbar_small_material;
    /** R类型 */
    public static final int abc_scrubber_control_off_mtrl_alpha = R.drawable.abc_scrubber_control_off_mtrl_alpha;
    /** R类型 */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = R.drawable.abc_scrubber_control_to_pressed_mtrl_000;
    /** R类型 */
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = R.drawable.abc_scrubber_control_to_pressed_mtrl_005;
    /** R类型 */
    public static final int abc_scrubber_primary_mtrl_alpha = R.drawable.abc_scrubber_primary_mtrl_alpha;
    /** R类型 */
    public static final int abc_scrubber_track_mtrl_alpha = R.drawable.abc_scrubber_track_mtrl_alpha;
    /** R类型 */
    public static final int abc_seekbar_thumb_material = R.drawable.abc_seekbar_thumb_material;
    /** R类型 */
    public static final int abc_seekbar_tick_mark_material = R.drawable.abc_seekbar_tick_mark_material;
    /** R类型 */
    public static final int abc_seekbar_track_material = R.drawable.abc_seekbar_track_material;
    /** R类型 */
    public static final int abc_spinner_mtrl_am_alpha = R.drawable.abc_spinner_mtrl_am_alpha;
    /** R类型 */
    public static final int abc_spinner_textfield_background_material = R.drawable.abc_spinner_textfield_background_material;
    /** R类型 */
    public static final int abc_switch_thumb_material = R.drawable.abc_switch_thumb_material;
    /** R类型 */
    public static final int abc_switch_track_mtrl_alpha = R.drawable.abc_switch_track_mtrl_alpha;
    /** R类型 */
    public static final int abc_tab_indicator_material = R.drawable.abc_tab_indicator_material;
    /** R类型 */
    public static final int abc_tab_indicator_mtrl_alpha = R.drawable.abc_tab_indicator_mtrl_alpha;
    /** R类型 */
    public static final int abc_text_cursor_material = R.drawable.abc_text_cursor_material;
    /** R类型 */
    public static final int abc_text_select_handle_left_mtrl_dark = R.drawable.abc_text_select_handle_left_mtrl_dark;
    /** R类型 */
    public static final int abc_text_select_handle_left_mtrl_light = R.drawable.abc_text_select_handle_left_mtrl_light;
    /** R类型 */
    public static final int abc_text_select_handle_middle_mtrl_dark = R.drawable.abc_text_select_handle_middle_mtrl_dark;
    /** R类型 */
    public static final int abc_text_select_handle_middle_mtrl_light = R.drawable.abc_text_select_handle_middle_mtrl_light;
    /** R类型 */
    public static final int abc_text_select_handle_right_mtrl_dark = R.drawable.abc_text_select_handle_right_mtrl_dark;
    /** R类型 */
    public static final int abc_text_select_handle_right_mtrl_light = R.drawable.abc_text_select_handle_right_mtrl_light;
    /** R类型 */
    public static final int abc_textfield_activated_mtrl_alpha = R.drawable.abc_textfield_activated_mtrl_alpha;
    /** R类型 */
    public static final int abc_textfield_default_mtrl_alpha = R.drawable.abc_textfield_default_mtrl_alpha;
    /** R类型 */
    public static final int abc_textfield_search_activated_mtrl_alpha = R.drawable.abc_textfield_search_activated_mtrl_alpha;
    /** R类型 */
    public static final int abc_textfield_search_default_mtrl_alpha = R.drawable.abc_textfield_search_default_mtrl_alpha;
    /** R类型 */
    public static final int abc_textfield_search_material = R.drawable.abc_textfield_search_material;
    /** R类型 */
    public static final int abc_vector_test = R.drawable.abc_vector_test;
    /** R类型 */
    public static final int btn_checkbox_checked_mtrl = vch.qqf.common.R.drawable.btn_checkbox_checked_mtrl;
    /** R类型 */
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = vch.qqf.common.R.drawable.btn_checkbox_checked_to_unchecked_mtrl_animation;
    /** R类型 */
    public static final int btn_checkbox_unchecked_mtrl = vch.qqf.common.R.drawable.btn_checkbox_unchecked_mtrl;
    /** R类型 */
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = vch.qqf.common.R.drawable.btn_checkbox_unchecked_to_checked_mtrl_animation;
    /** R类型 */
    public static final int btn_radio_off_mtrl = vch.qqf.common.R.drawable.btn_radio_off_mtrl;
    /** R类型 */
    public static final int btn_radio_off_to_on_mtrl_animation = vch.qqf.common.R.drawable.btn_radio_off_to_on_mtrl_animation;
    /** R类型 */
    public static final int btn_radio_on_mtrl = vch.qqf.common.R.drawable.btn_radio_on_mtrl;
    /** R类型 */
    public static final int btn_radio_on_to_off_mtrl_animation = vch.qqf.common.R.drawable.btn_radio_on_to_off_mtrl_animation;
    /** R类型 */
    public static final int notification_action_background = R.drawable.notification_action_background;
    /** R类型 */
    public static final int notification_bg = R.drawable.notification_bg;
    /** R类型 */
    public static final int notification_bg_low = R.drawable.notification_bg_low;
    /** R类型 */
    public static final int notification_bg_low_normal = R.drawable.notification_bg_low_normal;
    /** R类型 */
    public static final int notification_bg_low_pressed = R.drawable.notification_bg_low_pressed;
    /** R类型 */
    public static final int notification_bg_normal = R.drawable.notification_bg_normal;
    /** R类型 */
    public static final int notification_bg_normal_pressed = R.drawable.notification_bg_normal_pressed;
    /** R类型 */
    public static final int notification_icon_background = R.drawable.notification_icon_background;
    /** R类型 */
    public static final int notification_template_icon_bg = R.drawable.notification_template_icon_bg;
    /** R类型 */
    public static final int notification_template_icon_low_bg = R.drawable.notification_template_icon_low_bg;
    /** R类型 */
    public static final int notification_tile_bg = R.drawable.notification_tile_bg;
    /** R类型 */
    public static final int notify_panel_notification_icon_bg = R.drawable.notify_panel_notification_icon_bg;
    /** R类型 */
    public static final int tooltip_frame_dark = R.drawable.tooltip_frame_dark;
    /** R类型 */
    public static final int tooltip_frame_light = R.drawable.tooltip_frame_light;
    /** R类型 */
    public static final int utils_toast_bg = vch.qqf.common.R.drawable.utils_toast_bg;
}
