package vch.qqf.common.dto;

import java.util.Map;

/**
 * One entry of the bottom navigation config, parsed from JSON. name picks the module (e.g.
 * "QFQ_WEB", "QFQ_MINE"); url and ext (the page config) feed a web page; statistics is the page's
 * statistics tag; action 1 opens the page as an activity when the tab is selected.
 * supportPreloading is -1 when the config leaves it open, 1 to build the page with the tab bar;
 * tmpPos is the entry's place in the tab bar once it is shown.
 */
public class QfqModuleConfig {
    private String name;
    private String url;
    private Map<String, Object> ext;
    private String statistics;
    private int supportPreloading = -1;
    private boolean protruding;
    private boolean darkTheme;
    private int action;
    private int tmpPos;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, Object> getExt() {
        return ext;
    }

    public String getStatistics() {
        return statistics;
    }

    public int getSupportPreloading() {
        return supportPreloading;
    }

    public void setSupportPreloading(int supportPreloading) {
        this.supportPreloading = supportPreloading;
    }

    public boolean isSupportPreloading() {
        return supportPreloading == 1;
    }

    public boolean isProtruding() {
        return protruding;
    }

    public boolean isDarkTheme() {
        return darkTheme;
    }

    public int getAction() {
        return action;
    }

    public int getTmpPos() {
        return tmpPos;
    }

    public void setTmpPos(int tmpPos) {
        this.tmpPos = tmpPos;
    }
}
