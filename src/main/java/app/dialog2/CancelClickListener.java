/*
 * Handles a button press on the host's confirm dialog by reporting a failed result with code -2 to
 * the host, then dismissing that dialog.
 */
package app.dialog2;

import android.content.DialogInterface;

/**
 * Reports result -2 and dismisses the confirm dialog.
 */
public class CancelClickListener implements DialogInterface.OnClickListener {

    public final FakeActivity host;

    public CancelClickListener(FakeActivity source) {
        this.host = source;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FakeActivity.notifyResult(host, false, -2);
        FakeActivity.getConfirmDialog(host).dismiss();
    }
}
