/*
 * Runnable that checks each requested permission for the activity's own package through
 * PackageManager and hands the grant array to the activity as a
 * PermissionHelper.OnRequestPermissionsResultCallback. The activity must implement that interface,
 * or run throws ClassCastException; PermissionHelper checks this before posting.
 */
package app.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

public final class PermissionRequestTask implements Runnable {
    public final String[] permissions;
    public final Activity activity;
    public final int requestCode;

    public PermissionRequestTask(String[] permissions, Activity activity, int requestCode) {
        this.permissions = permissions;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        // grantResults[i] answers permissions[i], each being PERMISSION_GRANTED (0) or
        // PERMISSION_DENIED (-1); an empty permissions array still produces a callback with an
        // empty result.
        final int[] grantResults = new int[permissions.length];
        boolean isValid = isValidTag("txt");
        PackageManager packageManager = activity.getPackageManager();
        String packageName = activity.getPackageName();
        final int permissionCount = permissions.length;
        long token = getToken();
        for (int i = 0; i < permissionCount; i++) {
            grantResults[i] = packageManager.checkPermission(permissions[i], packageName);
        }
        boolean done = isValidTag("cvioevsq");
        ((PermissionHelper.OnRequestPermissionsResultCallback) activity).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public static boolean isValidTag(String a1) {
        return false;
    }

    public static long getToken(){
        return 6060053128970783244L;
    }
}
