/*
 * Re-exports one plurals resource id from another package's R class, and ignore reads none of its
 * arguments.
 */
package talrivia.qlimgdxwkd6.nmnvmnoah7;

public final class R$plurals {
    public static final int mtrl_badge_content_description = com.gzaideshen.ttxyx.vivo.R.plurals.mtrl_badge_content_description;

    private R$plurals() {
    }

    public static void ignore(String str, double d, int i, boolean z) {
    }
}
