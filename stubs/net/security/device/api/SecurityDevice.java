// Stand-in for the device-risk SDK (risk service not rebuilt): init answers 10000 (success) for an
// app key, 10002 without one, on the main thread; the device token is made for this install and app
// key (a random id kept in the app's private preferences) and is null before a successful init.
package net.security.device.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.UUID;

public final class SecurityDevice {

    public static final int CODE_SUCCESS = 10000;
    public static final int CODE_NO_APP_KEY = 10002;

    private static final SecurityDevice INSTANCE = new SecurityDevice();

    private volatile SecurityToken token;

    private SecurityDevice() {
    }

    public static SecurityDevice getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey, SecurityInitListener listener) {
        Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(appKey)) {
                if (listener != null) listener.onInitFinish(CODE_NO_APP_KEY);
                return;
            }
            SharedPreferences prefs = app.getSharedPreferences("security_device_standin", Context.MODE_PRIVATE);
            String install = prefs.getString("install", null);
            if (install == null) {
                install = UUID.randomUUID().toString();
                prefs.edit().putString("install", install).commit();
            }
            token = new SecurityToken(appKey + ":" + install);
            if (listener != null) listener.onInitFinish(CODE_SUCCESS);
        });
    }

    public SecurityToken getDeviceToken() {
        return token;
    }
}
