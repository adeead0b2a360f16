/*
 * Gathers integer-resource IDs behind one holder, with every field copying the same-named field of
 * one of three R classes. The fields hold resource IDs, not the integers themselves, so the values
 * must still be looked up through Android Resources. The four static methods share no state and
 * give the same outcome on every call.
 */
package talrivia.qlimgdxwkd6.nmnvmnoah7;

import com.kwad.sdk.R;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = R.integer.abc_config_activityDefaultDur;
    public static final int abc_config_activityShortDur = R.integer.abc_config_activityShortDur;
    public static final int app_bar_elevation_anim_duration = com.gzaideshen.ttxyx.vivo.R.integer.app_bar_elevation_anim_duration;
    public static final int bottom_sheet_slide_duration = com.gzaideshen.ttxyx.vivo.R.integer.bottom_sheet_slide_duration;
    /**
     * Entries switch between the imported R class and fully qualified ones from line to line, so
     * check which class a field reads before moving or renaming it.
     */
    public static final int cancel_button_image_alpha = R.integer.cancel_button_image_alpha;
    public static final int config_tooltipAnimTime = R.integer.config_tooltipAnimTime;
    public static final int design_snackbar_text_max_lines = com.gzaideshen.ttxyx.vivo.R.integer.design_snackbar_text_max_lines;
    public static final int design_tab_indicator_anim_duration_ms = com.gzaideshen.ttxyx.vivo.R.integer.design_tab_indicator_anim_duration_ms;
    public static final int hide_password_duration = com.gzaideshen.ttxyx.vivo.R.integer.hide_password_duration;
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

    private R$integer() {
    }

    /**
     * Returns without storing or checking anything, so lower may exceed upper and neither flag
     * changes the outcome of later calls.
     */
    public static void applyLimits(float lower, boolean strict, boolean inclusive, float upper) {
    }

    /**
     * Always false, so callers that branch on it take the not-set path every time.
     */
    public static boolean isDefaultSet() {
        return false;
    }

    /**
     * True for any inputs; for example, min 5 and max 1 still give true, because the bounds are
     * never compared.
     */
    public static boolean isWithinRange(float min, String tag, float max) {
        return true;
    }

    /**
     * True for all four combinations of first and second, unlike a logical and.
     */
    public static boolean isEnabledPair(boolean first, boolean second) {
        return true;
    }
}
