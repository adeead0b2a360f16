/*
 * Click handler for the owning PermissionFakeActivity. It resets that activity's state and records
 * the click time in the default SharedPreferences when the extras ask for it. Then it dismisses
 * the dialog and finishes the activity.
 */
package app.permission.dialog;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * @Description: 确定按钮点击事件监听
 */
public class ConfirmDialogListener implements DialogInterface.OnClickListener {

    public final PermissionFakeActivity dialog;

    public ConfirmDialogListener(PermissionFakeActivity dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PermissionFakeActivity.resetState(this.dialog);

        // The time is stored only when the extras hold the string "true" under that key; missing
        // extras or any other value skip the write.
        if (this.dialog.extras != null && "true".equals(this.dialog.extras.get("NEED_UPDATE_SP_NON_VIVO"))) {
            // SharedPreferences中存入本次引导弹窗时间
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.dialog.activity);
            // commit() is synchronous, so the value is on disk before dismiss and finishActivity
            // run.
            preferences.edit().putLong("permission.settings.PERMISSION_NON_VIVO_DIALOG_TIME",
                    System.currentTimeMillis()).commit();
        }

        // 取消引导弹窗并关闭fake
        PermissionFakeActivity.getDialog(this.dialog).dismiss();
        this.dialog.finishActivity();

    }
}
