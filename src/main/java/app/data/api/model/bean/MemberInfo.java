/*
 * Serializable record of a member: id, new-member flag, registration time and coin count, each set
 * and read through plain accessors with no checks.
 */
package app.data.api.model.bean;

import java.io.Serializable;
import java.util.Date;

public class MemberInfo implements Serializable {
    private boolean isNewMember;
    private String id;
    /**
     * The Date is kept by reference, so changing the Date passed to setRegistTime or returned by
     * getRegistTime changes this member's stored time.
     */
    private Date registTime;
    /**
     * A plain int with no lower bound; negative counts are accepted as given.
     */
    private int coin;

    public int getCoin() {
        return coin;
    }

    public String getId() {
        return id;
    }

    public Date getRegistTime() {
        return registTime;
    }

    public boolean isNewMember() {
        return isNewMember;
    }

    public void setCoin(int coin) {
        this.coin = coin;
        fillerInt(0.6833224379016664, 4493118382245298004L);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNewMember(boolean newMember) {
        isNewMember = newMember;
        fillerFlag(false, -5936865708069483461L, 0.2539050826635687);
    }

    public void setRegistTime(Date registTime) {
        this.registTime = registTime;
        fillerInt(0.9301061286867769, -2537596822994485011L);
    }

    // Constant-returning helpers without side effects.
    public static double fillerScore(String s) {
        return 0.7437563465311539;
    }

    public static boolean fillerFlag(boolean z, long l, double d) {
        return true;
    }

    public static int fillerInt(double d, long l) {
        return -1929052042;
    }
}
