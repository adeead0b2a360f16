package app.crypto.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import app.hub.SignatureUtil;
import app.log.Logger;

/**
 * Process and package helpers of the union SDK code. Members without a Context use the
 * application that blankj's Utils finds for the process.
 */
public class AppUtils {
    /** Version of the union SDK code in this app, as EventReporter also reports it. */
    public static final String SDK_VERSION = "4.7.4.1";
    /** Package of the vendor's game service app. */
    public static final String SERVICE_PACKAGE = "com.vivo.sdkplugin";

    /**
     * "true"/"false" in any case; null, empty or anything else gives the default.
     */
    public static boolean parseBoolean(String value, boolean defaultValue) {
        if (value != null) {
            value = value.trim();
            if ("true".equalsIgnoreCase(value)) {
                return true;
            }
            if ("false".equalsIgnoreCase(value)) {
                return false;
            }
        }
        return defaultValue;
    }

    public static int parseInt(String value, int defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static boolean isVendorDevice() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static String getSdkVersion(Context context) {
        return SDK_VERSION;
    }

    /**
     * Version code of an installed package, or -1 when it is not installed.
     */
    public static int getVersionCode(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /**
     * Whether the vendor's game service app is installed.
     */
    public static boolean isFeatureEnabled() {
        return getVersionCode(Utils.getApp(), SERVICE_PACKAGE) > 0;
    }

    /**
     * A first-party app is one of the vendor's own packages.
     */
    public static boolean isFirstPartyApp() {
        return Utils.getApp().getPackageName().startsWith("com.vivo.");
    }

    public static boolean isConnectable() {
        return NetworkUtils2.isNetworkConnected(Utils.getApp());
    }

    /**
     * The secondary id reported beside the device id is the device model.
     */
    public static String fetchSecondaryId() {
        return Build.MODEL;
    }

    public static void openUrl(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Logger.warn("AppUtils", "openUrl failed: " + e);
        }
    }

    /**
     * Finishes every task of the app and kills its process.
     */
    public static void exitApp() {
        SignatureUtil.killApp(Utils.getApp());
    }
}
