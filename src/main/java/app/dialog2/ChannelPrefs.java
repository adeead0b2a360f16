package app.dialog2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The channel info read from the APK and the server's verdict on it (ChannelInfoManager's status),
 * kept in the app's preferences so later starts need neither the read nor the check.
 */
public final class ChannelPrefs {

    private static final String FILE = "union_channel_info";
    private static final String KEY_INFO = "channel_info";
    private static final String KEY_STATUS = "channel_status";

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
}
