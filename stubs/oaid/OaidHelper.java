// Stand-in for the OAID helper (the device's anonymous advertising id; a device is not rebuilt): this
// host's id is made once at random and kept in the app's private preferences, as a device keeps it
// until reset. The answer comes on a worker thread.
package oaid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class OaidHelper {

    private static final String PREFS = "oaid_standin";
    private static final String KEY = "oaid";

    private OaidHelper() {
    }

    public static boolean isSupported(Context context) {
        return context != null;
    }

    public static void requestOaid(Context context, OaidCallback callback) {
        Context app = context.getApplicationContext();
        new Thread(() -> {
            String oaid;
            try {
                oaid = read(app);
            } catch (RuntimeException e) {
                callback.onOAIDGetError(e);
                return;
            }
            callback.onOAIDGetComplete(oaid);
        }, "oaid").start();
    }

    private static synchronized String read(Context app) {
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String oaid = prefs.getString(KEY, null);
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY, oaid).commit();
        }
        return oaid;
    }
}
