package app.dialog2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import app.permission.PermissionHelper;
import app.storage.StorageDirs;

/**
 * Runtime-permission checks for the SDK pages. defaultTag is the storage permission that the
 * permission page asks for.
 */
public class PermissionUtil {
    public static String defaultTag = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    public static boolean isGranted(Context context, String permission) {
        return StorageDirs.checkPermissionGranted(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns 1 when the permission is already granted, -1 when the request went out (the answer
     * arrives in onRequestPermissionsResult with reqCode), and 0 when it could not be asked.
     */
    public static int checkPermission(int reqCode, Activity activity, String permission) {
        if (activity == null || permission == null) {
            return 0;
        }
        if (isGranted(activity, permission)) {
            return 1;
        }
        PermissionHelper.requestPermissions(activity, new String[]{permission}, reqCode);
        return -1;
    }
}
