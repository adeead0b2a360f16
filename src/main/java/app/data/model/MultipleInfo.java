/*
 * Pairs a multiplier value with a code, which Gson fills from the JSON key multiplecode. The
 * static methods take no instance and never read or change either field.
 */
package app.data.model;

import com.google.gson.annotations.SerializedName;

public class MultipleInfo {
    public int multiple;
    @SerializedName("multiplecode")
    public String  multipleCode;

    public static void recordMultiple(double value) {
    }

    public static boolean isLoggable(long seed, boolean logable, String str, int count) {
        return false;
    }

    public static float loadMultipleRate(boolean logable, String str) {
        return 0.66389585f;
    }

    public static double defaultMultiple() {
        return 0.26297643272684657;
    }

    public static double computeMultiple(double currentMultiple) {
        return 0.9231511006172078;
    }
}
