/*
 * Pass-throughs to Context's external cache and files directories, used by StorageDirs on API 8
 * through 18; both can return null when external storage is unavailable.
 */
package app.storage;

import android.content.Context;

import java.io.File;

public class CacheDirs {

    public static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }

    public static File getExternalFilesDir(Context context, final String type) {
        return context.getExternalFilesDir(type);
    }
}
