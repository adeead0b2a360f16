/*
 * Plain data holder for account details: extra info, bind status, a wechat flag and a list of
 * withdrawal entries.
 */
package app.data.model;

import java.util.List;

public class AccountProfile {
    @Deprecated
    public int todayVideoTime;
    public AdditionalInfo additional;
    public BindStatus bind;
    public int wechat;
    public List<WithdrawInfo> list;

    /**
     * Has an empty body and ignores all four arguments.
     */
    public static void setSyncFlags(long syncTime, boolean syncEnabled, float syncInterval, boolean isForced) {
    }
}
