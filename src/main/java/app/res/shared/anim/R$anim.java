/*
 * Collects animation resource ids from two generated R classes under one class, so callers can
 * reach them without importing either library; each field takes its value when this class is
 * initialised. It also offers a few static helpers that return fixed values and never read their
 * arguments.
 */
package app.res.shared.anim;

import com.kwad.sdk.R;

/** Animation resource ids forwarded from the libraries' generated R classes. */
public final class R$anim {
    /**
     * The first twelve ids come from the imported R class and keep their names unchanged.
     */
    public static final int abc_fade_in = R.anim.abc_fade_in;
    public static final int abc_fade_out = R.anim.abc_fade_out;
    public static final int abc_grow_fade_in_from_bottom =
            R.anim.abc_grow_fade_in_from_bottom;
    public static final int abc_popup_enter = R.anim.abc_popup_enter;
    public static final int abc_popup_exit = R.anim.abc_popup_exit;
    public static final int abc_shrink_fade_out_from_bottom =
            R.anim.abc_shrink_fade_out_from_bottom;
    public static final int abc_slide_in_bottom = R.anim.abc_slide_in_bottom;
    public static final int abc_slide_in_top = R.anim.abc_slide_in_top;
    public static final int abc_slide_out_bottom = R.anim.abc_slide_out_bottom;
    public static final int abc_slide_out_top = R.anim.abc_slide_out_top;
    public static final int abc_tooltip_enter = R.anim.abc_tooltip_enter;
    public static final int abc_tooltip_exit = R.anim.abc_tooltip_exit;
    /**
     * These twelve ids come from the second library's R class, written with its full package
     * because the simple name R already refers to the imported class.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation =
            vch.qqf.common.R.anim.btn_checkbox_to_checked_box_inner_merged_animation;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation =
            vch.qqf.common.R.anim.btn_checkbox_to_checked_box_outer_merged_animation;
    public static final int btn_checkbox_to_checked_icon_null_animation =
            vch.qqf.common.R.anim.btn_checkbox_to_checked_icon_null_animation;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation =
            vch.qqf.common.R.anim.btn_checkbox_to_unchecked_box_inner_merged_animation;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation =
            vch.qqf.common.R.anim.btn_checkbox_to_unchecked_check_path_merged_animation;
    public static final int btn_checkbox_to_unchecked_icon_null_animation =
            vch.qqf.common.R.anim.btn_checkbox_to_unchecked_icon_null_animation;
    public static final int btn_radio_to_off_mtrl_dot_group_animation =
            vch.qqf.common.R.anim.btn_radio_to_off_mtrl_dot_group_animation;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation =
            vch.qqf.common.R.anim.btn_radio_to_off_mtrl_ring_outer_animation;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation =
            vch.qqf.common.R.anim.btn_radio_to_off_mtrl_ring_outer_path_animation;
    public static final int btn_radio_to_on_mtrl_dot_group_animation =
            vch.qqf.common.R.anim.btn_radio_to_on_mtrl_dot_group_animation;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation =
            vch.qqf.common.R.anim.btn_radio_to_on_mtrl_ring_outer_animation;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation =
            vch.qqf.common.R.anim.btn_radio_to_on_mtrl_ring_outer_path_animation;

    /**
     * The private constructor blocks instantiation, so the class serves only as a holder of static
     * members.
     */
    private R$anim() {}

    /**
     * Returns true for every input, including null or an empty string.
     */
    public static boolean isSupported(String q) {
        return true;
    }

    /**
     * Ignores all four arguments and returns the same constant on every call.
     */
    public static float weight(String s, String t, long x, double y) {
        return 0.44303995F;
    }

    /**
     * No arithmetic uses the arguments, so a zero units or base never causes a division error; the
     * result is always this constant.
     */
    public static float ratio(float num, long units, long base) {
        return 0.27104294F;
    }

    /**
     * Returns a fixed constant that differs from the value ratio returns.
     */
    public static float defaultRatio() {
        return 0.5880043F;
    }

    /**
     * Returns the same long for any pair of doubles, including NaN or infinite values.
     */
    public static long seedValue(double left, double right) {
        return 6891856235022532441L;
    }
}
