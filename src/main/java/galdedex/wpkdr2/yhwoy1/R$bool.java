/*
 * Aliases four boolean resource ids, three from the imported R and
 * mtrl_btn_textappearance_all_caps from the package-qualified one. Each field holds the id, not
 * the boolean, which still has to be read through the resources.
 */
package galdedex.wpkdr2.yhwoy1;

import com.kwad.sdk.R;

public final class R$bool {
    private R$bool() {}

    public static void resetBoolValues(String encoded_key, long codepoint, float multiplier, int repeat_count) {
    }

    public static final int abc_action_bar_embed_tabs = R.bool.abc_action_bar_embed_tabs;
    public static final int abc_allow_stacked_button_bar = R.bool.abc_allow_stacked_button_bar;
    public static final int abc_config_actionMenuItemAllCaps = R.bool.abc_config_actionMenuItemAllCaps;
    public static final int mtrl_btn_textappearance_all_caps = com.gzaideshen.ttxyx.vivo.R.bool.mtrl_btn_textappearance_all_caps;
}
