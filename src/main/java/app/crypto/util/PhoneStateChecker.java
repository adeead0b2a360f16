/*
 * Reports whether READ_PHONE_STATE is not granted, by negating PermissionUtil.isGranted for the
 * given context.
 */
package app.crypto.util;

import android.Manifest;
import android.content.Context;

import app.dialog2.PermissionUtil;

/**
 * @Description: 读手机状态权限检查
 */
public final class PhoneStateChecker {
    public static boolean isPhoneStateDenied(Context context) {
        return !PermissionUtil.isGranted(context, Manifest.permission.READ_PHONE_STATE);
    }
}
