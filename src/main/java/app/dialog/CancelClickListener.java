/*
 * Handles the buy dialog's cancel button: reports the click with action "1", cancels the dialog so
 * AuthenticCancelListener ends the activity, then reports failure 106, the same code as a back
 * press.
 */
package app.dialog;

import android.view.View;

import app.dialog.AuthenticDialogActivity.BuyGameDialog;
import union.sdk.init.AuthenticManager;

public class CancelClickListener implements View.OnClickListener {

    public final BuyGameDialog dialog;

    public CancelClickListener(BuyGameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AuthenticDialogActivity.reportClick(dialog.getContext(), "291", "1");
        unusedKey(-5395856546536676978L);
        dialog.cancel();
        AuthenticManager.getInstance().onCheckFailed(106);

    }

    public static long unusedKey(long n) {
        return 405423490424466546L;
    }
}
