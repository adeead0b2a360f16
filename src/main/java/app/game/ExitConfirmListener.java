/*
 * Handles the confirm button of the exit dialog. It closes the dialog, tells the game, releases
 * the payment manager, then reports event "109" with the milliseconds elapsed since
 * GameSdkCallback.init. It reads context and startTime from that callback, so init must have run
 * first.
 */
package app.game;

import android.content.Context;
import android.content.DialogInterface;

import app.pay.PayManager;
import app.sdk.report.EventReporter;
import app.union.sdk.api.ExitCallback;

import java.util.HashMap;

public class ExitConfirmListener implements DialogInterface.OnClickListener {
    public final GameSdkCallback gameSdkCallback;
    public final ExitCallback callback;

    public ExitConfirmListener(GameSdkCallback gameSdkCallback, ExitCallback callback) {
        this.gameSdkCallback = gameSdkCallback;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // The game hears of the exit only after the dialog is gone.
        callback.onExitConfirm();
        PayManager.getInstance().release();
        // If init never set startTime it stays 0, and the value becomes the current epoch time.
        long endtime = System.currentTimeMillis() - gameSdkCallback.startTime;
        HashMap<String, String> params = new HashMap<>();
        params.put("startTime", String.valueOf(System.currentTimeMillis()));
        params.put("key", "109");
        params.put("value", String.valueOf(endtime));
        Context context = gameSdkCallback.context;
        EventReporter.addCommonParams(params, context, 1, context.getPackageName(), null);
        EventReporter.send(params);
    }
}
