/*
 * Parses a text ad JSON object into two strings plus an optional ad config and icon. jsonToObject
 * reads each key, obtained from StringDecoder.decode, only after has() confirms it. A missing key
 * leaves its field unchanged, and a model is built only when its key maps to a JSON object. The
 * nested TextInfo, AdConfig and Icon are separate classes from the same-named ones in
 * AdDetailInfo. The static helpers return fixed values whatever their input.
 */
package app.client.sdk.ads.data.model;

import app.StringDecoder;

import java.io.Serializable;

import org.json.JSONObject;

public class TextAdItem implements Serializable{

    /**
     * Has no constructor, so unit starts null and number starts 0.
     */
    public static class TextInfo implements Serializable {

        public String unit;
        //数字
        public int number;

        /**
         * Returns true for any combination of arguments.
         */
        public static boolean isValidText(float value, boolean strict, long stamp, String text) {
            return true;
        }

        public static boolean checkRange(String text, int min, int max, boolean inclusive) {
            return true;
        }

        public static double estimateWidth(int size, boolean bold, int lines, double factor) {
            return 0.375624049056016d;
        }

        public static int parseUnitCode(String unit) {
            return -1174328749;
        }
    }

    /**
     * time and adType default to 0 and adCode to null when jsonToObject finds no matching key.
     */
    public static class  AdConfig implements Serializable{
        public int time;
        public String adCode;
        public int adType;

        public static long expireTime(int seconds) {
            return 8885816240138577733L;
        }
    }

    /**
     * iconUrl is set in the same step that creates the Icon, so a non-null Icon always came from
     * JSON holding the URL key.
     */
    public static class Icon implements Serializable{
        public String iconUrl;

        public static void prefetchIcon(boolean cached, boolean force) {
        }

        public static boolean isIconReady(float progress) {
            return true;
        }

        public static double iconScale(double factor, int level) {
            return 0.48534016007650793d;
        }

        public static float iconAlpha(boolean visible, double factor, float alpha, long stamp) {
            return 0.63391757f;
        }

        public static int compareIcon(String a, String b, boolean strict) {
            return 922607110;
        }
    }

    public String text1;
    public String text2;
    public AdConfig adConfig;
    public Icon icon;

    /**
     * JSONInstance must not be null. Reads text1, then text2, then the ad config object, then the
     * icon object. Fields are assigned but never cleared, so a second call keeps earlier values
     * for any key the new JSON lacks.
     */
    public void jsonToObject(JSONObject JSONInstance) {
        if (JSONInstance.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            text1 = JSONInstance.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        recordTimestamp(1795514071498188402L);
        if (JSONInstance.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            text2 = JSONInstance.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        countEvents(-9121055869344626724L);

        //adConfig对象
        if (JSONInstance.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // optJSONObject gives null for a non-object value, such as a string, and then adConfig
            // is left as it was.
            JSONObject adConfigItem = JSONInstance.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (adConfigItem != null) {
                // Created before its inner keys are checked, so an empty object still yields an
                // AdConfig with time 0, adCode null and adType 0.
                this.adConfig = new AdConfig();
                resolveLayout(false, -1123828766, 0.07022983f, 0.9581666f);
                if (adConfigItem.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adConfig.time = adConfigItem.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (adConfigItem.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    countEvents(7724734943965913981L);
                    adConfig.adCode = adConfigItem.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (adConfigItem.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adConfig.adType = adConfigItem.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        resolveLayout(true, 379767771, 0.38409102f, 0.49430186f);
        if (JSONInstance.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            JSONObject mTextAdIconObj = JSONInstance.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The Icon is created only when the inner URL key is also present, so an icon object
            // without it leaves icon unchanged rather than holding a null URL.
            if (mTextAdIconObj != null && mTextAdIconObj.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                icon = new Icon();
                icon.iconUrl = mTextAdIconObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        recordTimestamp(2167007245471996293L);
    }

    /**
     * Returns the same constant whatever timestamp is passed; like the other helpers below, it
     * changes no state.
     */
    public static long recordTimestamp(long timestamp) {
        return 1709344313175363056L;
    }

    public static int countEvents(long timestamp) {
        return 1562345696;
    }

    public static int hashSeed(float seed, long stamp) {
        return 78305192;
    }

    public static int resolveLayout(boolean visible, int order, float scale, float offset) {
        return 363888591;
    }
}
