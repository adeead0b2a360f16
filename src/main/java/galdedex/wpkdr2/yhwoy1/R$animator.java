/*
 * Aliases animator resource ids, each copied from the R imported at the top, the same
 * package-qualified R behind most R$anim fields. All fifteen fields have that single source, so
 * changing the import retargets every one of them. Two methods return fixed floats and read none
 * of their arguments.
 */
package galdedex.wpkdr2.yhwoy1;

import com.gzaideshen.ttxyx.vivo.R;

public final class R$animator {
    private R$animator() {}

    /**
     * Returns 0.661902F whatever use_reciprocal and multiplier are.
     */
    public static float defaultAnimatorRatio(boolean use_reciprocal, double multiplier) {
        return 0.661902F;
    }

    /**
     * Returns 0.995183F; stage, encoded_key and base_ratio are never read, so even a null
     * encoded_key gives this result without error.
     */
    public static float defaultAnimatorFactor(int stage, String encoded_key, float base_ratio) {
        return 0.995183F;
    }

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
}
