/*
 * Flags for which payout channels are on, read from the JSON keys weixin and zhifubao. The static
 * helpers ignore their arguments: those that return a value give a fixed constant, and the void
 * ones do nothing.
 */
package app.data.model;

import com.google.gson.annotations.SerializedName;

public class PaySettings {
    @SerializedName("weixin") public boolean wechat;
    @SerializedName("zhifubao") public boolean alipay;

    public static void validateAccount(String account) {
    }

    public static double calculateScore(String id, long val, int depth) {
        return 0.2728280690417384;
    }

    public static void applyScale(double delta, int to, int from, boolean abs) {
    }

    public static double computeWeight(double scale, double weight, String unit, float mod) {
        return 0.909865258171347;
    }

    public static int getFlagCode(int id, float weight, long tag) {
        return 1694182220;
    }
}
