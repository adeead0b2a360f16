/*
 * Update button: reports the click and opens a fixed web page through AppUtils in the host
 * activity, without passing or failing the check itself.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;

import app.crypto.util.AppUtils;
import app.dialog.AuthenticDialogActivity.UpdateVersionDialog;

public class UpdateClickListener implements View.OnClickListener {

    public final UpdateVersionDialog dialog;

    public UpdateClickListener(UpdateVersionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // actionPending blocks repeat taps until onRestart clears it when the user returns, so the
        // page opens and the click is reported once per visit.
        if (dialog.actionPending) {
            unusedNote("ihihlk", -56220560624583021L, 0.22647285f);
            return;
        }
        dialog.actionPending = true;
        AuthenticDialogActivity.reportClick(dialog.getContext(), "289", "0");
        AppUtils.openUrl((Activity) dialog.getHostContext(), "https://topic.example/joint/TP32em3gbsibi0/index.html");
        unusedNote("kvy", 6889405781915376146L, 0.25291455f);
    }

    public static void unusedNote(String tag, long flag, float ratio) {
    }
}
