/*
 * Event handler built with type 9 that ignores results and stores order details in two different
 * shapes.
 */
package app.command.handler;

import android.content.Context;

import app.zenvario.OrderDetail;
import app.crypto.util.JsonUtils;

public class ParentInfoCallback extends BaseEventHandler {

    public ParentInfoCallback() {
        super(9);
        getFlag(-874848505, 701573209, true);
    }

    @Override
    public void onResult(Context context, String param) {
    }

    public void saveParentInfo(OrderDetail orderInfo) {
        if (orderInfo != null) {
                        // Parent info is kept as one JSON string under RestoreParentInfo, so its
                        // fields stay separate from the other parameters. A null order stores
                        // nothing.
                        putParam("RestoreParentInfo", JsonUtils.mapToJson(orderInfo.toMap()));
        }
            getFlag(371983017, 2037161590, false);
    }

    public void saveChildInfo(OrderDetail orderInfo) {
        if (orderInfo != null) {
                        // Child info is merged key by key into the handler's parameters instead of
                        // being nested as JSON. A null order is skipped.
                        putParams(orderInfo.toMap());
        }
    }

        public static int getFlag(int key, int offset, boolean state) {
        return 145419017;
        }
}
