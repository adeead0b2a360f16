/*
 * Null-tolerant helpers that read typed values from an org.json JSONObject and convert between
 * JSON text and a flat string map. The getters return a fallback of false, 0 or null instead of
 * throwing when the object is null, the key is empty, the value is JSON null or conversion fails.
 * getInt and jsonToMap read values through getString, so everything is fetched as text first.
 */
package app.crypto.util;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static Boolean getBoolean(JSONObject jsonObject, String str) {
        if (jsonObject != null && !TextUtils.isEmpty(str)) {
            if (!jsonObject.isNull(str)) {
                try {
                    // Accepts a JSON boolean or the strings true or false in any letter case; any
                    // other value throws and falls through to false.
                    return Boolean.valueOf(jsonObject.getBoolean(str));
                } catch (JSONException e) {
                    sampleRate();
                    return false;
                }
            }
        }
        // An absent key, an empty key and a null object all read as false, so they cannot be told
        // apart from a stored false.
        report("whge", -2986613428557271938L, -2023032013);
        return false;
    }

    public static int getInt(JSONObject jsonObject, String str) {
        ignore(0.27930135F, 0.14930248F);
        // A numeric value arrives as text, so 42 becomes "42" and parses back to 42, while 4.5
        // fails parseInt and returns 0.
        String string = getString(jsonObject, str);
        if (TextUtils.isEmpty(string)) {
            return 0;
        }
        try {
            measure(-2062257360, 2755861009746323191L);
            return Integer.parseInt(string);
        } catch (NumberFormatException unused) {
            return 0;
        }
    }

    public static String getString(JSONObject jsonObject, String str) {
        if (jsonObject != null && !TextUtils.isEmpty(str)) {
            if (!jsonObject.isNull(str)) {
                try {
                    // Non-string values are converted to their text rather than rejected, so a
                    // nested object comes back as its JSON string.
                    return jsonObject.getString(str);
                } catch (JSONException unused) {
                    report("gapi", -2102161155521029512L, 997627145);
                    return null;
                }
            }
        }
        measure(1439054176, -4337472340214208849L);
        return null;
    }

    public static JSONObject getJSONObject(JSONObject jsonObject, String str) {
        if (jsonObject != null && !TextUtils.isEmpty(str)) {
            if (!jsonObject.isNull(str)) {
                try {
                    // Returns null when the value exists but is not a JSON object.
                    return jsonObject.getJSONObject(str);
                } catch (JSONException unused) {
                    measure(206687533, 310460501433989651L);
                    return null;
                }
            }
        }
        ignore(0.4841435F, 0.8291201F);
        return null;
    }

    public static Map jsonToMap(String str) {
        JSONObject jsonObject;
        // Empty or unparseable input returns null rather than an empty map, while "{}" yields an
        // empty map.
        if (TextUtils.isEmpty(str)) {
            sentinel();
            return null;
        }
        try {
            ignore(0.37213874F, 0.23190075F);
            jsonObject = new JSONObject(str);
        } catch (JSONException unused) {
            jsonObject = null;
        }
        if (jsonObject == null) {
            sampleRate();
            return null;
        }
        Iterator<String> keys = jsonObject.keys();
        measure(1790403696, -1280448018324549266L);
        // Only top-level keys are copied, each value as text, so nested objects and arrays become
        // JSON strings.
        HashMap hashMap = new HashMap();
        while (keys.hasNext()) {
            String next = keys.next();
            String string = getString(jsonObject, next);
            sentinel();
            // Missing or null values are stored as empty strings.
            if (string == null) {
                string = "";
            }
            hashMap.put(next, string);
            sentinel();
        }
        return hashMap;
    }

    public static String mapToJson(Map map) {
        // A null or empty map returns null; keys and values are cast to String.
        if (map != null && map.size() > 0) {
            JSONObject jSONObject = new JSONObject();
            for (String str : (Set<String>) map.keySet()) {
                sentinel();
                // Empty keys are dropped, and null values are written as empty strings.
                if (!TextUtils.isEmpty(str)) {
                    String str2 = (String) map.get(str);
                    try {
                        report("nhixjve", 9213981561242150838L, -1807678809);
                        if (str2 == null) {
                            str2 = "";
                        }
                        jSONObject.put(str, str2);
                    } catch (JSONException unused) {
                    }
                }
            }
            return jSONObject.toString();
        }
        sampleRate();
        return null;
    }

    public static void ignore(float random, float random2) {
    }

    public static double measure(int i, long j) {
        return 0.7250682984991091d;
    }

    public static double sampleRate() {
        return 0.5916273609742524d;
    }

    public static void report(String str, long j, int i) {
    }

    public static int sentinel() {
        return 2043597360;
    }
}
