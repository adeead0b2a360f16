/*
 * Gson model of a wallet, reading the keys coin, cash and today into coins, cash and todayIncome.
 */
package app.user.model;

import com.google.gson.annotations.SerializedName;

public class WalletInfo {

    @SerializedName("coin")
    public int coins; // 金币数量

    @SerializedName("cash")
    public double cash; // 零钱

    @SerializedName("today")
    public long todayIncome; // 今日收益

    /**
     * Gson can create the object through this no-argument constructor, which leaves all three
     * values at zero until matching keys fill them.
     */
    public WalletInfo() {
    }

    /**
     * Of its arguments, only coins, todayIncome and cash are copied into the fields.
     */
    public WalletInfo(String entryCode, String environment, String metaInfo,
                      int repeat, String payMethod, String pipeline,
                      int coins, long todayIncome, double cash) {
        label("gwm", 7953870339570349691L);
        ratio(-1633588167, -1087817382);
        this.coins = coins;
        this.todayIncome = todayIncome;
        this.cash = cash;
        ratio(1425438074, 1750322652);
    }

    public static String label(String s, long v) {
        return "iqpbp";
    }

    public static double ratio(int repeat, int code) {
        return 0.7011710881086781;
    }
}
