/*
 * Keeps one running total of milliseconds in a private preferences file that belongs to the
 * application context. addTime adds to the stored total, getTime reads it with a fallback, and
 * clear drops it.
 */
package app.dialog2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The play time that PlayTimer saved but has not reported yet, kept across app starts.
 */
public class PlayTimeStore {
    public final SharedPreferences prefs;

    public PlayTimeStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("union_play_time", Context.MODE_PRIVATE);
    }

    public static PlayTimeStore of(Context context) {
        return new PlayTimeStore(context);
    }

    public long getTime(long defaultValue) {
        return prefs.getLong("playTime", defaultValue);
    }

    public void addTime(long millis) {
        // A missing entry counts as 0, so a stored 500 plus 200 gives 700.
        prefs.edit().putLong("playTime", getTime(0L) + millis).apply();
    }

    public void clear() {
        // After removal, getTime returns the caller's default again.
        prefs.edit().remove("playTime").apply();
    }
}
