/*
 * Message callback of type 30003. It builds a payment result from the order number, transaction
 * number and amount, and sends it with the raw resultCode string to AppBridge's
 * handlePayResultCode.
 */
package app.command.handler;

import android.content.Context;

import union.sdk.init.AppBridge;
import app.union.sdk.api.PayResult;

public class ResultPayCallback extends BaseCallback {

    public ResultPayCallback() {
        super(30003);
        getTag(-1399956654, "qtko");
    }

    @Override
    public void onResult(Context context, boolean fromRemoteServer) {
        PayResult.PayResultBuilder builder = new PayResult.PayResultBuilder(getParam("cpOrderNumber"),
                getParam("transNo"),
                getParam("orderAmount"));
        AppBridge bridge = AppBridge.getInstance();
        PayResult result = builder.build();
        String string = getParam("resultCode");
        getTag(329081050, "kfjfftyno");
        // resultCode is passed unparsed and is null when absent. The push flag is true only when
        // pushBySdk equals "1".
        bridge.handlePayResultCode(result, string, "1".equals(getParam("pushBySdk")));
    }

    public static String getTag(int code, String seed) {
        return "ukkfj";
    }

}
