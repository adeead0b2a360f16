package app.zenvario;

import java.util.HashMap;
import java.util.Map;

/**
 * The account session the union web login leaves in its cookies: the account's phone, the
 * game's sub open id and open token, the vivo token and the account's main open id.
 */
public class OrderDetail {
    public String phone;
    public String subOpenId;
    public String openToken;
    public String vivoToken;
    public String accountOpenId;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSubOpenId(String subOpenId) {
        this.subOpenId = subOpenId;
    }

    public void setOpenToken(String openToken) {
        this.openToken = openToken;
    }

    public void setVivoToken(String vivoToken) {
        this.vivoToken = vivoToken;
    }

    public void setAccountOpenId(String accountOpenId) {
        this.accountOpenId = accountOpenId;
    }

    /** The account's main open id. */
    public String getOpenId() {
        return accountOpenId;
    }

    /** The account name shown to the game. */
    public String getAccount() {
        return phone;
    }

    /** The open id the game knows the player by. */
    public String getOrderId() {
        return subOpenId;
    }

    /** The game's user id on the cashier: its sub open id. */
    public String getUserId() {
        return subOpenId;
    }

    public String getAuthToken() {
        return openToken;
    }

    /** The token the cashier takes. */
    public String getSessionToken() {
        return vivoToken;
    }

    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("subOpenId", subOpenId);
        map.put("openToken", openToken);
        map.put("vivoToken", vivoToken);
        map.put("openId", accountOpenId);
        return map;
    }
}
