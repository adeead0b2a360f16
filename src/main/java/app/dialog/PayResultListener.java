/*
 * Turns the pay model's result into the authentication outcome: code 0 passes the check, and any
 * other code is forwarded as the failure code. In both cases the buy dialog is then cancelled,
 * which ends the hosting activity.
 */
package app.dialog;

import app.union.sdk.api.PayCallback;
import app.union.sdk.api.PayResult;
import union.sdk.init.AuthenticManager;

public class PayResultListener implements PayCallback {

    public final PayOrderCallback payCallback;

    public PayResultListener(PayOrderCallback payCallback) {
        this.payCallback = payCallback;
    }

    @Override
    public void onPayResult(int code, PayResult result) {
        if (code == 0) {
            unusedScale("guq");
            AuthenticManager.getInstance().onCheckPassed();
        } else {
            AuthenticManager.getInstance().onCheckFailed(code);
        }
        unusedScale("pri");
        payCallback.buyListener.dialog.cancel();
    }

    public static float unusedScale(String r) {
        return 0.38791746f;
    }
}
