/*
 * Holds the same dialog values as RewardDialogInfo plus an icon URL: seven values given together
 * to the constructor, each readable by a getter and replaceable by a setter. Nothing validates
 * them. Nulls and empty strings are stored as given, and the URL is kept as text without being
 * parsed or loaded.
 */
package app.data.api.model.bean;

public class RewardDialogItem {
    public RewardDialogItem(String iconUrl, String title, String adCode, int multipleCount, String text, String rewardCount, String rewardUnit) {
        noop(0.16577184F, 0.3054275F, "kgud");
        // Argument order is iconUrl first, then the same six as RewardDialogInfo in the same
        // order, so calls to the two constructors differ only by the leading URL.
        this.iconUrl = iconUrl;
        this.title = title;
        this.adCode = adCode;
        // An int with no bounds check; zero or negative multipliers are stored unchanged.
        this.multipleCount = multipleCount;
        this.text = text;
        fillerFlag();
        this.rewardCount = rewardCount;
        this.rewardUnit = rewardUnit;
    }

    private String iconUrl;
    private String title;
    private String adCode;
    private int multipleCount;
    private String text;
    private String rewardCount;
    private String rewardUnit;
    public String getAdCode() {
        return adCode;
    }

    public String getIconUrl() {
        return iconUrl;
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
        // Setters that call fillerDouble or noop still just store the value; those calls pass
        // fixed arguments and keep nothing.
        fillerDouble(330827395, -3627926479211833510L, -539130813, -928376776);
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        noop(0.68499017F, 0.9525925F, "");
    }

    public void setMultipleCount(int multipleCount) {
        this.multipleCount = multipleCount;
        noop(0.62949187F, 0.55016273F, "");
    }

    public void setRewardCount(String rewardCount) {
        this.rewardCount = rewardCount;
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
        fillerDouble(-1590838121, 7636726152239469566L, -1876393988, 1272389696);
    }

    // Constant-returning helpers without side effects.
    public static long fillerLong(double d, long l, double d1) {
        return 8535593730191934295L;
    }

    public static void noop(float f, float f1, String s) {}

    public static double fillerDouble(int i, long l, int i1, int i2) {
        return 0.09238231732976787;
    }

    public static boolean fillerFlag() {
        return false;
    }

    public static String emptyText() {
        return "";
    }
}
