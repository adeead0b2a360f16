/*
 * Builds and shows an alert dialog over the host activity as soon as the screen is created.
 * However the dialog closes, its dismiss listener finishes the host. onDismiss closes the dialog
 * from outside without that listener.
 */
package app.permission.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import java.util.HashMap;

/**
 * Asks the player to open the app's settings page to grant a permission that was refused.
 */
public class SettingsDialog extends FakeActivityBase {
    public AlertDialog dialog;

    public SettingsDialog(android.app.Activity activity, HashMap params) {
        super(activity, params);
    }

    public static Dialog getDialog(SettingsDialog settingsDialog) {
        return settingsDialog.dialog;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        dialog = new AlertDialog.Builder(activity)
                .setMessage("存储权限已关闭，请在设置中开启后再试。")
                .setPositiveButton("去设置", new OpenSettingsListener(this))
                .setNegativeButton("取消", new CancelDialogListener(this))
                .create();
        // A stray tap outside the dialog can't close it, and so can't finish the host by accident.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                finishActivity();
            }
        });
        dialog.show();
    }

    @Override
    public void onDismiss() {
        if (dialog != null) {
            // The listener is cleared first so that closing the dialog during the host's onDestroy
            // does not call finishActivity on a host that is already going away.
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
    }

    @Override
    public int getDialogType() {
        return 1;
    }
}
