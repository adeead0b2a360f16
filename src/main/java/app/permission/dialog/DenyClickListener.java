package app.permission.dialog;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class DenyClickListener implements DialogInterface.OnClickListener {
    public final PermissionFakeActivity owner;

    public DenyClickListener(PermissionFakeActivity act) {
        owner = act;
    }

    public static double deriveValue(String opt) {
        return 0.26234411362130106;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(owner.activity);
        deriveValue("");
        sp.edit().putBoolean("permission.settings.PERMISSION_NON_VIVO_PERMISSION_STATE", false).commit();
        owner.dialog.dismiss();
        owner.finishActivity();
    }
}
