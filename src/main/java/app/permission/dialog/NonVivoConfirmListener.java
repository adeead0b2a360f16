/*
 * Click handler that, unlike ConfirmDialogListener, does not reset the owner's state. It may
 * record the click time, then dismisses the dialog and finishes the owning PermissionFakeActivity.
 */
package app.permission.dialog;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * @Description: 非vivo机型确定按钮点击事件监听
 */
public class NonVivoConfirmListener implements DialogInterface.OnClickListener {

    public final PermissionFakeActivity dialog;

    public NonVivoConfirmListener(PermissionFakeActivity dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.dialog.extras != null && "true".equals(this.dialog.extras.get("NEED_UPDATE_SP_NON_VIVO"))) {
            // SharedPreferences中存入本次引导弹窗时间
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.dialog.activity);
            // The value is stored as milliseconds since the epoch, under the same key that
            // ConfirmDialogListener writes.
            preferences.edit().putLong("permission.settings.PERMISSION_NON_VIVO_DIALOG_TIME",
                    System.currentTimeMillis()).commit();
        }

        // 取消引导弹窗并关闭fake
        PermissionFakeActivity.getDialog(this.dialog).dismiss();
        this.dialog.finishActivity();
    }
}
