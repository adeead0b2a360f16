package union.sdk.client.session;

import android.content.Context;
import android.content.Intent;

import app.crypto.util.AppUtils;

/**
 * Binds the vivo game service for a caller, which hears the outcome through
 * {@link AppConfig#onConfigResult(int)}.
 */
public class ConfigLoader {
    public static final String ACTION_SERVICE = "com.vivo.sdkplugin.action.REMOTE_SERVICE";

    public interface AppConfig {
        void onConfigResult(int code);
    }

    /** A service app that can't be bound answers -1 at once. */
    public static Session load(Context context, AppConfig config) {
        Session session = new Session(config);
        Intent intent = new Intent(ACTION_SERVICE).setPackage(AppUtils.SERVICE_PACKAGE);
        boolean bound;
        try {
            bound = context.getApplicationContext().bindService(intent, session, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            bound = false;
        }
        if (!bound) {
            config.onConfigResult(-1);
        }
        return session;
    }
}
