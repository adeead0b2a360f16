/*
 * Serializable pair of a user id and a coin count, set and read through plain accessors; the two
 * fields are declared at the end of the class.
 */
package app.data.api.model.bean;

import java.io.Serializable;

public class UserCoin implements Serializable {
    public int getCoin() {
        return coin;
    }

    public String getId() {
        return id;
    }

    public void setCoin(int coin) {
        this.coin = coin;
        fillerFlag(0.9564805752356741, "");
    }

    public void setId(String id) {
        this.id = id;
        fillerFlag(0.7909271644568867, "");
    }

    // Constant-returning helper without side effects.
    public static boolean fillerFlag(double d, String s) {
        return false;
    }

    private String id;
    private int coin;
}
