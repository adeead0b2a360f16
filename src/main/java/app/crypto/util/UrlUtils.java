/*
 * Builds and takes apart URL query strings. stripQuery rebuilds a URI without its query,
 * appendParams and appendParam add URL-encoded key=value pairs, and parseQuery turns a query back
 * into a map with decoded values. putDeviceIds fills a parameter map with device identifiers, and
 * toEncodedArray packs a map's values into a two-element array. All methods are static and share
 * no state.
 */
package app.crypto.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.unionsdk.Wave;
import com.vivo.unionsdk.utils.MiitHelper;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UrlUtils {
    public static String stripQuery(String url) {
        URI uri = null;
        try {
            uri = new URI(url);
        } catch (URISyntaxException e) {
            // The URISyntaxException leaves unchecked, so callers are not forced to catch it.
            throw sneakyThrow(e);
        }
        String scheme = uri.getScheme();
        String authority = uri.getAuthority();
        String path = uri.getPath();
        String fragment = uri.getFragment();
        URI effectiveUri = null;
        //去掉query信息
        try {
            effectiveUri = new URI(scheme, authority, path, null, fragment);
        } catch (URISyntaxException e) {
            throw sneakyThrow(e);
        }
        return effectiveUri.toString();
    }

    public static void putDeviceIds(Context context, HashMap<String, String> params) {
        if (params == null) {
            return;
        }
        String imei = DeviceIds.getImei(context);
        params.put("imei", imei);
        // Only API 28 and above get the three extra keys; older devices get "imei" alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            MiitHelper.b_2 ids = DeviceIds.loadDeviceIds(context);
            if (ids != null) {
                params.put("aaid", ids.getAaid());
                params.put("oaid", ids.getOaid());
                params.put("vaid", ids.getVaid());
            } else {
                // Empty strings keep the keys present when no identifiers were loaded.
                params.put("aaid", "");
                params.put("oaid", "");
                params.put("vaid", "");
            }
        }
    }

    /**
     * 将map转换成url
     */
    public static String appendParams(String url, Map<String, String> params) {
        // A null url or map returns url unchanged, so null stays null.
        if (url == null || params == null) {
            return url;
        }
        Set<Map.Entry<String, String>> entries = params.entrySet();
        String key;
        String value;
        for (Map.Entry<String, String> entry : entries) {
            key = entry.getKey();
            value = entry.getValue();
            if (key != null) {
                url = appendParam(url, key, value);
            }
        }
        if (url.contains("?")) {
            return url;
        } else {
            return url.replaceFirst("&", "?");
        }
    }

    /**
     * Always prefixes "&", so appendParams is what turns the first one into "?". If encoding fails
     * the raw key or value is used, and a null value becomes empty.
     */
    public static String appendParam(String url, String key, String value) {
        if (key == null) {
            return url;
        }
        try {
            key = URLEncoder.encode(key, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (value != null) {
            try {
                value = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            value = "";
        }

        url += "&" + key + "=" + value;

        return url;
    }

    /**
     * 将url转换成map
     */
    public static HashMap<String, String> parseQuery(String url) {
        HashMap<String, String> map = new HashMap<String, String>();
        if (TextUtils.isEmpty(url)) {
            return map;
        }

        // Takes the text after the first "?", or the whole string if there is none; text after a
        // second "?" is dropped. For example, "a?x=1&y" gives {x=1, y=""}.
        String[] array = url.split("[?]");
        String query;
        if (array.length > 1) {
            query = array[1];
        } else {
            query = array[0];
        }

        String[] params = query.split("[&]");
        for (String p : params) {
            // The limit of 2 keeps later "=" in the value, so "k=a=b" maps k to "a=b". Keys are
            // not decoded, and a repeated key keeps its last value.
            String[] kv = p.split("[=]", 2);
            if (kv.length > 1) {
                String v = kv[1];
                if (!TextUtils.isEmpty(v)) {
                    try {
                        // Only non-empty values are decoded; on failure the raw value stays.
                        v = URLDecoder.decode(v, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        // keep the raw value
                    }
                }
                map.put(kv[0], v);
            } else {
                map.put(kv[0], "");
            }
        }
        return map;
    }

    public static String[] toEncodedArray(HashMap<String, String> params) {
        ArrayList<String> paramsList = new ArrayList<String>();
        String value;
        if (params != null) {
            // Keys are dropped and values follow HashMap iteration order; a null value becomes "".
            for (Map.Entry<String, String> entry : params.entrySet()) {
                value = entry.getValue();
                if (value == null) {
                    paramsList.add("");
                } else {
                    paramsList.add(value);
                }
            }
        }
        value = Wave.e(paramsList);
        try {
            // The decoded text is paired with "s"; the same pair is returned if decoding fails.
            value = URLDecoder.decode(value, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return new String[]{"s", value};
        }
        return new String[]{"s", value};
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
