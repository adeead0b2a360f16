/*
 * Click handler that dismisses the dialog SettingsDialog.getDialog returns for the owning
 * SettingsDialog; the clicked dialog and button arguments are ignored.
 */
package app.permission.dialog;

import android.content.DialogInterface;

/**
 * @Description: 取消按钮点击事件监听
 */
public class CancelDialogListener implements DialogInterface.OnClickListener {

    public final SettingsDialog dialog;

    public CancelDialogListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 取消弹窗
        SettingsDialog.getDialog(this.dialog).dismiss();
    }
}
