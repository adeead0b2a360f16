/*
 * Holds display options for a web page screen and serializes them to JSON through toString. The
 * output groups them into statusbar, an optional toolbar and buttonInfo objects.
 */
package app.webconfig;

import org.json.JSONObject;

public class WebPageConfig {

    public String title;
    public String subtitle;
    public String url;
    public boolean hasRefresh;
    public boolean hasBack;
    public boolean hasClose;
    public boolean hasPullToRefresh;
    public boolean hasInterceptBackBtn;
    public boolean isPenetrable;
    public String toolbarBgColor;
    public String statusbarColor;
    public Class clazz;

    /**
     * Refresh, back, pull-to-refresh and penetrable start on; close and back interception start
     * off.
     */
    public WebPageConfig() {
        hasRefresh = true;
        hasBack = true;
        hasClose = false;
        hasInterceptBackBtn = false;
        hasPullToRefresh = true;
        isPenetrable = true;
        clazz = null;
    }

    public WebPageConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Class getClazz() {
        return clazz;
    }

    public String getUrl() {
        return url;
    }

    public WebPageConfig setUrl(String url) {
        this.url = url;
        return this;
    }

    public WebPageConfig setHasRefresh(boolean hasRefresh) {
        this.hasRefresh = hasRefresh;
        return this;
    }

    public WebPageConfig setStatusbarColor(String statusbarColor) {
        this.statusbarColor = statusbarColor;
        return this;
    }

    @Override
    public String toString() {

        // Null string fields are left out, since org.json drops a key whose value is null. With
        // the defaults and nothing set, the output holds statusbar with only isPenetrable true,
        // plus buttonInfo with all five flags.
        JSONObject page = new JSONObject();
        try {

            JSONObject statusbar = new JSONObject();
            statusbar.put("isPenetrable", isPenetrable);
            statusbar.put("statusbarColor", statusbarColor);

            // The toolbar object, with title and background color, is written only when the page
            // is not penetrable.
            if (!isPenetrable) {
                JSONObject toolbar = new JSONObject();
                toolbar.put("title", title);
                toolbar.put("toolbarBgColor", toolbarBgColor);
                page.put("toolbar", toolbar);
            }


            JSONObject buttonInfo = new JSONObject();
            buttonInfo.put("hasRefresh", hasRefresh);
            buttonInfo.put("hasBack", hasBack);
            buttonInfo.put("hasClose", hasClose);
            buttonInfo.put("hasInterceptBackBtn", hasInterceptBackBtn);
            buttonInfo.put("hasPullToRefresh", hasPullToRefresh);

            page.put("statusbar", statusbar);
            page.put("buttonInfo", buttonInfo);

        } catch (Exception e) {
        }
        // An exception while building returns whatever was added before it.
        return page.toString();
    }
}
