/*
 * Gathers animation resource IDs under one holder class so code in this package can name them in
 * one place. Every field copies the same-named int from a generated R class of another package:
 * the first dozen read the class imported here, and the rest read fully qualified R classes.
 * Values flow one way, from those classes into these constants, and nothing is computed from them.
 * The four static methods share no state with the fields or with each other, so they can be called
 * in any order.
 */
package talrivia.qlimgdxwkd6.nmnvmnoah7;

import com.kwad.sdk.R;

/**
 * The name keeps the dollar sign of a nested class's binary name, so Java source must refer to
 * this class as R$anim; writing R.anim would not reach it.
 */
public final class R$anim {
    /**
     * If the source field is a compile-time constant, javac copies its value into this field and
     * into every caller, so regenerating the source R class without recompiling this file and its
     * callers leaves stale IDs; otherwise the value is read once, when R$anim is first
     * initialized.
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
     * These three read a fully qualified R class instead of the imported one, yet the field name
     * still matches the source field exactly, a rule every entry in this file keeps.
     */
    public static final int anythink_reward_activity_close = com.anythink.sdk.core.R.anim.anythink_reward_activity_close;
    public static final int anythink_reward_activity_open = com.anythink.sdk.core.R.anim.anythink_reward_activity_open;
    public static final int anythink_reward_activity_stay = com.anythink.sdk.core.R.anim.anythink_reward_activity_stay;
    /**
     * The checkbox and radio-button entries come from a separate R class, and each constant
     * resolves only while the same-named source field exists, so a rename there must be mirrored
     * here or this file stops compiling.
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
     * From here most entries read a single fully qualified R class; a resource added there is not
     * reachable through R$anim until a matching line is added here.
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
     * This single entry reads the AndroidX Fragment R class rather than the class its neighbours
     * use, so changing where it comes from means editing this line alone.
     */
    public static final int fragment_fast_out_extra_slow_in = androidx.fragment.R.anim.fragment_fast_out_extra_slow_in;
    public static final int fragment_open_enter = com.gzaideshen.ttxyx.vivo.R.anim.fragment_open_enter;
    public static final int fragment_open_exit = com.gzaideshen.ttxyx.vivo.R.anim.fragment_open_exit;
    public static final int mtrl_bottom_sheet_slide_in = com.gzaideshen.ttxyx.vivo.R.anim.mtrl_bottom_sheet_slide_in;
    public static final int mtrl_bottom_sheet_slide_out = com.gzaideshen.ttxyx.vivo.R.anim.mtrl_bottom_sheet_slide_out;
    public static final int mtrl_card_lowers_interpolator = com.gzaideshen.ttxyx.vivo.R.anim.mtrl_card_lowers_interpolator;
    public static final int qfq_360_anim_rotate = com.gzaideshen.ttxyx.vivo.R.anim.qfq_360_anim_rotate;
    public static final int qfq_alpha_in = com.gzaideshen.ttxyx.vivo.R.anim.qfq_alpha_in;
    public static final int qfq_alpha_out = com.gzaideshen.ttxyx.vivo.R.anim.qfq_alpha_out;
    public static final int qfq_bottom_anim_exit = com.gzaideshen.ttxyx.vivo.R.anim.qfq_bottom_anim_exit;
    public static final int qfq_breathe_anim = com.gzaideshen.ttxyx.vivo.R.anim.qfq_breathe_anim;
    public static final int qfq_right_anim_enter = com.gzaideshen.ttxyx.vivo.R.anim.qfq_right_anim_enter;
    public static final int shopping_popup_fade_in = com.gzaideshen.ttxyx.vivo.R.anim.shopping_popup_fade_in;
    public static final int shopping_popup_fade_out = com.gzaideshen.ttxyx.vivo.R.anim.shopping_popup_fade_out;
    /**
     * Two dialog slide entries, and the two after them, come from further separate R classes; the
     * fields stay in alphabetical order, and a second field with the same name would not compile,
     * so each resource name appears once.
     */
    public static final int sig_dialog_slide_in_bottom = com.sigmob.sdk.R.anim.sig_dialog_slide_in_bottom;
    public static final int sig_dialog_slide_out_bottom = com.sigmob.sdk.R.anim.sig_dialog_slide_out_bottom;
    public static final int slide_right_in = com.qq.e.R.anim.slide_right_in;
    public static final int slide_up = com.qq.e.R.anim.slide_up;
    /**
     * The ttlive group goes back to the common R class; the fast and normal variants are distinct
     * resources with their own IDs, not aliases of the plain slide entries.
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

    /**
     * Private so no instance can be created; every member is static.
     */
    private R$anim() {
    }

    /**
     * Gives 0.08181721f for every combination of arguments, including a null tag or a negative
     * index, and never throws, so callers cannot use it to tell levels apart.
     */
    public static float fadeLevel(float level, String tag, int index) {
        return 0.08181721f;
    }

    /**
     * Returns 0.16126913f whatever index and alpha are, so a NaN or out-of-range alpha passes
     * without error and does not change the result.
     */
    public static float alphaFactor(int index, float alpha) {
        return 0.16126913f;
    }

    /**
     * Returns 0.8290818f for any ratio; the double is never narrowed or checked, so infinite or
     * NaN ratios give the same value.
     */
    public static float scaleRatio(double ratio) {
        return 0.8290818f;
    }

    /**
     * Returns at once without sleeping, scheduling or touching state, so a call with any delayMs
     * or count, negative values included, has no effect and puts no constraint on call order.
     */
    public static void applyDelay(long delayMs, int count) {
    }
}
