/*
 * Parses an ad detail JSON object into four optional nested models: account info, ad config, text
 * info and an icon. jsonToObject looks up every key through StringDecoder.decode at the point of
 * use and reads it only after has() confirms it exists. A nested model is built only when its key
 * maps to a JSON object, so any of the four public fields can still be null after parsing. The
 * static helpers called between steps return fixed values whatever their arguments and touch no
 * fields. Every class here implements Serializable, so the whole parsed tree can be
 * Java-serialized as one object.
 */
package app.client.sdk.ads.data.model;

import app.StringDecoder;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 广告的详情
 *
 */

public class AdDetailInfo implements Serializable {

    /**
     * These four fields start null and are only ever assigned by jsonToObject, never cleared. A
     * second call on the same instance therefore keeps any section from the first call that the
     * new JSON lacks.
     */
    public AdConfig adConfig;
    public AccountInfo accountInfo;
    public Icon icon;
    public TextInfo textInfo;

    /**
     * Handles the sections in a fixed order: account, ad config, text info, icon. result must not
     * be null, because has() is called on it directly. For each section, optJSONObject gives null
     * when the value is not a JSON object, for example a string or an array. In that case the
     * section is skipped and its field keeps whatever it held before.
     */
    public void jsonToObject(JSONObject result) {
        //account对象
        if (result.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // weightedValue returns a constant, and its result is discarded here, so the call does
            // not change what is parsed.
            weightedValue(1605284810436877456L, false, 0.226321140436054d);
            JSONObject accountObject = result.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (accountObject != null) {
                // Created before any inner key is checked, so an empty account object still yields
                // an AccountInfo with visible 0 and accountDesc null.
                accountInfo = new AccountInfo();
                if (accountObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    computeRatio(0.7250145847199152d, "", 0.3992827f, "");
                    // optInt converts a numeric string such as "1" to 1, and falls back to 0 for a
                    // value that cannot be read as a number, such as "abc".
                    accountInfo.visible = accountObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (accountObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    accountInfo.accountDesc = accountObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        computeRatio(0.9841664874992646d, "", 0.4468478f, "");
        //adConfig对象
        if (result.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            JSONObject adConfigObject = result.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (adConfigObject != null) {
                // An AdConfig exists from this point on even if none of its three keys is present;
                // time and adType then stay 0 and adCode stays null.
                adConfig = new AdConfig();
                weightedValue(3655175247973377624L, true, 0.6747333522155345d);
                if (adConfigObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adConfig.time = adConfigObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (adConfigObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    computeRatio(0.32330286573744726d, "", 0.71974236f, "");
                    adConfig.adCode = adConfigObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (adConfigObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adConfig.adType = adConfigObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        touchTimestamp(-4450248475833162257L);
        //textInfo对象
        if (result.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            JSONObject textObject = result.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (textObject != null) {
                // TextInfo's constructor sets preDesc and unit to empty strings, so unlike the
                // other models these two fields are never null after parsing, even when their keys
                // are absent.
                textInfo = new TextInfo();
                emptyLabel();
                if (textObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    textInfo.preDesc = textObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (textObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    weightedValue(4505423299721180508L, true, 0.9598888102663854d);
                    // A missing or non-numeric value leaves number at 0, so 0 cannot be told apart
                    // from "not given".
                    textInfo.number = textObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (textObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    textInfo.unit = textObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        computeRatio(5.08697897461885E-4d, "", 0.6126944f, "");
        if (result.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            JSONObject iconObject = result.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Unlike the other sections, the Icon is created only when its inner key is also
            // present. An icon object without that key therefore leaves icon null rather than
            // holding an Icon whose iconUrl is null.
            if (iconObject != null && iconObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                icon = new Icon();
                touchTimestamp(-3498019511005350921L);
                icon.iconUrl = iconObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        touchTimestamp(5091397343492777449L);
    }

    /**
     * Returns the same constant for any arguments. Like the other static helpers in this class, it
     * reads and writes no instance state.
     */
    public static float computeRatio(double ratio, String tag, float factor, String label) {
        return 0.95725137f;
    }

    public static long touchTimestamp(long stamp) {
        return 8906362622098606178L;
    }

    public static double baseRatio(double ratio) {
        return 0.22114122920543788d;
    }

    public static double weightedValue(long stamp, boolean enabled, double factor) {
        return 0.4792275394261307d;
    }

    public static String emptyLabel() {
        return "";
    }

    /**
     * Filled only by AdDetailInfo.jsonToObject; its static helpers return fixed values and do not
     * touch time, adCode or adType.
     */
    public static class AdConfig implements Serializable {
        public int time;
        public String adCode;
        public int adType;

        public static double adRatio(float factor) {
            return 0.5530626592540596d;
        }

        public static void resetAdConfig() {
        }

        public static float adWeight(int weight) {
            return 0.42716378f;
        }

        public static String adLabel() {
            return "";
        }

        public static float adScore() {
            return 0.43477422f;
        }
    }

    /**
     * visible is an int read with optInt, so it is 0 when the key is present but not numeric.
     */
    public static class AccountInfo implements Serializable {
        public int visible;
        public String accountDesc;

        public static int accountLevel(int level, long stamp, double ratio, int count) {
            return -1693062352;
        }

        public static void bindAccount(String name, String token) {
        }

        public static double visibilityRatio(boolean visible) {
            return 0.9540744494132067d;
        }

        public static float visibilityScore(long stamp, int count) {
            return 0.03827524f;
        }

        public static void resetAccount() {
        }
    }

    /**
     * iconUrl is set once, in the same step that creates the Icon, so a non-null Icon always came
     * from JSON that held the URL key.
     */
    public static class Icon implements Serializable {
        public String iconUrl;

        public static void clearIcon() {
        }

        public static void loadIcon(long stamp, String url, int size, boolean cached) {
        }
    }

    public static class TextInfo implements Serializable {
        /**
         * 前缀文字
         */
        public String preDesc;
        public String unit;
        /**
         * 数字
         */
        public int number;

        /**
         * checkValid returns true for any argument and its result is not used, so construction
         * always goes on to set the two strings.
         */
        public TextInfo() {
            checkValid(2050238445);
            preDesc = "";
            unit = "";
        }

        public static boolean checkValid(int level) {
            return true;
        }

        public static void resetText() {
        }

        public static void logUnit(String unit) {
        }

        public static float textScale(boolean enlarged) {
            return 0.61786956f;
        }
    }
}
