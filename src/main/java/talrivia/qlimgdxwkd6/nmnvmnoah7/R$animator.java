/*
 * Collects property-animator resource IDs from the imported R class behind one holder, with each
 * field copying the same-named source field. The five static methods return fixed values that
 * depend neither on their arguments nor on the fields, so they can be called in any order.
 */
package talrivia.qlimgdxwkd6.nmnvmnoah7;

import com.gzaideshen.ttxyx.vivo.R;

public final class R$animator {
    /**
     * Every entry here reads one R class, so a resource renamed there breaks compilation of this
     * file until the matching line is updated.
     */
    public static final int design_appbar_state_list_animator = R.animator.design_appbar_state_list_animator;
    public static final int design_fab_hide_motion_spec = R.animator.design_fab_hide_motion_spec;
    public static final int design_fab_show_motion_spec = R.animator.design_fab_show_motion_spec;
    public static final int mtrl_btn_state_list_anim = R.animator.mtrl_btn_state_list_anim;
    public static final int mtrl_btn_unelevated_state_list_anim = R.animator.mtrl_btn_unelevated_state_list_anim;
    public static final int mtrl_card_state_list_anim = R.animator.mtrl_card_state_list_anim;
    public static final int mtrl_chip_state_list_anim = R.animator.mtrl_chip_state_list_anim;
    public static final int mtrl_extended_fab_change_size_motion_spec = R.animator.mtrl_extended_fab_change_size_motion_spec;
    public static final int mtrl_extended_fab_hide_motion_spec = R.animator.mtrl_extended_fab_hide_motion_spec;
    public static final int mtrl_extended_fab_show_motion_spec = R.animator.mtrl_extended_fab_show_motion_spec;
    public static final int mtrl_extended_fab_state_list_animator = R.animator.mtrl_extended_fab_state_list_animator;
    public static final int mtrl_fab_hide_motion_spec = R.animator.mtrl_fab_hide_motion_spec;
    public static final int mtrl_fab_show_motion_spec = R.animator.mtrl_fab_show_motion_spec;
    public static final int mtrl_fab_transformation_sheet_collapse_spec = R.animator.mtrl_fab_transformation_sheet_collapse_spec;
    public static final int mtrl_fab_transformation_sheet_expand_spec = R.animator.mtrl_fab_transformation_sheet_expand_spec;

    private R$animator() {
    }

    /**
     * Returns the same string literal for any enabled flag or name, null included.
     */
    public static String selectCurveName(boolean enabled, String name) {
        return "ahxut";
    }

    public static double loadSpeedFactor() {
        return 0.3816797614948677d;
    }

    public static double resolveDuration(boolean enabled) {
        return 0.9094691690014656d;
    }

    public static float labelWeight(String label) {
        return 0.38800567f;
    }

    /**
     * Yields one fixed string literal; start greater than end, a negative weight or a NaN factor
     * is not checked and gives the same result.
     */
    public static String buildTimingLabel(int start, int end, float weight, double factor) {
        return "yjrvtvxfbq";
    }
}
