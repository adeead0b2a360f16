package app.crypto.util;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.util.DeviceUtils;
import com.vivo.unionsdk.utils.MiitHelper;

import app.dialog2.PermissionUtil;
import app.log.Logger;

/**
 * Device ids of the union SDK. The OAID/VAID/AAID come from MiitHelper asynchronously; its
 * listeners (DefaultIdListener, DelegatingIdListener) store them here through updateIds.
 */
public class DeviceIdUtils {
    public static MiitHelper.b_2 ids;

    /**
     * Starts fetching the ids, which are stored when MiitHelper reports them.
     */
    public static void getDeviceValidIds(Context context) {
        new MiitHelper(new DefaultIdListener()).getDeviceIds(context);
    }

    /**
     * The ids known so far (null before MiitHelper reported any); asks for them when none are known.
     */
    public static MiitHelper.b_2 fetchIds(Context context) {
        if (ids == null) {
            getDeviceValidIds(context);
        }
        return ids;
    }

    /**
     * Calls the listener with the ids: at once when they are known, otherwise when MiitHelper
     * reports them.
     */
    public static void register(Context context, MiitHelper.a_2 listener) {
        MiitHelper.b_2 known = ids;
        if (known != null) {
            listener.a(known);
            return;
        }
        new MiitHelper(new DelegatingIdListener(listener)).getDeviceIds(context);
    }

    public static void updateIds(MiitHelper.b_2 newIds) {
        if (newIds != null) {
            ids = newIds;
        }
    }

    public static String fetchDeviceId() {
        return DeviceUtils.getUniqueDeviceId();
    }

    /**
     * The IMEI, or "" without READ_PHONE_STATE or where the system refuses it (Android 10+).
     */
    @SuppressWarnings({"deprecation", "MissingPermission"})
    public static String fetchImei(Context context) {
        if (!PermissionUtil.isGranted(context, Manifest.permission.READ_PHONE_STATE)) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            Logger.warn("DeviceIdUtils", "fetchImei: " + e);
            return "";
        }
    }
}
