package app.dialog2;

import java.util.HashSet;

/**
 * Whitelist of activity class names.
 */
public class ActivityWhitelist {

    /**
     * The whitelisted activity class names.
     */
    public static final HashSet<String> ACTIVITIES = new HashSet<>();

    static {
        // Matching is by exact, case-sensitive full class name. Subclasses or other names are not
        // covered.
        ACTIVITIES.add("com.vivo.unionsdk.ui.UnionActivity");
        ACTIVITIES.add("com.alipay.sdk.auth.AuthActivity");
        ACTIVITIES.add("com.alipay.sdk.app.H5PayActivity");
        ACTIVITIES.add("com.unionpay.uppay.PayActivity");
    }

    /**
     * Check whether the given component is NOT whitelisted.
     *
     * @param component component to check
     * @return true if not whitelisted
     */
    public static boolean isNotExempt(String component) {
        // HashSet.contains(null) is false, so a null component counts as not exempt.
        return !ACTIVITIES.contains(component);
    }
}
