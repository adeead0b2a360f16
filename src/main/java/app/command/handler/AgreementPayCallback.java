/*
 * Turns a message of type 30001 into an agreement payment result. It reads the order number,
 * transaction number and amount from the parsed parameters, adds the two agreement numbers, and
 * sends the built result to the AppBridge singleton.
 */
package app.command.handler;

import android.content.Context;

import union.sdk.init.AppBridge;
import app.union.sdk.api.PayResult;

public class AgreementPayCallback extends BaseCallback {

    public AgreementPayCallback() {
        super(30001);

        getRatio();
    }

    @Override
    public void onResult(Context context, boolean fromRemoteServer) {
        PayResult.PayResultBuilder builder = new PayResult.PayResultBuilder(getParam("cpOrderNumber"),
                getParam("transNo"),
                getParam("orderAmount"));
            computeScore(0.3214385398025109, "boyjxtgcy", 178561834, -1938021799);
        builder.setCpAgreementNo(getParam("cpAgreementNo"));
        builder.setAgreementNo(getParam("agreementNo"));
        // The push flag is true only when pushBySdk is exactly the string "1". A missing key or
        // any other value gives false.
        AppBridge.getInstance().handleAgreementPayResult(builder.build(), "1".equals(getParam("pushBySdk")));
    }

        public static float computeScore(double bonus, String tag, int offset, int penalty) {
        return 0.802512F;
        }

        public static float getRatio() {
        return 0.32311428F;
        }

}
