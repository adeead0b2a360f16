/*
 * Aliases interpolator resource ids. The six btn_* ids and fast_out_slow_in come from the imported
 * R, which also supplies R$anim's btn_* animations, and the four mtrl_* ids come from the
 * package-qualified R. The helper methods read no argument and no field; each returns a fixed
 * value or nothing.
 */
package galdedex.wpkdr2.yhwoy1;

import vch.qqf.common.R;

public final class R$interpolator {
    private R$interpolator() {}

    /**
     * Returns the same literal for every input, whatever codepoint, code_unit and repeat_count
     * are.
     */
    public static String defaultInterpolatorLabel(long codepoint, int code_unit, int repeat_count) {
        return "vxvx";
    }

    /**
     * Returns 0.2937876473202159 for any encoded_key, including null.
     */
    public static double defaultInterpolatorDelay(String encoded_key) {
        return 0.2937876473202159;
    }

    /**
     * Returns true for every combination of arguments, so a caller that branches on it always
     * takes the enabled path.
     */
    public static boolean isInterpolatorEnabled(long codepoint, String encoded_key, long count, double multiplier) {
        return true;
    }

    /**
     * Like isInterpolatorEnabled, it is always true; no argument changes the result.
     */
    public static boolean isInterpolatorActive(boolean use_reciprocal, int epoch, String encoded_key, double multiplier) {
        return true;
    }

    public static void applyInterpolatorNames(String primary, String secondary) {
    }

    public static final int btn_checkbox_checked_mtrl_animation_interpolator_0 = R.interpolator.btn_checkbox_checked_mtrl_animation_interpolator_0;
    public static final int btn_checkbox_checked_mtrl_animation_interpolator_1 = R.interpolator.btn_checkbox_checked_mtrl_animation_interpolator_1;
    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = R.interpolator.btn_checkbox_unchecked_mtrl_animation_interpolator_0;
    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = R.interpolator.btn_checkbox_unchecked_mtrl_animation_interpolator_1;
    public static final int btn_radio_to_off_mtrl_animation_interpolator_0 = R.interpolator.btn_radio_to_off_mtrl_animation_interpolator_0;
    public static final int btn_radio_to_on_mtrl_animation_interpolator_0 = R.interpolator.btn_radio_to_on_mtrl_animation_interpolator_0;
    public static final int fast_out_slow_in = R.interpolator.fast_out_slow_in;
    public static final int mtrl_fast_out_linear_in = com.gzaideshen.ttxyx.vivo.R.interpolator.mtrl_fast_out_linear_in;
    public static final int mtrl_fast_out_slow_in = com.gzaideshen.ttxyx.vivo.R.interpolator.mtrl_fast_out_slow_in;
    public static final int mtrl_linear = com.gzaideshen.ttxyx.vivo.R.interpolator.mtrl_linear;
    public static final int mtrl_linear_out_slow_in = com.gzaideshen.ttxyx.vivo.R.interpolator.mtrl_linear_out_slow_in;
}
