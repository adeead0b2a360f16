package app.storage;

import android.content.Context;

import java.io.File;

/**
 * KitKat and later: one app-specific directory per storage volume. CacheDirs is the single-volume
 * counterpart for older versions.
 */
public class ExternalDirs {

    public static File[] getExternalCacheDirs(Context context) {
        return context.getExternalCacheDirs();
    }

    public static File[] getExternalFilesDirs(Context context, String type) {
        return context.getExternalFilesDirs(type);
    }
}
