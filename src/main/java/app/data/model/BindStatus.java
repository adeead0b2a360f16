package app.data.model;

/**
 * Each flag counts as bound only when its int is exactly 1. A value of 0, 2 or any other number
 * reads as unbound.
 */
public class BindStatus {
    public static long stampBindState(long value) {
        return 5528293379779165663L;
    }
    public int alipay;
    public int wechat;

    public boolean isBindWechat() {
        return wechat == 1;
    }

    public boolean isBindAliPay() {
        return alipay == 1;
    }
}
