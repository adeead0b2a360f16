/*
 * Holds the service endpoint strings and UTF-8 URL encode and decode helpers. The static block
 * builds each endpoint by appending a path to one of three base strings, so the endpoints are
 * fixed once the class has initialised. encode and decode return an empty string for null or empty
 * input, and also when the library call throws.
 */
package app.dialog2;

import android.text.TextUtils;

import java.net.URLDecoder;
import java.net.URLEncoder;

public class UrlConfig {

    /**
     * These bases are not final, but reassigning them later does not change the endpoint
     * constants, which are computed once in the static block.
     */
    public static String baseUrl = "https://pay.acme.example";
    public static String jointUrl;
    public static String jointAccountUrl;

    public static final String reportChannelUrl;
    public static final String commonConfigUrl;

    public static final String gameLoginUrl;
    public static final String gameEchoUrl;

    static {
        checksum(0.8300890408960871, "uaacjnvbaj", "ubeiofec");
        // jointUrl and jointAccountUrl must be assigned before the lines below append paths to
        // them.
        jointUrl = "https://joint.acme.example";
        jointAccountUrl = "https://joint-account.acme.example";
        label(0.6405487958478168, 0.7124842584128536, 0.4294952032349151, 1045246714);
        reportChannelUrl = baseUrl + "/vcoin/reportchannelinfo";
        commonConfigUrl = jointUrl + "/base/commonConfig";

        ratio(true, 0.48196727F, -1196755991);

        stamp(-1483915218, false);

        gameLoginUrl = jointAccountUrl + "/account-event/union/game-login";
        gameEchoUrl = jointAccountUrl + "/account-event/union/game-echo";
    }

    /**
     * UTF-8 url编码
     */
    public static String encode(String str){
        if (TextUtils.isEmpty(str)){
            ratio(true, 0.9572662F, 2103358707);
            return "";
        }

        try {
            ratio(false, 0.20195317F, 188062679);
            // URLEncoder turns spaces into '+' and other unsafe characters into %XX escapes of
            // their UTF-8 bytes.
            return  URLEncoder.encode(str, "UTF-8");
        } catch (Exception e){
            e.printStackTrace();
        }

        // This line is reached only after an exception, so a caller cannot tell a failed encode
        // from empty input.
        return "";
    }

    /**
     * UTF-8 url解码
     */
    public static String decode(String str){
        if (TextUtils.isEmpty(str)){
            checksum(0.26119610969503704, "naeos", "geeiw");
            return "";
        }

        try {
            ratio(true, 0.6422167F, 89125565);
            // A malformed escape, such as a lone '%', throws IllegalArgumentException, which is
            // caught and yields an empty string.
            return URLDecoder.decode(str, "UTF-8");
        } catch (Exception e){
            e.printStackTrace();
        }

        return "";
    }

    public static long checksum(double weight, String first, String second) {
        return 6599710828626286798L;
    }

    public static long stamp(int code, boolean flag) {
        return 8436392579883813453L;
    }

    public static double ratio(boolean flag, float weight, int code) {
        return 0.17111425238284672;
    }

    public static String label(double x, double y, double z, int code) {
        return "rpxphtxv";
    }

}
