/*
 * One download record per app: ids, package, channel, install flag, member id, file address and
 * several times stored as strings. The static helpers ignore their inputs: the value-returning
 * ones give fixed constants, and the void ones do nothing.
 */
package app.model.awake;

public class DownloadRecord {
    public int Id;
    public static double computeProgress(float target, boolean completed, double current, float total) {
        return 0.245165365110683;
    }

    /**
     * Returns the same long for every input; the string is not read.
     */
    public static long parseTimestamp(String time) {
        return 4366563455827374410L;
    }

    public static void setVerbose(boolean verbose) {
    }

    public static void clearCache(long timestamp, String key, float progress) {
    }

    public String Name;
    public String AppId;
    public String Package;
    public String Channel;
    public boolean IsInstalled;
    /**
     * Install, download, click and date times are kept as raw strings, and nothing here converts
     * them.
     */
    public String InstalledTime;
    public String DownloadTime;
    public String ClickTime;
    public String Date;
    public String MemberId;
    public String File_Address;
}
