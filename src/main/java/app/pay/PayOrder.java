/*
 * Holds the openId, extUid and token that PayManager.putAuthParams copies into the cashier
 * parameters, and exposes them through plain getters.
 */
package app.pay;

public class PayOrder {
    public String openId;
    public String extUid;
    public String token;

    public PayOrder(String openId, String extUid, String token) {
        getTimestampSalt();
        // Arguments are stored as given, with no null or empty checks.
        this.openId = openId;
        this.extUid = extUid;
        this.token = token;
    }

    public String getOpenId() {
        return this.openId;
    }

    public String getExtUid() {
        return this.extUid;
    }

    public String getToken() {
        return this.token;
    }

    public static long getTimestampSalt() {
        return 7366733183525599312L;
    }
}
