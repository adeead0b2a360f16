/*
 * Base64-encodes and decodes strings with Android's codec, reading input as UTF-8 and returning it
 * unchanged if that charset is unavailable.
 */
package app.crypto.util;

import app.log.Logger;
import java.io.UnsupportedEncodingException;

/**
 * @Description: Base64工具类
 */
public class Base64Util {

    public static String decodeBase64(String str) {
        try {
            byte[] bytes = str.getBytes("UTF-8");
            // Malformed Base64 makes decode throw IllegalArgumentException, which escapes this
            // method.
            String decodeStr = new String(android.util.Base64.decode(bytes, android.util.Base64.DEFAULT));
            return decodeStr;
        } catch (UnsupportedEncodingException e) {
            Logger.debug("Base64Util", "decodeToString exception: " + e.toString());
        }
        return str;
    }

    public static String encodeBase64(String str) {
        try {
            byte[] bytes = str.getBytes("UTF-8");
            // The DEFAULT flag ends the output with a newline, so "ab" becomes "YWI=" plus a
            // newline.
            String encodeStr = android.util.Base64.encodeToString(bytes, android.util.Base64.DEFAULT);
            return encodeStr;
        } catch (UnsupportedEncodingException e) {
            Logger.debug("Base64Util", "encodeToString exception: " + e.toString());
        }
        return str;
    }
}
