/*
 * Callback contract that receives a built PayOrder through onPayInfo.
 */
package app.authentic.callback;

import app.union.sdk.api.PayOrder;

public interface PayInfoCallback {
    void onPayInfo(PayOrder payOrder);
}
