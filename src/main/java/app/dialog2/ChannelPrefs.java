package app.dialog2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The union SDK's preferences: the channel info read from the APK and the server's verdict on it
 * (ChannelInfoManager's status), so later starts need neither the read nor the check; and the
 * common config (UnionConfigManager's settings and the time they were last fetched).
 */
public final class ChannelPrefs {

    private static final String FILE = "union_channel_info";
    private static final String KEY_INFO = "channel_info";
    private static final String KEY_STATUS = "channel_status";
    private static final String KEY_UPDATE_TIME = "config_update_time";

    private final SharedPreferences prefs;

    private ChannelPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static ChannelPrefs contextService(Context context) {
        return new ChannelPrefs(context);
    }

    public String getChannelInfo() {
        return prefs.getString(KEY_INFO, null);
    }

    public void setChannelInfo(String channelInfo) {
        prefs.edit().putString(KEY_INFO, channelInfo).apply();
    }

    public int getChannelStatus() {
        return prefs.getInt(KEY_STATUS, 0);
    }

    public void setChannelStatus(int status) {
        prefs.edit().putInt(KEY_STATUS, status).apply();
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public long getLastUpdateTime() {
        return prefs.getLong(KEY_UPDATE_TIME, 0L);
    }

    public void setLastUpdateTime(long time) {
        prefs.edit().putLong(KEY_UPDATE_TIME, time).apply();
    }
}
