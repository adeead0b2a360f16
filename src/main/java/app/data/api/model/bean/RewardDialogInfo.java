/*
 * Holds six display values for a reward dialog: title, ad code, multiplier count, body text, and
 * the reward amount and unit. The constructor sets all six at once, and each setter replaces one
 * of them afterwards. No value is validated, so nulls are stored as given.
 */
package app.data.api.model.bean;

public class RewardDialogInfo {
    public RewardDialogInfo(String title, String adCode, int multipleCount, String text, String rewardCount, String rewardUnit) {
        fillerDouble(true, 0.9786943241514959, true);
        this.title = title;
        this.adCode = adCode;
        // multipleCount is the only numeric field. The reward amount is kept as the text it was
        // given and is not parsed or formatted here.
        this.multipleCount = multipleCount;
        this.text = text;
        fillerFlag(-353882763, false);
        this.rewardCount = rewardCount;
        this.rewardUnit = rewardUnit;
    }

    /**
     * The fields are declared after the constructor, but that order has no effect. They have no
     * initializers, so the constructor's assignments are the first values they hold.
     */
    private String title;
    private String adCode;
    private int multipleCount;
    private String text;
    private String rewardCount;
    private String rewardUnit;

    public String getAdCode() {
        return adCode;
    }

    public int getMultipleCount() {
        return multipleCount;
    }

    public String getRewardCount() {
        return rewardCount;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
        noop(4287833110354348912L);
    }

    public void setMultipleCount(int multipleCount) {
        this.multipleCount = multipleCount;
        noop(9008502689294496828L);
    }

    public void setRewardCount(String rewardCount) {
        this.rewardCount = rewardCount;
        fillerFlag(553695617, false);
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
        noop(-6409051181676087115L);
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    // Constant-returning helpers without side effects.
    public static boolean fillerFlag(int i, boolean z) {
        return false;
    }

    public static double fillerDouble(boolean z, double d, boolean z1) {
        return 0.3683080876434529;
    }

    public static void noop(long l) {}
}
