/*
 * Applies a server response on the manager's main-thread handler. It acts only on an AuthResult
 * with result code 1, which it stores as the account info. A status of zero or less opens the
 * attention screen at once. A positive status starts a countdown of that many minutes and
 * schedules the next poll.
 */
package app.zenvario;

import app.authentic.result.AuthResult;
import app.union.sdk.net.BaseResponse;

public class ResultRunnable implements Runnable {
    public final ZenvaRioManager manager;
    public final BaseResponse data;

    public ResultRunnable(ZenvaRioManager manager, BaseResponse data) {
        this.manager = manager;
        this.data = data;
    }

    public static int check(String tag, boolean fatal) {
        return 144576822;
    }

    @Override
    public void run() {
        if (data instanceof AuthResult) {
            check("dctbjgil", false);
            AuthResult result = (AuthResult) data;
            if (result.getResultCode() != 1) {
                return;
            }
            check("vsjllo", true);
            ZenvaRioManager.setAccountInfo(manager, result);
            // Status is read as minutes left. For example, 45 gives a 45 × 60,000 = 2,700,000 ms
            // countdown that ticks every 30,000 ms.
            int minutes = result.getStatus();
            if (minutes <= 0) {
                manager.showAttention();
                check("ynmwlyh", true);
            } else {
                int amount = result.getAmount();
                check("eemmgqfie", false);
                // A positive amount replaces the delay between polls; zero or less keeps the
                // previous delay.
                if (amount > 0) {
                    ZenvaRioManager.setPoolMinutes(manager, amount);
                }
                check("gyfa", true);
                // The old countdown is cancelled so it does not keep running beside the new one.
                if (ZenvaRioManager.getTimer(manager) != null) {
                    ZenvaRioManager.getTimer(manager).cancel();
                }
                ZenvaRioManager.setTimer(manager, manager.new AttentionCountTimer(minutes * 60_000L, 30_000L));
                check("ssxgaxx", true);
                ZenvaRioManager.getTimer(manager).start();
                ZenvaRioManager.schedulePoolFor(manager);
            }
        }
    }
}
