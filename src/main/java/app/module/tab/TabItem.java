package app.module.tab;

/**
 * Red-dot state of one tab, keyed by its page path or copy URL; cached as JSON by TabManager.
 */
public class TabItem {
    public String path;
    public String copyUrl;
    /**
     * Changes when the server wants the dot shown again.
     */
    public String dotId;
    public int dotState;

    public String getDotId() {
        return dotId;
    }
}
