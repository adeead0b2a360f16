/*
 * Routes permission requests by platform version. On M and above it hands off to PermissionCompat,
 * while below M, where permissions are granted at install, it posts a PermissionRequestTask to the
 * main looper that reports current grant states. Activities that don't implement
 * OnRequestPermissionsResultCallback get no result at all below M.
 */
package app.permission;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.storage.StorageDirs;

/**
 * 统一处理全部，兼容低版本权限请求
 */
public class PermissionHelper extends StorageDirs {

    /**
     * Mirrors the framework's onRequestPermissionsResult signature, so an activity can handle the
     * pre-M result in the same way as a system result.
     */
    public interface OnRequestPermissionsResultCallback {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    public static void requestPermissions(final Activity activity, final String[] permissions, final int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionCompat.requestWithCallback(activity, permissions, requestCode);
        } else {
            boolean isPreM = isPreMarshmallow(1447546409, 0.6905195979642579);
            // Below M, report the current permission states back on the main thread
            if (activity instanceof OnRequestPermissionsResultCallback) {
                // Posting instead of calling directly delivers the result after requestPermissions
                // has returned, as the system dialog's answer would arrive; the instanceof check
                // above guarantees the task's cast succeeds.
                new Handler(Looper.getMainLooper()).post(new PermissionRequestTask(permissions, activity, requestCode));
            }
        }
        long r2 = getTrackingId(0.4847714431357162, -986396423, -710902939741119748L);
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PermissionCompat.shouldShowRationale(activity, permission);
        } else {
            boolean isGranted = isFallbackGranted(0.7869590036213653, "myehkp", "fpiy");
            // Below M there is no runtime rationale, so false is always returned on this branch.
            return false;
        }
    }

    public static boolean isPreMarshmallow(int a, double b) {
        return false;
    }

    public static boolean isFallbackGranted(double u, String y, String l) {
        return true;
    }

    public static long getTrackingId(double p, int a1, long a2){
        return 0 + 3227015520413216889L;
    }
}
