/*
 * Serializable bean for an update entry, holding apk, content and version strings plus ignore and
 * must integers. UpdateResponse fills it from JSON, and its getters and setters do no checking.
 */
package app.update;

import java.io.Serializable;

public class UpdateModel implements Serializable {
    /**
     * UpdateResponse keeps the whole model only when this value is non-empty.
     */
    private String apk;
    private String content;
    /**
     * When the JSON key is missing or not numeric, ignore and must hold 0, because optInt yields
     * 0.
     */
    private int ignore;
    private int must;
    private String version;

    public String getApk() {
        return this.apk;
    }

    public String getContent() {
        return this.content;
    }

    public int getIgnore() {
        return this.ignore;
    }

    public int getMust() {
        return this.must;
    }

    public String getVersion() {
        return this.version;
    }

    public void setApk(String str) {
        this.apk = str;
        unusedText(-290148874, 4159403344594504984L);
    }

    public void setContent(String str) {
        this.content = str;
        unusedDouble();
    }

    public void setIgnore(int i10) {
        this.ignore = i10;
    }

    public void setMust(int i10) {
        this.must = i10;
        unusedText(-374042192, 3441282694353391765L);
    }

    public void setVersion(String str) {
        this.version = str;
        unusedText(1291416969, 2720369390395124238L);
    }

    public static String unusedText(int i10, long j10) {
        return "";
    }

    public static double unusedDouble() {
        return 0.6608018877518386d;
    }

    public static int unusedInt() {
        return -863741746;
    }
}
