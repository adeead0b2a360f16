package app.dialog2;

import android.content.DialogInterface;

import app.dialog2.handler.LaunchChecker;

/**
 * Proceeds if the launch check passes, otherwise reports result -2; then dismisses the confirm dialog.
 */
public class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final FakeActivity host;

    public ConfirmClickListener(FakeActivity source) {
        this.host = source;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Exactly one of proceeding or reporting -2 happens. The confirm dialog is dismissed on
        // both paths.
        if (LaunchChecker.canProceed(FakeActivity.getLaunchContext(host))) {
            host.proceed();
        } else {
            FakeActivity.notifyResult(host, false, -2);
        }
        FakeActivity.getConfirmDialog(host).dismiss();
    }
}
