package app.game;

import android.content.DialogInterface;

import app.union.sdk.api.ExitCallback;

public class ExitCancelListener implements DialogInterface.OnClickListener {
    public final ExitCallback callback;

    public ExitCancelListener(ExitCallback callback) {
        this.callback = callback;
    }

    /**
     * Closes the dialog, then calls onExitCancel; nothing is released or reported.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        callback.onExitCancel();
    }
}
