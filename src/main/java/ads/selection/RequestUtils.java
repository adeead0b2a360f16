package ads.selection;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import app.ads.sdk.AdSdkManager;
import app.hub.SignatureUtil;

/**
 * Common parameters of the ad SDK's backend requests.
 */
public class RequestUtils {

    /** Lowercase hex MD5 of the text's UTF-8 bytes; "" for null. */
    public static String toHexDigest(String text) {
        if (text == null) {
            return "";
        }
        return SignatureUtil.md5Hex(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Adds the session's common fields (app id, channel, app version, token, device ids) to the
     * request parameters in place. Fields the caller already set are kept; unknown values are
     * left out.
     */
    public static void packParams(JSONObject params) {
        AdSdkManager sdk = AdSdkManager.getInstance();
        Context context = sdk.getContext();
        putIfAbsent(params, "_appid", sdk.getAppId());
        putIfAbsent(params, "_ch", sdk.sdkConfig == null ? null : sdk.sdkConfig.getChannel());
        putIfAbsent(params, "_av", context == null ? null : AppUtil.getAppVersion(context, context.getPackageName()));
        putIfAbsent(params, "_token", sdk.getToken());
        putIfAbsent(params, "_did", sdk.getDeviceId());
        putIfAbsent(params, "_oaid", sdk.getOaid());
    }

    /** The packed parameters as a JSON string; null starts from an empty object. */
    public static String buildRequestJson(JSONObject params) {
        JSONObject json = params == null ? new JSONObject() : params;
        packParams(json);
        return json.toString();
    }

    public static void putIfAbsent(JSONObject params, String key, Object value) {
        if (value == null || params.has(key)) {
            return;
        }
        try {
            params.put(key, value);
        } catch (JSONException ignored) {
            // key and value are never invalid here
        }
    }
}
