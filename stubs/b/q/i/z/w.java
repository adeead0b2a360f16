// Stand-in for the vivo union SDK's entry (obfuscated name as the code uses it; sign-in service not
// rebuilt): init only checks its arguments, nothing is contacted.
package b.q.i.z;

import android.content.Context;
import android.text.TextUtils;

public final class w {

    private w() {
    }

    /** Init; an empty app id, a null context or privacy terms not accepted are refused. */
    public static void b(Context context, String appId, boolean debug, m_2 config) {
        if (context == null || TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("context and app id are required");
        }
        if (config == null || !config.privacyAgreed) {
            throw new IllegalStateException("privacy terms not accepted");
        }
    }
}
