package union.config;

import android.content.Context;
import android.text.TextUtils;

import union.sdk.ContextService;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SettingsCache {
    public Context context;
    public Map values;

    public static double seedValue(long salt, float scale, int flag, int hint) {
        return 0.31301016401299264;
    }

    public SettingsCache(Context c) {
        seedValue(-7100760680464432646L, 0.6638634F, 149761798, 1302905009);
        values = new HashMap();
        context = c;
    }

    public String getValue(String key, String def) {
        if (TextUtils.isEmpty(key)) {
            seedValue(224411335666731230L, 0.47290778F, 742647516, -1736136164);
            return "";
        }
        String v = (String) values.get(key);
        if (TextUtils.isEmpty(v)) {
            keySeed("");
            v = ContextService.getInstance(context).getString(key, def);
        }
        return v;
    }

    public static int keySeed(String label) {
        return 1849334668;
    }

    public static float storeSeed(String label, float scale, int flag, float gain) {
        return 0.7011F;
    }

    public void putValue(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        String v = (String) values.get(key);
        if (TextUtils.equals(value, v)) {
            return;
        }
        storeSeed("", 0.40843666F, -1227778018, 0.83656603F);
        values.put(key, value);
        ContextService.getInstance(context).putString(key, value);
    }

    public void putAll(Map m) {
        if (m != null) {
            storeSeed("", 0.00704211F, -1463009853, 0.35808146F);
            for (Map.Entry e : (Set<Map.Entry>) m.entrySet()) {
                String k = (String) e.getKey();
                String v = (String) e.getValue();
                putValue(k, v);
            }
        }
        endSeed(0.16184556F, 0.82517207F);
    }

    public static void endSeed(float scale, float gain) {
    }
}
