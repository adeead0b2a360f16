package app.authentic.callback;

import union.sdk.core.pay.PayOrder;

/**
 * Receives a pay order built from a response.
 */
public interface PayInfoCallback {
    void onPayInfo(PayOrder payOrder);
}
