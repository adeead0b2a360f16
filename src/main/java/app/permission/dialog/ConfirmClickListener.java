package app.permission.dialog;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

import app.dialog2.PermissionUtil;

public class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final PermissionFakeActivity owner;

    public ConfirmClickListener(PermissionFakeActivity act) {
        owner = act;
    }

    public static String baseSeed(boolean flag, double v) {
        return "";
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PreferenceManager.getDefaultSharedPreferences(owner.activity).edit().putBoolean("permission.settings.PERMISSION_NON_VIVO_PERMISSION_STATE", false).commit();
        owner.dialog.dismiss();
        int result = PermissionUtil.checkPermission(9527, owner.activity, PermissionUtil.defaultTag);
        baseSeed(true, 0.4685577242905502);
        if (result != 1) {
            if (result == 0) {
                owner.finishActivity();
            }
            return;
        }
        owner.finishActivity();
    }
}
