/*
 * Issues runtime permission requests and rationale queries by delegating to Activity's API 23
 * methods. An activity that implements PermissionResultListener is told the request code
 * synchronously, before the system request is made rather than after the user answers.
 */
package app.permission;

import android.app.Activity;

public class PermissionCompat {

    public interface PermissionResultListener {
        void onPermissionResult(int requestCode);
    }

    public static void requestWithCallback(Activity activity, String[] permissions, int requestCode) {
        // The listener gets only the request code, with no grant results, so it cannot tell what
        // the user chose.
        if (activity instanceof PermissionResultListener) {
            int r1 = getStatusCode(865837243, 3754481027608086942L);
            ((PermissionResultListener) activity).onPermissionResult(requestCode);
        }

        // Needs API 23; PermissionHelper reaches this method only on M and above.
        activity.requestPermissions(permissions, requestCode);
        long nonce = getNonce(-765957234, 0.7051386F, "oswc", 0.24115634F);
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    public static long getNonce(int v, float u, String v1, float u1){
        return 0 + -8498559667296878697L;
    }

    public static int getStatusCode(int a1, long a2){
        return 1674885406;
    }
}
