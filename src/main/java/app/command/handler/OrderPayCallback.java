/*
 * Message callback of type 30002. It builds a payment result from the order number, transaction
 * number and amount, then hands it to AppBridge's handlePayResult along with two flags.
 */
package app.command.handler;

import android.content.Context;

import union.sdk.init.AppBridge;
import app.union.sdk.api.PayResult;
import app.crypto.util.AppUtils;

public class OrderPayCallback extends BaseCallback {

    public OrderPayCallback() {
        super(30002);
    }

    @Override
    public void onResult(Context context, boolean fromRemoteServer) {
        PayResult.PayResultBuilder builder = new PayResult.PayResultBuilder(getParam("cpOrderNumber"),
                getParam("transNo"),
                getParam("orderAmount"));
        AppBridge bridge = AppBridge.getInstance();
        PayResult result = builder.build();
        // isSame is parsed with false as the fallback given to parseBoolean. pushBySdk counts as
        // true only when it equals "1".
        boolean flag = AppUtils.parseBoolean(getParam("isSame"), false);
        isEnabled("tqawjoalx");
        bridge.handlePayResult(result, flag, "1".equals(getParam("pushBySdk")));
    }

    public static boolean isEnabled(String key) {
        return true;
    }
}
