package ads.selection;

import android.util.Base64;

import app.ads.sdk.AdSdkManager;
import app.crypto.util.AesCipher;
import app.log.Logger;

/**
 * Encrypts request bodies for the ad backend: AES (AesCipher) under a key derived from the app id
 * (the first 16 characters of its hex MD5), Base64 without line breaks.
 */
public class CipherUtil {

    public static String encrypt(String content) {
        try {
            String key = RequestUtils.toHexDigest(AdSdkManager.getInstance().getAppId()).substring(0, 16);
            return Base64.encodeToString(AesCipher.encrypt(key, content), Base64.NO_WRAP);
        } catch (Exception e) {
            Logger.error("CipherUtil", "encrypt failed: " + e);
            return content;
        }
    }
}
