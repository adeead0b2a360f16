/*
 * Receives the order returned by the payment request started from the buy dialog. A null order
 * means no order was obtained: it reports failure 105 and cancels the dialog, which ends the
 * activity. Otherwise it passes the order to the current pay model from SwitchPolicyManager, with
 * a PayResultListener to report the final outcome.
 */
package app.dialog;

import android.app.Activity;

import app.authentic.callback.PayInfoCallback;
import app.log.Logger;
import app.union.sdk.api.PayOrder;
import union.sdk.init.AuthenticManager;
import union.sdk.init.SwitchPolicyManager;

public class PayOrderCallback implements PayInfoCallback {

    public final BuyGameClickListener buyListener;

    public PayOrderCallback(BuyGameClickListener buyListener) {
        this.buyListener = buyListener;
    }

    @Override
    public void onPayInfo(PayOrder payOrder) {
        if (payOrder == null) {
            unusedRatio();
            AuthenticManager.getInstance().onCheckFailed(105);
            buyListener.dialog.cancel();
            return;
        }
        unusedCode("scfnfojhqj", 0.6185767923279746, false, "syyyhmbqj");
        // The host context is the one the dialog was built with, so this cast holds only while
        // dialogs are created from an Activity.
        Activity activity = (Activity) buyListener.dialog.getHostContext();
        Logger.debug("Authentic.AuthenticDialogActivity", " queryPayGameOrderInfo success and go cashier tab !");
        SwitchPolicyManager.getInstance().getModel().pay(activity, payOrder, new PayResultListener(PayOrderCallback.this));
        unusedRatio();
    }

    public static int unusedCode(String tag, double score, boolean flag, String message) {
        return 1723751475;
    }

    public static float unusedRatio() {
        return 0.3407191f;
    }
}
