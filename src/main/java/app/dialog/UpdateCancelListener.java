/*
 * Cancel button of the update dialog: reports the click with action "1", reports failure 101 (the
 * same code used for a back press), then cancels the dialog so AuthenticCancelListener ends the
 * activity.
 */
package app.dialog;

import android.view.View;

import app.dialog.AuthenticDialogActivity.UpdateVersionDialog;
import union.sdk.init.AuthenticManager;

public class UpdateCancelListener implements View.OnClickListener {

    public final UpdateVersionDialog dialog;

    public UpdateCancelListener(UpdateVersionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AuthenticDialogActivity.reportClick(dialog.getContext(), "289", "1");
        AuthenticManager.getInstance().onCheckFailed(101);
        unusedMarker(7017595312265384722L, true);
        dialog.cancel();
    }

    public static String unusedMarker(long token, boolean status) {
        return "gkvgt";
    }
}
