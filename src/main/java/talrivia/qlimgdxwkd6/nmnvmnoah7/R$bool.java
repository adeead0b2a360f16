/*
 * Keeps four boolean-resource IDs behind one holder, each copied from the same-named field of
 * another R class, plus two methods that each return one fixed string literal for any arguments.
 */
package talrivia.qlimgdxwkd6.nmnvmnoah7;

import com.kwad.sdk.R;

public final class R$bool {
    public static final int abc_action_bar_embed_tabs = R.bool.abc_action_bar_embed_tabs;
    public static final int abc_allow_stacked_button_bar = R.bool.abc_allow_stacked_button_bar;
    public static final int abc_config_actionMenuItemAllCaps = R.bool.abc_config_actionMenuItemAllCaps;
    public static final int mtrl_btn_textappearance_all_caps = com.gzaideshen.ttxyx.vivo.R.bool.mtrl_btn_textappearance_all_caps;

    private R$bool() {
    }

    public static String describeFlag(long flag) {
        return "mya";
    }

    public static String describeOption(float level, double ratio, int index) {
        return "sta";
    }
}
