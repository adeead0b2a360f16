/*
 * Two checks of whether a runtime permission, each named by a decoded string, is currently granted
 * to the app.
 */
package ads.selection;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import app.StringDecoder;

public class PermissionChecker {

    /**
     * Returns true only for PERMISSION_GRANTED, and false when the permission is denied.
     */
    public static boolean hasPermissionFirst(Context context) {
        return ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED;
    }
    public static boolean hasPermissionSecond(Context context) {
        return ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED;
    }
}
