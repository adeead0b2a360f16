/*
 * Mirrors the one util_code_provider_paths XML resource id from vch.qqf.common.R.xml, assigned
 * once at class initialization. It also has two static methods that return fixed longs whatever
 * their input.
 */
package talrivia.qlimgdxwkd6.snbtrc4;

import vch.qqf.common.R;

public final class R$xml {
    public static final int util_code_provider_paths;
    
    static {
        util_code_provider_paths = R.xml.util_code_provider_paths;
    }
    
    private R$xml() {}
    
    // The methods below return fixed values and ignore their arguments.
    public static long constantLongFromText(double amount, String text, float value) {
        // A null text argument is never dereferenced.
        return 7257573650515822386L;
    }
    
    public static long constantLongFromInt(int value) {
        return -2661502494876010357L;
    }
}
