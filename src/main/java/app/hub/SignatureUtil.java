/*
 * Reads the app's first signing certificate, hashes it, and either returns the hex digest or
 * compares it with an expected value. verifySignature ends the process through killApp when the
 * MD5 comparison fails.
 */
package app.hub;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.security.MessageDigest;

public class SignatureUtil {

    /**
     * Returns lowercase hex, or an empty string if the digest cannot be created.
     */
    public static String md5Hex(byte[] sig) {
        StringBuilder sb = new StringBuilder();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(sig);
            byte[] digested = md.digest();
            for (byte b : digested) {
                int v = b & 0xFF;
                // Pads single-digit values: byte 0x0A gives v = 10, hex "a", appended as "0a".
                if (Integer.toHexString(v).length() == 1) {
                    sb.append("0").append(Integer.toHexString(v));
                } else {
                    sb.append(Integer.toHexString(v));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Finishes and removes every task of the app, then kills its own process, with System.exit
     * following in case the process is still running.
     */
    public static void killApp(Context context) {
        ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.AppTask task : am.getAppTasks()) {
            task.finishAndRemoveTask();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    // Ends the app when the signing certificate's MD5 does not match the expected value.
    public static void verifySignature(Context context, String expected) {
        try {
            // An empty expected value disables the check.
            if (TextUtils.isEmpty(expected)) {
                return;
            }
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            // With no signatures nothing is compared; otherwise only the first one is used.
            if (signatures != null && signatures.length > 0) {
                String signDigest = md5Hex(signatures[0].toByteArray());
                // Colons are removed and case is ignored, so "AB:0C" matches a digest "ab0c".
                if (!signDigest.equalsIgnoreCase(expected.replace(":", ""))) {
                    killApp(context);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lowercase hex digest (algorithm such as "MD5" or "SHA1") of the app's first signing
     * certificate; "" when it cannot be read.
     */
    public static String getSignatureHash(Context context, String algorithm) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance(algorithm).digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x pads each byte to two digits, giving the same form as md5Hex.
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
