/*
 * Reads and writes strings and booleans in one private preferences file named qfq_preferences,
 * which is fetched again from the application context on every call. Writes use apply, so the
 * in-memory value changes at once and the disk write happens in the background; a read right after
 * a put already sees the new value.
 */
package vch.qqf.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The framework's key-value store: one private SharedPreferences file shared by all callers.
 * A missing string reads as "" and a missing boolean as false unless a default is given.
 */
public class QfqPreferencesUtil {

    public static final String PREFERENCES_NAME = "qfq_preferences";

    private static SharedPreferences preferences(Context context) {
        // Using the application context makes the file the same whichever activity or service
        // calls.
        return context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A missing key reads as an empty string here, never null.
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return preferences(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        // A missing key reads as false.
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return preferences(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static void remove(Context context, String key) {
        preferences(context).edit().remove(key).apply();
    }
}
