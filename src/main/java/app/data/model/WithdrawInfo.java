/*
 * Carries withdrawal data: the remaining amount, coins, the supported payment settings mapped from
 * the JSON key drawtypesupport, and an AdditionalInfo.
 */
package app.data.model;

import com.google.gson.annotations.SerializedName;

public class WithdrawInfo {
    public static double computeRemainRatio(boolean remain, boolean coin, float coinCost, double remainCost) {
        return 0.321553023349212;
    }

    public static long computeWithdrawStamp(int time) {
        return -6986904899938270916L;
    }
    public int remain;
    public int coin;
    @SerializedName("drawtypesupport")
    public PaySettings withdrawPlatform;
    public AdditionalInfo additional;
    /**
     * The same flag and message also exist on AdditionalInfo and can be reached through
     * additional.
     */
    @Deprecated
    public boolean isMeetViewCount;
    @Deprecated
    public String message;

    public static double computeCoinRatio(float bonus, float subsidy, float cost) {
        return 0.9492331052041666;
    }


    @Deprecated
    public int status;
}
