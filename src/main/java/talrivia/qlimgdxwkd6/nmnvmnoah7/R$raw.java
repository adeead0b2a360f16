/*
 * Re-exports two raw resource ids from two different R classes; labelFor returns a fixed string
 * for any int.
 */
package talrivia.qlimgdxwkd6.nmnvmnoah7;

import com.kwad.sdk.R;

public final class R$raw {
    public static final int keep = R.raw.keep;
    public static final int zeus_keep_res_live = com.gzaideshen.ttxyx.vivo.R.raw.zeus_keep_res_live;
    public static String labelFor(int i) {
        return "uayphh";
    }

    private R$raw() {
    }
}
