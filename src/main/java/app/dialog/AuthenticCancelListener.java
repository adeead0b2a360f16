/*
 * Ends the hosting AuthenticDialogActivity whenever its dialog is cancelled, whether by back
 * press, a cancel button or a cancel() call from the payment callbacks.
 */
package app.dialog;

import android.content.DialogInterface;

/**
 * 弹窗取消时回调
 */

public class AuthenticCancelListener implements DialogInterface.OnCancelListener {

    public final AuthenticDialogActivity dialog;

    public AuthenticCancelListener(AuthenticDialogActivity dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialog.finishActivity();
        unusedKey(5298199637948626593L);
    }

    public static String unusedKey(long token) {
        return "vmw";
    }
}
