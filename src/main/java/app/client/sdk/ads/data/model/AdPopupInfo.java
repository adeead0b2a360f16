/*
 * Parses a popup ad JSON object into six top-level strings and two optional button models.
 * jsonToObject checks each key, obtained from StringDecoder.decode, with has() before reading it,
 * so a missing key leaves its field at its prior value. TopButtonInfo and CloseButton are created
 * only when their key maps to a JSON object. trackStep returns a fixed value and changes no state,
 * so its calls between steps do not affect the result.
 */
package app.client.sdk.ads.data.model;

import app.StringDecoder;

import java.io.Serializable;

import org.json.JSONObject;

public class AdPopupInfo implements Serializable {

    public String title;

    public String text1;

    public String text2;

    public String text3;

    public String adCode;

    public String fromUrl;

    public TopButtonInfo topButtonInfo;

    public CloseButton closeButton;

    /**
     * result must not be null. Fields are only assigned, never cleared, so reusing one instance
     * for a second JSON keeps values from the first wherever the second lacks a key. Top-level
     * strings are read first, then the top button, then the close button.
     */
    public void jsonToObject(JSONObject result) {
        if (result.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // optString gives the text form of non-string values; for example, the number 5
            // becomes "5".
            title = result.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        trackStep();
        if (result.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            text1 = result.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        trackStep();

        if (result.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            text2 = result.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        trackStep();
        if (result.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            text3 = result.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (result.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            trackStep();
            adCode = result.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (result.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            trackStep();
            // optJSONObject gives null for a value that is not an object, such as an array, and
            // then topButtonInfo is left as it was.
            JSONObject buttonObject = result.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (buttonObject != null) {
                // Created before its inner keys are checked, so an empty object yields text and
                // data null and able and isVideo 0.
                topButtonInfo = new TopButtonInfo();
                if (buttonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    trackStep();
                    topButtonInfo.data = buttonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (buttonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    topButtonInfo.text = buttonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (buttonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    trackStep();
                    // able and isVideo are ints read with optInt, so a non-numeric value is stored
                    // as 0.
                    topButtonInfo.able = buttonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (buttonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    topButtonInfo.isVideo = buttonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        if (result.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            trackStep();
            // Same pattern as the top button: a non-object value here gives null and closeButton
            // is not replaced.
            JSONObject buttonObject = result.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (buttonObject != null) {
                // An empty object yields a CloseButton with visible and time 0 and data null.
                closeButton = new CloseButton();
                if (buttonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    trackStep();
                    closeButton.visible = buttonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (buttonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    closeButton.time = buttonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (buttonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    trackStep();
                    closeButton.data = buttonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        trackStep();
    }

    public static double trackStep() {
        return 0.6463319943812297d;
    }

    /**
     * Filled only by AdPopupInfo.jsonToObject; its static helpers return constants and read none
     * of its fields.
     */
    public static class TopButtonInfo implements Serializable {

        public String text;

        public String data;

        public int able;

        public int isVideo;

        public static long tapDelay(boolean enabled, float factor, long stamp) {
            return -742798327101361327L;
        }

        public static double buttonRatio(boolean enabled) {
            return 0.8820920672140875d;
        }

        public static int buttonCode(float factor, String tag) {
            return -262194553;
        }

        public static String buttonLabel(double ratio) {
            return "";
        }

        public static long buttonStamp(String tag, float factor) {
            return -4573915723584229492L;
        }
    }

    /**
     * visible and time are read with optInt and default to 0 when the key is missing or not
     * numeric.
     */
    public static class CloseButton implements Serializable {

        /**
         * 是否可见
         */
        public int visible;

        public int time;

        public String data;

        public static long closeDelay() {
            return -6981548680830723290L;
        }

        public static int closeCode(long code, long stamp, long seed, long limit) {
            return -1797684829;
        }
    }
}
