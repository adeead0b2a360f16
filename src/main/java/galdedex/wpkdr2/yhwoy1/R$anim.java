/*
 * Republishes animation resource ids from several generated R classes under one class in this
 * package, so code here can use a single set of names. Each int field copies the same-named field
 * of its source class. If that source field is a compile-time constant, the copy is one too and
 * gets inlined into callers; otherwise it is read once when this class initialises. The lone
 * method returns a fixed float and uses no field. Because $ is legal in a Java name, R$anim.class
 * is also the binary name a nested anim class inside an R class of this package would get, so the
 * two cannot both exist.
 */
package galdedex.wpkdr2.yhwoy1;

import com.kwad.sdk.R;

public final class R$anim {
    /**
     * Private, so no instance can be made outside the class; together with final, the static
     * members are the only way in.
     */
    private R$anim() {}

    /**
     * Returns 0.9338562F on every call and reads neither argument, so (true, 2.0) and (false, 0.0)
     * give the same result; no field of the class is involved either.
     */
    public static float defaultAnimScale(boolean use_reciprocal, double multiplier) {
        return 0.9338562F;
    }

    /**
     * An unqualified R resolves to the import at the top, so these twelve abc_* ids come from it,
     * while every later source is written with its full package name; changing the import
     * retargets exactly these twelve, and compilation fails if the new R lacks any of them.
     */
    public static final int abc_fade_in = R.anim.abc_fade_in;
    public static final int abc_fade_out = R.anim.abc_fade_out;
    public static final int abc_grow_fade_in_from_bottom = R.anim.abc_grow_fade_in_from_bottom;
    public static final int abc_popup_enter = R.anim.abc_popup_enter;
    public static final int abc_popup_exit = R.anim.abc_popup_exit;
    public static final int abc_shrink_fade_out_from_bottom = R.anim.abc_shrink_fade_out_from_bottom;
    public static final int abc_slide_in_bottom = R.anim.abc_slide_in_bottom;
    public static final int abc_slide_in_top = R.anim.abc_slide_in_top;
    public static final int abc_slide_out_bottom = R.anim.abc_slide_out_bottom;
    public static final int abc_slide_out_top = R.anim.abc_slide_out_top;
    public static final int abc_tooltip_enter = R.anim.abc_tooltip_enter;
    public static final int abc_tooltip_exit = R.anim.abc_tooltip_exit;
    /**
     * These three ids come from a separate library's R; the class compiles only while that library
     * is on the build path.
     */
    public static final int anythink_reward_activity_close = com.anythink.sdk.core.R.anim.anythink_reward_activity_close;
    public static final int anythink_reward_activity_open = com.anythink.sdk.core.R.anim.anythink_reward_activity_open;
    public static final int anythink_reward_activity_stay = com.anythink.sdk.core.R.anim.anythink_reward_activity_stay;
    /**
     * The btn_checkbox_* and btn_radio_* ids use the same R that R$interpolator imports for its
     * btn_* interpolators, so those animations and interpolators are drawn from one source.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = vch.qqf.common.R.anim.btn_checkbox_to_checked_box_inner_merged_animation;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = vch.qqf.common.R.anim.btn_checkbox_to_checked_box_outer_merged_animation;
    public static final int btn_checkbox_to_checked_icon_null_animation = vch.qqf.common.R.anim.btn_checkbox_to_checked_icon_null_animation;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = vch.qqf.common.R.anim.btn_checkbox_to_unchecked_box_inner_merged_animation;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = vch.qqf.common.R.anim.btn_checkbox_to_unchecked_check_path_merged_animation;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = vch.qqf.common.R.anim.btn_checkbox_to_unchecked_icon_null_animation;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = vch.qqf.common.R.anim.btn_radio_to_off_mtrl_dot_group_animation;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = vch.qqf.common.R.anim.btn_radio_to_off_mtrl_ring_outer_animation;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = vch.qqf.common.R.anim.btn_radio_to_off_mtrl_ring_outer_path_animation;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = vch.qqf.common.R.anim.btn_radio_to_on_mtrl_dot_group_animation;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = vch.qqf.common.R.anim.btn_radio_to_on_mtrl_ring_outer_animation;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = vch.qqf.common.R.anim.btn_radio_to_on_mtrl_ring_outer_path_animation;
    /**
     * From here most ids read the package-qualified R that R$animator imports; fields are ordered
     * by name rather than by source, so each line's source has to be read off the line itself.
     */
    public static final int bullet_bottom_dialog_enter = com.gzaideshen.ttxyx.vivo.R.anim.bullet_bottom_dialog_enter;
    public static final int bullet_bottom_dialog_exit = com.gzaideshen.ttxyx.vivo.R.anim.bullet_bottom_dialog_exit;
    public static final int cj_pay_activity_add_in_animation = com.gzaideshen.ttxyx.vivo.R.anim.cj_pay_activity_add_in_animation;
    public static final int cj_pay_activity_fade_in_animation = com.gzaideshen.ttxyx.vivo.R.anim.cj_pay_activity_fade_in_animation;
    public static final int cj_pay_activity_fade_out_animation = com.gzaideshen.ttxyx.vivo.R.anim.cj_pay_activity_fade_out_animation;
    public static final int cj_pay_activity_remove_out_animation = com.gzaideshen.ttxyx.vivo.R.anim.cj_pay_activity_remove_out_animation;
    public static final int cj_pay_expo_easeout_interpolator = com.gzaideshen.ttxyx.vivo.R.anim.cj_pay_expo_easeout_interpolator;
    public static final int cj_pay_fragment_down_out_animation = com.gzaideshen.ttxyx.vivo.R.anim.cj_pay_fragment_down_out_animation;
    public static final int cj_pay_fragment_up_in_animation = com.gzaideshen.ttxyx.vivo.R.anim.cj_pay_fragment_up_in_animation;
    public static final int cj_pay_quadratic_easein_interpolator = com.gzaideshen.ttxyx.vivo.R.anim.cj_pay_quadratic_easein_interpolator;
    public static final int cj_pay_slide_in_from_bottom_with_bezier = com.gzaideshen.ttxyx.vivo.R.anim.cj_pay_slide_in_from_bottom_with_bezier;
    public static final int cj_pay_slide_out_to_bottom_with_bezier = com.gzaideshen.ttxyx.vivo.R.anim.cj_pay_slide_out_to_bottom_with_bezier;
    public static final int cj_pay_slide_right_in = com.gzaideshen.ttxyx.vivo.R.anim.cj_pay_slide_right_in;
    public static final int design_bottom_sheet_slide_in = com.gzaideshen.ttxyx.vivo.R.anim.design_bottom_sheet_slide_in;
    public static final int design_bottom_sheet_slide_out = com.gzaideshen.ttxyx.vivo.R.anim.design_bottom_sheet_slide_out;
    public static final int design_snackbar_in = com.gzaideshen.ttxyx.vivo.R.anim.design_snackbar_in;
    public static final int design_snackbar_out = com.gzaideshen.ttxyx.vivo.R.anim.design_snackbar_out;
    public static final int ec_alpha_in = com.gzaideshen.ttxyx.vivo.R.anim.ec_alpha_in;
    public static final int ec_alpha_out = com.gzaideshen.ttxyx.vivo.R.anim.ec_alpha_out;
    public static final int ec_base_enter = com.gzaideshen.ttxyx.vivo.R.anim.ec_base_enter;
    public static final int ec_base_exit = com.gzaideshen.ttxyx.vivo.R.anim.ec_base_exit;
    public static final int ec_bottom_in = com.gzaideshen.ttxyx.vivo.R.anim.ec_bottom_in;
    public static final int ec_bottom_out = com.gzaideshen.ttxyx.vivo.R.anim.ec_bottom_out;
    public static final int ec_commerce_activity_in = com.gzaideshen.ttxyx.vivo.R.anim.ec_commerce_activity_in;
    public static final int ec_commerce_activity_out = com.gzaideshen.ttxyx.vivo.R.anim.ec_commerce_activity_out;
    public static final int ec_commerce_pre_out = com.gzaideshen.ttxyx.vivo.R.anim.ec_commerce_pre_out;
    public static final int ec_pop_bottom_in = com.gzaideshen.ttxyx.vivo.R.anim.ec_pop_bottom_in;
    public static final int ec_pop_bottom_out = com.gzaideshen.ttxyx.vivo.R.anim.ec_pop_bottom_out;
    public static final int ec_pop_slide_in = com.gzaideshen.ttxyx.vivo.R.anim.ec_pop_slide_in;
    public static final int ec_pop_slide_out = com.gzaideshen.ttxyx.vivo.R.anim.ec_pop_slide_out;
    public static final int ec_slide_in = com.gzaideshen.ttxyx.vivo.R.anim.ec_slide_in;
    public static final int ec_slide_out = com.gzaideshen.ttxyx.vivo.R.anim.ec_slide_out;
    public static final int ec_zoom_in = com.gzaideshen.ttxyx.vivo.R.anim.ec_zoom_in;
    public static final int ec_zoom_out = com.gzaideshen.ttxyx.vivo.R.anim.ec_zoom_out;
    public static final int fragment_close_enter = com.gzaideshen.ttxyx.vivo.R.anim.fragment_close_enter;
    public static final int fragment_close_exit = com.gzaideshen.ttxyx.vivo.R.anim.fragment_close_exit;
    public static final int fragment_fade_enter = com.gzaideshen.ttxyx.vivo.R.anim.fragment_fade_enter;
    public static final int fragment_fade_exit = com.gzaideshen.ttxyx.vivo.R.anim.fragment_fade_exit;
    /**
     * Unlike its fragment_* neighbours, this one id reads the AndroidX fragment library's R, so
     * pointing the other fragment_* fields at a different source leaves this one where it is.
     */
    public static final int fragment_fast_out_extra_slow_in = androidx.fragment.R.anim.fragment_fast_out_extra_slow_in;
    public static final int fragment_open_enter = com.gzaideshen.ttxyx.vivo.R.anim.fragment_open_enter;
    public static final int fragment_open_exit = com.gzaideshen.ttxyx.vivo.R.anim.fragment_open_exit;
    public static final int mtrl_bottom_sheet_slide_in = com.gzaideshen.ttxyx.vivo.R.anim.mtrl_bottom_sheet_slide_in;
    public static final int mtrl_bottom_sheet_slide_out = com.gzaideshen.ttxyx.vivo.R.anim.mtrl_bottom_sheet_slide_out;
    public static final int mtrl_card_lowers_interpolator = com.gzaideshen.ttxyx.vivo.R.anim.mtrl_card_lowers_interpolator;
    /**
     * The qfq_* ids, like the ec_* and ttlive_* ones, share the package-qualified R; a missing
     * entry there stops the whole class from compiling rather than failing at run time.
     */
    public static final int qfq_360_anim_rotate = com.gzaideshen.ttxyx.vivo.R.anim.qfq_360_anim_rotate;
    public static final int qfq_alpha_in = com.gzaideshen.ttxyx.vivo.R.anim.qfq_alpha_in;
    public static final int qfq_alpha_out = com.gzaideshen.ttxyx.vivo.R.anim.qfq_alpha_out;
    public static final int qfq_bottom_anim_exit = com.gzaideshen.ttxyx.vivo.R.anim.qfq_bottom_anim_exit;
    public static final int qfq_breathe_anim = com.gzaideshen.ttxyx.vivo.R.anim.qfq_breathe_anim;
    public static final int qfq_right_anim_enter = com.gzaideshen.ttxyx.vivo.R.anim.qfq_right_anim_enter;
    public static final int shopping_popup_fade_in = com.gzaideshen.ttxyx.vivo.R.anim.shopping_popup_fade_in;
    public static final int shopping_popup_fade_out = com.gzaideshen.ttxyx.vivo.R.anim.shopping_popup_fade_out;
    /**
     * Two dialog slide ids from yet another library's R; an id read through this alias and one
     * read through the source field are equal ints.
     */
    public static final int sig_dialog_slide_in_bottom = com.sigmob.sdk.R.anim.sig_dialog_slide_in_bottom;
    public static final int sig_dialog_slide_out_bottom = com.sigmob.sdk.R.anim.sig_dialog_slide_out_bottom;
    /**
     * slide_right_in and slide_up come from a different R than ttlive_slide_* or
     * cj_pay_slide_right_in, so ids with similar names in this class are separate resources, and
     * their values need not match.
     */
    public static final int slide_right_in = com.qq.e.R.anim.slide_right_in;
    public static final int slide_up = com.qq.e.R.anim.slide_up;
    /**
     * The ttlive_* group, through the last field, goes back to the package-qualified R used above.
     */
    public static final int ttlive_alpha_in = com.gzaideshen.ttxyx.vivo.R.anim.ttlive_alpha_in;
    public static final int ttlive_alpha_out = com.gzaideshen.ttxyx.vivo.R.anim.ttlive_alpha_out;
    public static final int ttlive_dialog_popup_enter = com.gzaideshen.ttxyx.vivo.R.anim.ttlive_dialog_popup_enter;
    public static final int ttlive_dialog_popup_exit = com.gzaideshen.ttxyx.vivo.R.anim.ttlive_dialog_popup_exit;
    public static final int ttlive_popup_enter = com.gzaideshen.ttxyx.vivo.R.anim.ttlive_popup_enter;
    public static final int ttlive_popup_exit = com.gzaideshen.ttxyx.vivo.R.anim.ttlive_popup_exit;
    public static final int ttlive_slide_in_bottom = com.gzaideshen.ttxyx.vivo.R.anim.ttlive_slide_in_bottom;
    public static final int ttlive_slide_in_bottom_fast = com.gzaideshen.ttxyx.vivo.R.anim.ttlive_slide_in_bottom_fast;
    public static final int ttlive_slide_in_bottom_normal = com.gzaideshen.ttxyx.vivo.R.anim.ttlive_slide_in_bottom_normal;
    public static final int ttlive_slide_in_left = com.gzaideshen.ttxyx.vivo.R.anim.ttlive_slide_in_left;
    public static final int ttlive_slide_in_right = com.gzaideshen.ttxyx.vivo.R.anim.ttlive_slide_in_right;
    public static final int ttlive_slide_in_top = com.gzaideshen.ttxyx.vivo.R.anim.ttlive_slide_in_top;
    public static final int ttlive_slide_out_bottom = com.gzaideshen.ttxyx.vivo.R.anim.ttlive_slide_out_bottom;
    public static final int ttlive_slide_out_bottom_fast = com.gzaideshen.ttxyx.vivo.R.anim.ttlive_slide_out_bottom_fast;
    public static final int ttlive_slide_out_bottom_normal = com.gzaideshen.ttxyx.vivo.R.anim.ttlive_slide_out_bottom_normal;
    public static final int ttlive_slide_out_left = com.gzaideshen.ttxyx.vivo.R.anim.ttlive_slide_out_left;
    public static final int ttlive_slide_out_right = com.gzaideshen.ttxyx.vivo.R.anim.ttlive_slide_out_right;
    public static final int ttlive_slide_out_top = com.gzaideshen.ttxyx.vivo.R.anim.ttlive_slide_out_top;
}
