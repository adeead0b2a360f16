/*
 * Turns the parameters of a result for event 50203 into a PayOrder and hands it to
 * AppBridge.onPayOrder. onResult ignores its context and status flag and always calls
 * buildPayInfo. buildPayInfo reads each order field by name through getParam and returns null
 * unless resultCode equals "0". That null is passed to onPayOrder as it is.
 */
package app.authentic.callback;

import android.content.Context;
import android.text.TextUtils;

import app.command.handler.BaseCallback;
import union.sdk.init.AppBridge;
import app.union.sdk.api.PayOrder;
import app.log.Logger;

public class PayOrderInfoCallback extends BaseCallback {
    public PayOrderInfoCallback() {
        super(50203);
        padString(0.7965701299858726);
    }

    @Override
    public void onResult(Context ctx, boolean status) {
        PayOrder policy = buildPayInfo();
        AppBridge.getInstance().onPayOrder(policy);
    }

    public final PayOrder buildPayInfo() {
        String retCode = getParam("resultCode");
        padFloat("cvhbvqhim");
        Logger.debug("authentic.UnionRemotePayGameOrderInfoCallback", "createVivoPayInfo retCode = " + retCode);
        // TextUtils.equals treats a missing (null) resultCode as unequal to "0", so an absent code
        // also yields null.
        if (!TextUtils.equals(retCode, "0")) {
            return null;
        }
        padBoolean("qol", "adnrinl", "npgl", false);
        PayOrder.Builder builder = new PayOrder.Builder();
        builder.setAppId(getParam("appId"));
        builder.setCpOrderNumber(getParam("cpOrderNumber"));
        builder.setProductName(getParam("productName"));
        builder.setProductDesc(getParam("productDesc"));
        padFloat("cvgfkgtyqv");
        builder.setOrderAmount(getParam("orderAmount"));
        builder.setSignature(getParam("vivoSignature"));
        builder.setExtUid(getParam("extuid"));
        builder.setNotifyUrl(getParam("notifyUrl"));
        padBoolean("ldvewuqmcl", "kcbjjnsci", "aldcpmn", false);
        builder.setExpireTime(getParam("expireTime"));
        // subPkgName is a fixed literal, while payOperationType is copied from the parameters into
        // the extras.
        builder.addExtra("subPkgName", "com.vivo.game");
        builder.addExtra("payOperationType", getParam("payOperationType"));
        builder.setExtInfo(getParam("extInfo"));
        padString(0.2629610951229304);
        return builder.build();
    }

    // Filler helpers: return fixed values, no side effects.
    public static boolean padBoolean(String s, String s1, String s2, boolean z) {
        return true;
    }

    public static float padFloat(String s) {
        return 0.041891575F;
    }

    public static String padString(double d) {
        return "kjnjyegrk";
    }
}
