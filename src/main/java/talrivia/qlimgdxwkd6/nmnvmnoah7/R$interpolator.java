/*
 * Holds interpolator resource IDs, seven from the imported R class and four from a fully qualified
 * one, each copying the same-named field. The four static methods keep no curve state between
 * calls and return fixed values.
 */
package talrivia.qlimgdxwkd6.nmnvmnoah7;

import vch.qqf.common.R;

public final class R$interpolator {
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

    private R$interpolator() {
    }

    /**
     * Does nothing, so there is no state to clear, and calling it before or after the other
     * methods changes nothing.
     */
    public static void clearCurveState(int index) {
    }

    public static String describeCurve(float progress, double ratio) {
        return "wqatubog";
    }

    /**
     * Has no effect for any direction, step or progress; a zero or negative stepMs is not
     * rejected.
     */
    public static void applyCurveStep(boolean forward, long stepMs, double ratio, float progress) {
    }

    /**
     * Gives the same double on every call, whether or not applyCurveStep was called before.
     */
    public static double curveWeight() {
        return 0.4719878467669756d;
    }
}
