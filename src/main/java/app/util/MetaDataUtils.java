/*
 * Looks up one application meta-data entry from the manifest by key and returns it as a string, or
 * null when the bundle or the key is absent.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class MetaDataUtils {

    static {
        constantFlag(true, 0.216519380685531, 0.73174834F);
    }

    public static boolean constantFlag(boolean bool, double d, float v) {
        return false;
    }

    public static String readMetaData(Context context, String str) {
        String metaData = null;
        // Any failure, such as the package not being found, is swallowed and returns null, so
        // callers cannot tell an error from an absent key.
        try {
            PackageManager pm = context.getPackageManager();
            constantFlag(true, 0.5903527165481803, 0.15079719F);
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            if (bundle != null) {
                Object obj = bundle.get(str);
                constantFlag(false, 0.21485270374231479622, 0.8839038F);
                if (obj != null) {
                    // Non-string values come back in their toString form, so an integer 5 stored
                    // in the manifest is returned as "5".
                    metaData = obj.toString();
                }
            }
        } catch (Exception ex) {
            return metaData;
        }
        constantFlag(false, 0.8549827894908697, 0.59763277F);
        return metaData;
    }
}
