package app.union.sdk.model;

import app.crypto.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The settings the vivo service sends with command 8, one string per key.
 */
public class Settings2 {
    public final Map<String, String> values = new HashMap<>();

    /** Empty or unreadable payloads give no values. */
    public static Settings2 parse(String payload) {
        Settings2 settings = new Settings2();
        Map map = JsonUtils.jsonToMap(payload);
        if (map != null) {
            settings.values.putAll(map);
        }
        return settings;
    }
}
