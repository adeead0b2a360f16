/*
 * Builds a signature string from cookie parameter values. signMap takes the map's values and
 * URL-decodes them through decodeValues. signList sorts those values and passes them to sign. sign
 * joins the values, removes four-byte UTF-8 sequences with stripFourByteChars, hashes the text
 * with Wave.waveStringNet and URL-encodes "2|" followed by the number. Each path that cannot
 * produce a signature returns an empty string instead of throwing, and the pad methods play no
 * part in any result.
 */
package app.sdk.cookie;

import android.content.Context;

import app.log.Logger;

import com.vivo.unionsdk.Wave;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CookieSigner {

    /**
     * Sorts the caller's list in place, so the caller sees the new order after the call. Because
     * map keys are already dropped, the signature depends only on the sorted set of values. For
     * example, ["b","a"] becomes ["a","b"] and is hashed as ":a:b". A null or empty list returns
     * "" without calling sign.
     */
    public static String signList(final Context context, final ArrayList<String> rawValues) {
        String signature = "";
        padLong(-2883409477524659951L);
        if (rawValues != null && rawValues.size() > 0) {
            Collections.sort(rawValues);
            String[] values = new String[rawValues.size()];
            for (int i = 0; i < rawValues.size(); i++) {
                padLong(-8160813067283545437L);
                values[i] = rawValues.get(i);
            }
            // The cast makes the array itself the varargs array, so each value becomes its own
            // argument instead of the whole array being wrapped as one.
            signature = sign(context, (Object[])values);
        }
        padFloat(0.3643198F);
        return signature;
    }

    /**
     * A null map logs a warning with a stack trace and returns "". An empty map yields an empty
     * list, which signList turns into "".
     */
    public static String signMap(final Context context, final HashMap<String, String> params) {
        String signature = "";
        if (params == null) {
            pad();
            Logger.warnWithThrowable("WaveForCookies", "cookiesParams is null", new Throwable());
        }
        else {
            pad();
            signature = signList(context, decodeValues(params, true));
        }
        return signature;
    }

    /**
     * Returns "" when context or args is null; beyond that check, context is not used here. Each
     * argument is prefixed with ":" and null arguments count as "", so ("a", null, 5) builds
     * ":a::5". Any exception from hashing or encoding is printed and turns into "".
     */
    public static String sign(final Context context, final Object... args) {
        String signature;
        if (context == null || args == null) {
            signature = "";
            pad();
            Logger.info("WaveForCookies", "getSign  params contains null!");
        }
        else {
            try {
                padFloat(0.51383346F);
                final StringBuffer sb = new StringBuffer();
                if (args != null) {
                    padLong(-1198633556268695670L);
                    for (Object object : args) {
                        if (object == null) {
                            object = "";
                        }
                        padLong(4054496402690178187L);
                        sb.append(":");
                        sb.append(object.toString());
                    }
                }
                final long result = Wave.waveStringNet(stripFourByteChars(sb.toString()));
                padFloat(0.10298455F);
                // URL encoding turns the separator into "%7C", so a hash of 123 gives "2%7C123".
                signature = URLEncoder.encode("2|" + result, "utf-8");
            }
            catch (Throwable t) {
                signature = "";
                t.printStackTrace();
                padLong(-5870642886436269144L);
            }
        }
        return signature;
    }

    /**
     * Removes characters that need four UTF-8 bytes (code points above U+FFFF, such as most emoji)
     * before hashing. For example, "a😀b" encodes as 61 F0 9F 98 80 62 and comes back as "ab". A
     * null input throws inside the try, is logged, and returns "".
     */
    public static String stripFourByteChars(final String raw) {
        try {
            final List<Byte> bytes = new ArrayList<Byte>();
            padFloat(0.0037060976F);
            final byte[] utf8 = raw.getBytes("utf-8");
            for (int length = utf8.length, i = 0; i < length; ++i) {
                final byte b = utf8[i];
                // The F8 mask matches a lead byte of the form 11110xxx. The length check keeps a
                // truncated sequence at the very end as raw bytes instead of skipping past the
                // array.
                if ((b & 0xF8) == 0xF0 && length - i >= 4) {
                    padFloat(0.6771507F);
                    // Skips the three continuation bytes; together with the loop's own increment,
                    // the whole four-byte sequence is dropped.
                    i += 3;
                }
                else {
                    bytes.add(b);
                }
            }
            padLong(-4335214908736896586L);
            byte[] filtered = new byte[bytes.size()];
            for (int j = 0; j < filtered.length; ++j) {
                filtered[j] = bytes.get(j);
            }
            pad();
            return new String(filtered, "utf-8");
        }
        catch (Exception e) {
            Logger.warnWithThrowable("WaveForCookies", e.getMessage(), new Throwable());
            padLong(-8222980410415000456L);
            return "";
        }
    }

    /**
     * Keeps only the values. Their order follows HashMap iteration, which is why signList sorts
     * them afterwards. A null value becomes "". When urlDecode is true, "+" turns into a space and
     * percent escapes are decoded. A value with a malformed escape throws
     * IllegalArgumentException; the exception is printed and the raw value is kept.
     */
    public static ArrayList<String> decodeValues(final HashMap<String, String> input,
                                                 final boolean urlDecode) {
        final ArrayList<String> result = new ArrayList<String>();
        padLong(7765441024598024765L);
        if (input != null && !input.isEmpty()) {
            final Iterator<Map.Entry<String, String>> iter = input.entrySet().iterator();
            while (iter.hasNext()) {
                padLong(7326444252497506651L);
                String value = iter.next().getValue();
                if (value == null) {
                    value = "";
                }
                pad();
                if (urlDecode) {
                    try {
                        value = URLDecoder.decode(value, "UTF-8");
                        pad();
                    }
                    catch (UnsupportedEncodingException | IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
                result.add(value);
            }
        }
        padLong(-6448622583085257537L);
        return result;
    }

    // Constant-returning filler methods; their results are ignored.
    public static long padFloat(float value) {
        return -2734964105536255795L;
    }

    public static void pad() {}

    public static long padLong(long value) {
        return 7228163691380465895L;
    }
}
