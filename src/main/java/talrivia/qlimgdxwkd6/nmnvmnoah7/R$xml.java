/*
 * Collects XML resource ids from several R classes into one class, so code in this package can
 * reference them all by one name. Most entries come from a single source class, but some are
 * copied from the R classes of other packages. The three helpers return literal values and ignore
 * their arguments, and the private constructor blocks instantiation.
 */
package talrivia.qlimgdxwkd6.nmnvmnoah7;

public final class R$xml {
    public static final int anythink_bk_gdt_file_path = com.gzaideshen.ttxyx.vivo.R.xml.anythink_bk_gdt_file_path;
    public static final int anythink_bk_tt_file_path = com.gzaideshen.ttxyx.vivo.R.xml.anythink_bk_tt_file_path;
    /**
     * This field and several below draw from other packages' R classes instead of the one used for
     * most entries. Each field name must still exist in its own source class.
     */
    public static final int anythink_file_paths = com.anythink.sdk.china.R.xml.anythink_file_paths;
    public static final int bd_file_paths = com.baidu.mobads.proxy.R.xml.bd_file_paths;
    public static final int csj_file_paths = com.gzaideshen.ttxyx.vivo.R.xml.csj_file_paths;
    public static final int gdt_file_path = com.qq.e.R.xml.gdt_file_path;
    /**
     * gdt_file_path and gdt_file_paths are distinct fields, copied from two different R classes
     * and differing only by the trailing s.
     */
    public static final int gdt_file_paths = com.gzaideshen.ttxyx.vivo.R.xml.gdt_file_paths;
    public static final int ksad_file_paths = com.kwad.sdk.R.xml.ksad_file_paths;
    public static final int network_security_config = com.gzaideshen.ttxyx.vivo.R.xml.network_security_config;
    public static final int qfq_file_paths = com.gzaideshen.ttxyx.vivo.R.xml.qfq_file_paths;
    public static final int sdk_file_paths = com.gzaideshen.ttxyx.vivo.R.xml.sdk_file_paths;
    public static final int sigmob_provider_paths = com.sigmob.sdk.R.xml.sigmob_provider_paths;
    public static final int standalone_badge = com.gzaideshen.ttxyx.vivo.R.xml.standalone_badge;
    public static final int standalone_badge_gravity_bottom_end = com.gzaideshen.ttxyx.vivo.R.xml.standalone_badge_gravity_bottom_end;
    public static final int standalone_badge_gravity_bottom_start = com.gzaideshen.ttxyx.vivo.R.xml.standalone_badge_gravity_bottom_start;
    public static final int standalone_badge_gravity_top_start = com.gzaideshen.ttxyx.vivo.R.xml.standalone_badge_gravity_top_start;
    public static final int standalone_badge_offset = com.gzaideshen.ttxyx.vivo.R.xml.standalone_badge_offset;
    public static final int util_code_provider_paths = vch.qqf.common.R.xml.util_code_provider_paths;
    /**
     * Returns the same long literal for any arguments, including a null str.
     */
    public static long constantValue(boolean z, boolean z2, int i, String str) {
        return 6355671942492228173L;
    }

    public static String labelFor(boolean z, String str, int i) {
        return "ropafjl";
    }

    public static double ratioFor(String str) {
        return 0.9958482580441521d;
    }

    private R$xml() {
    }
}
