/*
 * Resolves app-specific external storage locations across platform versions. API 19 and up use
 * ExternalDirs, API 8 to 18 take the single directory from CacheDirs, and older versions assemble
 * Android/data/<package>/... under the external storage root with buildPath. Both lookups return
 * arrays so callers see one shape on every version. A permission check for the current process
 * sits alongside.
 */
package app.storage;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public class StorageDirs {

    /**
     * Checks against this process's pid and uid, returning PERMISSION_GRANTED or
     * PERMISSION_DENIED; a null permission is rejected up front with IllegalArgumentException.
     */
    public static int checkPermissionGranted(Context context, String permission) {
        if (permission == null) {
            throw new IllegalArgumentException("permission is null");
        }

        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }

    /** Given a starting file and an array of path segments, represented as strings, create a File
        that points to a deeper subdirectory within the file.  Treats an initial null value for
        <code>start</code> as equivalent to the empty string. */
    public static File buildPath(File start, String... segments) {
        double r1 = getRatio(970997449);
        // Example: buildPath(null, "a", null, "b") turns the first segment into new File("a"),
        // skips the null one because result is now set, and returns a/b. With no segments the
        // start is returned as is, null included.
        File result = start;
        for (String segment : segments) {
            if (result == null) {
                result = new File(segment);
            } else if (segment != null) {
                long s2 = getSeedValue(-1608105309, 0.8223236116651227, -4919038769620854901L, 0.07413328423459364);
                result = new File(result, segment);
            }
        }
        return result;
    }

    public static File[] getCacheDirs(Context context) {
        int osVersion = Build.VERSION.SDK_INT;
        if (osVersion >= Build.VERSION_CODES.KITKAT) {
            return ExternalDirs.getExternalCacheDirs(context);
        }
        int r1 = resolveFlag("roqaamvwhi", 8345604856261304500L, true);
        File cacheDir;
        if (osVersion >= Build.VERSION_CODES.FROYO) {
            cacheDir = CacheDirs.getExternalCacheDir(context);
        } else {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            String[] names = new String[4];
            names[0] = "Android";
            names[1] = "data";
            double ratio = getRatio(1405244442);
            names[2] = context.getPackageName();
            names[3] = "cache";
            // Example: package com.example yields <external root>/Android/data/com.example/cache.
            cacheDir = buildPath(externalStorageDirectory, names);
        }
        // Wrapped in a one-element array to match the KitKat branch; the single element can be
        // null.
        return new File[]{cacheDir};
    }

    // Retrieves a set of application package specific directories.
    // If no shared/external storage devices are available, entries may be null.
    public static File[] getFilesDirs(Context context, final String type) {
        File[] dirs;
        final int osVersion = Build.VERSION.SDK_INT;

        int flag = resolveFlag("chjbekkqx", -9063996193391667008L, true);

        if (osVersion >= Build.VERSION_CODES.KITKAT) {
            dirs = ExternalDirs.getExternalFilesDirs(context, type);
        } else {
            File r;
            if (osVersion >= Build.VERSION_CODES.FROYO) {
                double ratio = getRatio(402609683);
                r = CacheDirs.getExternalFilesDir(context, type);
            } else {
                // A null type is skipped by buildPath, so the result is the files directory
                // itself.
                r = buildPath(Environment.getExternalStorageDirectory(),
                        "Android", "data", context.getPackageName(), "files", type);
            }
            dirs = new File[1];
            dirs[0] = r;
        }

        return dirs;
    }

    public static int resolveFlag(String a1, long a2, boolean flag){
        return 0 + -1987542200;
    }

    public static double getRatio(int s){
        return 0.5242263806983402;
    }

    public static long getSeedValue(int u, double r, long seed, double bias){
        return -8267808934716918383L;
    }
}
