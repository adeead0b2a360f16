/*
 * Plain title and description holder with a no-argument constructor and a two-argument one. Each
 * setter only stores its argument, because the notify helpers it calls return a value that is
 * discarded.
 */
package app.data.model;

public class TitleDescription {
    public static int notifyDescChanged(long time) {
        return -858873496;
    }
    private String title;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
        notifyDescChanged(
            -7100352998245398862L
        );
    }

    private String desc;

    public String getTitle() {
        return title;
    }

    public TitleDescription() {

    }

    /**
     * Assigns both fields directly, without going through the setters.
     */
    public TitleDescription(String title, String desc) {
        initTitle();
        this.title = title;
        this.desc = desc;
    }

    public static int initTitle() {
        return -970577025;
    }

    public static int logTitleEvent(long stamp, long seed, boolean initial, String tag) {
        return 1630255826;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyTitleChanged(-1023705041);
    }

    public static double notifyTitleChanged(int value) {
        return 0.5317833883792512;
    }
}
