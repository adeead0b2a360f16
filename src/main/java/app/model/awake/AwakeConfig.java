/*
 * Holds a wake duration in seconds and a list of download records.
 */
package app.model.awake;

import java.util.List;

public class AwakeConfig {
    /**
     * Returns the same tag for any hour.
     */
    public static String getAwakeTag(int hour) {
        return "hkb";
    }

    public int awakenSeconds;
    public List<DownloadRecord> list;
}
