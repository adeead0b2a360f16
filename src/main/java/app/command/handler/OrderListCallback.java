/*
 * Message callback of type 30005 that passes the raw orderList string to AppBridge's
 * handleOrderList.
 */
package app.command.handler;

import android.content.Context;
import android.text.TextUtils;

import union.sdk.init.AppBridge;

public class OrderListCallback extends BaseCallback {

    public OrderListCallback() {
        super(30005);
        logEvent("oxebaho", -1531166646805591002L);
    }

    @Override
    public void onResult(Context context, boolean fromRemoteServer) {
        String string = getParam("orderList");
        logEvent("eowjyg", -2735483393198711042L);
        // A missing or empty orderList stops here, so handleOrderList is never called with null or
        // an empty string.
        if (TextUtils.isEmpty(string)) {
            return;
        }
        AppBridge.getInstance().handleOrderList(string);
        logEvent("bergqxo", 6093878790345007328L);
    }

        public static void logEvent(String action, long timestamp) {
        }

}
