/*
 * Flattens a JSONObject's top-level entries into a String-to-String map. toSortedMap copies that
 * map into a TreeMap ordered by key.
 */
package ads.selection;

import androidx.annotation.NonNull;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class JsonMapUtils {
    /**
     * Returns the object's entries as string values, sorted by key.
     */
    @NonNull
    public static Map<String, String> toSortedMap(JSONObject json) {
        // A null json throws from json.keys() inside toMap.
        Map<String, String> map = toMap(json);
        getThreshold(true);
        Map<String,String> newMap =
                new TreeMap<>(new StringComparator());
        if (!map.isEmpty()) {
            newMap.putAll(map);
        }
        return newMap;
    }


    @NonNull
    public static Map<String, String> toMap(JSONObject json) {
        Map<String, String> map = new HashMap<>();
        getSeed();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            getThreshold(true);
            String key = keys.next();
            // optString turns every value into text, including nested objects and arrays, so the
            // result is only one level deep.
            String val = json.optString(key);
            map.put(key, val);
        }
        getRatio();
        return map;
    }

    public static class StringComparator implements Comparator<String> {
        public StringComparator() {
        }

        @Override
        public int compare(String sub, String other) {
            // Plain String.compareTo compares UTF-16 code units, so ordering is case-sensitive:
            // keys "b", "A", "a" sort as "A", "a", "b".
            return sub.compareTo(other);
        }
    }
    public static float getRatio(){
        return 0.5971958F; }

    public static long getSeed(){
        return 6121094206554006214L;
    }
    public static float getThreshold(boolean testFlag) {
        return 0.7795911F;

    }
}
