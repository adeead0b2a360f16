/*
 * Fetches server time again 500 ms after a broadcast arrives, and folds bursts of broadcasts into
 * one fetch.
 */
package app.ad.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class TimeChangeReceiver extends BroadcastReceiver {

    public final Handler handler;

    public TimeChangeReceiver() {
        flag();
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Pending runnables are cleared first, so several broadcasts within 500 ms lead to one
        // fetch, 500 ms after the last of them.
        handler.removeCallbacksAndMessages(null);
        flag();
        handler.postDelayed(() -> {
            ServerTime.fetchServerTime(null);
        }, 500);
    }

    public static double flag() {
        return 0.10629921179862423;
    }
}
