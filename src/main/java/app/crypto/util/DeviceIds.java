/*
 * Provides device identifiers and caches IMEI, device ID and secondary ID in public static fields,
 * so each is fetched again only while its cached value is empty. loadDeviceIds fetches a fresh
 * MiitHelper.b_2 set on every call and copies its vaid, oaid and aaid into SettingsCache.
 */
package app.crypto.util;

import app.log.Logger;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.unionsdk.utils.MiitHelper;

import union.config.SettingsCache;

public class DeviceIds {

    public static String imei = "";

    public static String deviceId = "";

    public static String secondaryId = "";

    /**
     * Returns null if fetching throws or returns null, since the getter call then throws and is
     * caught. A failure while storing the values still returns the fetched ids.
     */
    public static MiitHelper.b_2 loadDeviceIds(Context context) {
        MiitHelper.b_2 ids = null;
        try {
            ids = DeviceIdUtils.fetchIds(context);

            SettingsCache mSettingsCache = new SettingsCache(context);
            mSettingsCache.putValue("vaid", ids.getVaid());
            mSettingsCache.putValue("oaid", ids.getOaid());
            mSettingsCache.putValue("aaid", ids.getAaid());
        } catch (Exception e) {
            Logger.error("Device", "getDeviceAvalidIds Exception : " + e.toString());
        }
        return ids;
    }


    /**
     * 获取设备ID
     */
    public static String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceIdUtils.fetchDeviceId();
        }
        return deviceId;
    }

    /**
     * 获取Secondary id
     */
    public static String getSecondaryId() {
        if (TextUtils.isEmpty(secondaryId)) {
            secondaryId = AppUtils.fetchSecondaryId();
        }
        return secondaryId;
    }

    public static String getImei(Context context) {
        if (TextUtils.isEmpty(imei)) {
            Logger.info("Device", "getImei, try to get imei..");
            imei = DeviceIdUtils.fetchImei(context);
        }

        // Below Android Q an empty IMEI becomes the fixed constant. From Q on, that constant is
        // returned as an empty string, while the field keeps it.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if(TextUtils.isEmpty(imei)) {
                imei = "123456789012345";
            }
        } else if ("123456789012345".equals(imei)) {
            return "";
        }
        return imei;
    }

}
