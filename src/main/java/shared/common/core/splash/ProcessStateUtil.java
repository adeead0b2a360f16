package shared.common.core.splash;

import android.content.Context;

/**
 * Tells the main screen whether its process started anew (the earlier one was killed or never
 * ran): true for the first ask in a process, false after.
 */
public final class ProcessStateUtil {
    private static boolean asked;

    public static synchronized boolean isKilled(Context context) {
        boolean fresh = !asked;
        asked = true;
        return fresh;
    }
}
