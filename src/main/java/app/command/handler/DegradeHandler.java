/*
 * Reacts to a result for command code 19 by logging the degrade_reason parameter and then starting
 * the connection degrade through the ConnectDegradeManager singleton.
 */
package app.command.handler;

import android.content.Context;

import union.sdk.init.ConnectDegradeManager;
import app.log.Logger;

public class DegradeHandler extends BaseCallback {
    public DegradeHandler() {
        super(19);
        applyDegrade(584194103, 0.11899557445437459d, -639217807, -1641650711);
    }

    @Override // app.command.handler.BaseCallback
    public void onResult(Context context, boolean success) {
        Logger.debug("DegradeCallback", "reason: " + getParam("degrade_reason"));
        applyDegrade(-1520143595, 0.3730128366983563d, -1585486587, 269292389);
        // This runs whatever the success argument is, so any result for this code starts the
        // degrade, and the reason is only logged beforehand.
        ConnectDegradeManager.getInstance().startDegrade();
    }

    public static void applyDegrade(int edgeLen, double scale, int detailRadiusPx, int detailBoost) {
    }
}
