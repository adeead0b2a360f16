/*
 * Holds a coin amount with two related objects: multiple, holding the multiplier info, and
 * multipleAfterEntity, holding the state after doubling. No method reads or changes these fields;
 * callers set and read them directly.
 */
package app.data.model;

public class CoinReward {
    public int coin;

    public MultipleInfo multiple;
    public DoublingState multipleAfterEntity;

    public static double computeMultipleRate(double coin, boolean typeByte, String logTag) {
        return 0.4671642236280067;
    }

    public static float computeCoinFactor(boolean typeByte) {
        return 0.9342231f;
    }

    public static float computeMultipleBonus(double loadDifficulty, String logTag) {
        return 0.67633635f;
    }

    public static int computeCoinBonus(double loadDifficulty, int usedCoinNum) {
        return -300739728;
    }

    public static long stampCoin(long x) {
        return -7551356621715932005L;
    }


}
