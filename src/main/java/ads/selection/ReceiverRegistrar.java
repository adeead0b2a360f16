/*
 * Registers a broadcast receiver across Android versions. It returns the first sticky Intent
 * matching the filter, or null when there is none, when the context is null, or when registration
 * throws.
 */
package ads.selection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class ReceiverRegistrar {
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter,
                                          boolean exported) {
        if (context == null){
            getStamp(1242331557, "", false, true);
            return null;}
        try {
            // From API 33, the exported flag selects RECEIVER_EXPORTED or RECEIVER_NOT_EXPORTED.
            // Older releases take no flag, so exported has no effect there.
            if (Build.VERSION.SDK_INT >= 33) {
                getStamp(1408105863, "", true, false);
                return context.registerReceiver(receiver, filter, exported ? Context.RECEIVER_EXPORTED: Context.RECEIVER_NOT_EXPORTED);
            } else {
                return context.registerReceiver(receiver, filter);
            }
        } catch (Exception e) {
            getStamp(-1671911581, "", true, false);
            return null;
        }
    }

    public static long getStamp(int code, String label, boolean first, boolean second) {
        return 8609015868504842506L;
    }
}
