/*
 * Wraps one private preferences file with typed getters and setters, some for fixed keys such as
 * the update time and the channel info and status, others for keys the caller picks. Writes use
 * apply, so the new value is visible in memory at once and reaches disk later.
 */
package union.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The union SDK's stored settings: the model lists, the common config and the channel info,
 * kept in one preferences file of the app.
 */
public class ContextService {
    /**
     * Replaced when a call brings the context of a different application object, so after each
     * call it belongs to the application last asked for.
     */
    private static ContextService instance;

    public final Context appContext;
    public final SharedPreferences prefs;

    public ContextService(Context context) {
        // Only the application context is kept, so the static instance does not hold an activity
        // alive.
        appContext = context.getApplicationContext();
        prefs = appContext.getSharedPreferences("union_sdk_settings", Context.MODE_PRIVATE);
    }

    /** One instance per application. */
    public static synchronized ContextService getInstance(Context context) {
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new ContextService(context);
        }
        return instance;
    }

    public boolean getBoolean(String key) {
        // A key never written reads as false.
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public long getLastUpdateTime() {
        // 0 until setLastUpdateTime is first called.
        return prefs.getLong("lastUpdateTime", 0L);
    }

    public void setLastUpdateTime(long time) {
        prefs.edit().putLong("lastUpdateTime", time).apply();
    }

    public String getChannelInfo() {
        // null until a channel info is stored.
        return prefs.getString("channelInfo", null);
    }

    public void setChannelInfo(String channelInfo) {
        prefs.edit().putString("channelInfo", channelInfo).apply();
    }

    public int getChannelStatus() {
        // 0 until a status is stored.
        return prefs.getInt("channelStatus", 0);
    }

    public void setChannelStatus(int status) {
        prefs.edit().putInt("channelStatus", status).apply();
    }
}
