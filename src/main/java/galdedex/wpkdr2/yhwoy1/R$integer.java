/*
 * Aliases integer resource ids from three R classes: unqualified names use the import, and the
 * rest spell out their package. The fields hold resource ids, not the durations, counts or alpha
 * values the names suggest, so the numbers themselves still have to be fetched through the
 * resources at run time. One method returns a fixed string regardless of input.
 */
package galdedex.wpkdr2.yhwoy1;

import com.kwad.sdk.R;

public final class R$integer {
    private R$integer() {}

    /**
     * Returns the same literal on every call; none of the four arguments is read, so a null
     * encoded_key is accepted.
     */
    public static String defaultIntegerLabel(long codepoint, int code_unit, String encoded_key, float multiplier) {
        return "gxrnguapxu";
    }

    public static void applyIntegerDefaults(boolean use_reciprocal, double multiplier, int repeat_count) {
    }

    /**
     * abc_config_activityDefaultDur, abc_config_activityShortDur, cancel_button_image_alpha,
     * config_tooltipAnimTime and status_bar_notification_info_maxnum use the import, so changing
     * it moves exactly these five fields.
     */
    public static final int abc_config_activityDefaultDur = R.integer.abc_config_activityDefaultDur;
    public static final int abc_config_activityShortDur = R.integer.abc_config_activityShortDur;
    public static final int app_bar_elevation_anim_duration = com.gzaideshen.ttxyx.vivo.R.integer.app_bar_elevation_anim_duration;
    public static final int bottom_sheet_slide_duration = com.gzaideshen.ttxyx.vivo.R.integer.bottom_sheet_slide_duration;
    public static final int cancel_button_image_alpha = R.integer.cancel_button_image_alpha;
    public static final int config_tooltipAnimTime = R.integer.config_tooltipAnimTime;
    public static final int design_snackbar_text_max_lines = com.gzaideshen.ttxyx.vivo.R.integer.design_snackbar_text_max_lines;
    public static final int design_tab_indicator_anim_duration_ms = com.gzaideshen.ttxyx.vivo.R.integer.design_tab_indicator_anim_duration_ms;
    public static final int hide_password_duration = com.gzaideshen.ttxyx.vivo.R.integer.hide_password_duration;
    /**
     * min_screen_width_bucket is the only id here drawn from a third R, so this class compiles
     * only while that library is on the build path.
     */
    public static final int min_screen_width_bucket = com.qq.e.R.integer.min_screen_width_bucket;
    public static final int mtrl_badge_max_character_count = com.gzaideshen.ttxyx.vivo.R.integer.mtrl_badge_max_character_count;
    public static final int mtrl_btn_anim_delay_ms = com.gzaideshen.ttxyx.vivo.R.integer.mtrl_btn_anim_delay_ms;
    public static final int mtrl_btn_anim_duration_ms = com.gzaideshen.ttxyx.vivo.R.integer.mtrl_btn_anim_duration_ms;
    public static final int mtrl_calendar_header_orientation = com.gzaideshen.ttxyx.vivo.R.integer.mtrl_calendar_header_orientation;
    public static final int mtrl_calendar_selection_text_lines = com.gzaideshen.ttxyx.vivo.R.integer.mtrl_calendar_selection_text_lines;
    public static final int mtrl_calendar_year_selector_span = com.gzaideshen.ttxyx.vivo.R.integer.mtrl_calendar_year_selector_span;
    public static final int mtrl_card_anim_delay_ms = com.gzaideshen.ttxyx.vivo.R.integer.mtrl_card_anim_delay_ms;
    public static final int mtrl_card_anim_duration_ms = com.gzaideshen.ttxyx.vivo.R.integer.mtrl_card_anim_duration_ms;
    public static final int mtrl_chip_anim_duration = com.gzaideshen.ttxyx.vivo.R.integer.mtrl_chip_anim_duration;
    public static final int mtrl_tab_indicator_anim_duration_ms = com.gzaideshen.ttxyx.vivo.R.integer.mtrl_tab_indicator_anim_duration_ms;
    public static final int show_password_duration = com.gzaideshen.ttxyx.vivo.R.integer.show_password_duration;
    public static final int status_bar_notification_info_maxnum = R.integer.status_bar_notification_info_maxnum;
}
