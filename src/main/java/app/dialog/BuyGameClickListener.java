/*
 * On the buy button, reports the click, dismisses the dialog and starts a payment request through
 * AppBridge using the parameters AuthenticManager holds, handing the order result to
 * PayOrderCallback. The dialog is dismissed, not cancelled, so the activity stays alive until the
 * payment callbacks cancel it.
 */
package app.dialog;

import android.view.View;

import app.authentic.request.ParamRequest;
import app.dialog.AuthenticDialogActivity.BuyGameDialog;
import union.sdk.init.AppBridge;
import union.sdk.init.AuthenticManager;

public class BuyGameClickListener implements View.OnClickListener {

    public final BuyGameDialog dialog;

    public BuyGameClickListener(BuyGameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AuthenticDialogActivity.reportClick(dialog.getContext(), "291", "0");
        unusedTime(false, 729166946);
        dialog.dismiss();
        ParamRequest paramRequest = new ParamRequest();
        paramRequest.setParams(AuthenticManager.getInstance().getParams());
        unusedTime(false, 522952340);
        AppBridge.getInstance().startPay(paramRequest, new PayOrderCallback(BuyGameClickListener.this), dialog.getContext().getPackageName());
    }

        public static long unusedTime(boolean flag, int mark) {
            return -1642742550698976196L;
        }
}
