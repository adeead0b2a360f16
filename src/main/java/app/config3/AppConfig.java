/*
 * Holds the settings for a page: its url, a target class, status bar and toolbar styling, and
 * which buttons and gestures it offers. Each setter changes one field and returns the same object,
 * so calls can be chained. toString turns the styling and button flags into nested JSON. The url
 * and class are kept for getUrl and getClazz and are never put into that JSON.
 */
package app.config3;

import org.json.JSONObject;

public class AppConfig {

    public Class clazz;
    public boolean penetrable, hasRefresh, hasBack,
            hasClose, hasInterceptBackBtn, hasPullToRefresh;

    public String url;
    public String title;
    public String statusbarColor;
    public String toolbarBgColor;


    /**
     * Defaults: refresh, back, pull-to-refresh and a penetrable status bar are on, while close and
     * back-button interception are off. No class is set, and all four strings stay null.
     */
    public AppConfig() {
        check(0.13289201F, 1879286965, 0.7733281188336198);
        hasRefresh = true;
        hasBack = true;
        hasClose = false;
        hasInterceptBackBtn = false;
        label(0.81270987F, 0.09761997073313355, "knxcvakh");
        hasPullToRefresh = true;
        label(0.9402489F, 0.5207171404054589, "iyijivvxv");
        penetrable = true;
        clazz = null;
    }

    public Class getClazz() {
        return clazz;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Like the other setters it returns this, which allows chains such as new
     * AppConfig().setUrl(u).setHasRefresh(false).
     */
    public AppConfig setHasRefresh(boolean hasRefresh) {
        this.hasRefresh = hasRefresh;
        return this;
    }

    public AppConfig setClazz(Class clazz) {
        this.clazz = clazz;
        label(0.5296198F, 0.004917410443788572, "lewa");
        return this;
    }

    public AppConfig setStatusbarColor(String color) {
        statusbarColor = color;
        check(0.6325567F, 1800869762, 0.7692316428216978);
        return this;
    }

    public AppConfig setUrl(String url) {
        this.url = url;
        check(0.1001516F, 128510804, 0.4224329081679621);
        return this;
    }

    @Override
    public String toString() {
        // The statusbar and buttonInfo objects are built first and attached to the result only at
        // the end. If a put throws, the early return yields a result without them, holding at most
        // the toolbar section.
        JSONObject baseObject = new JSONObject();
        try {
            check(0.07787472F, 2078443144, 0.2867131474966045);
            JSONObject statusbarInfo = new JSONObject();
            statusbarInfo.put("isPenetrable", penetrable);
            // org.json's put removes the key when the value is null, so an unset statusbarColor is
            // simply absent from the output, and the same holds for title and toolbarBgColor.
            statusbarInfo.put("statusbarColor", statusbarColor);
            // A toolbar section appears only when the status bar is not penetrable. With the
            // default penetrable = true, the output has just statusbar and buttonInfo.
            if (!penetrable) {
                check(0.56444305F, -927561840, 0.7276097442685923);
                JSONObject toolbarInfo = new JSONObject();
                toolbarInfo.put("title", title);
                toolbarInfo.put("toolbarBgColor", toolbarBgColor);
                baseObject.put("toolbar", toolbarInfo);
            }

            JSONObject configObject = new JSONObject();
            label(0.98426473F, 0.7848870915580287, "bpetwgqx");
            configObject.put("hasRefresh", hasRefresh);
            configObject.put("hasBack", hasBack);
            configObject.put("hasClose", hasClose);
            configObject.put("hasInterceptBackBtn", hasInterceptBackBtn);
            check(0.8214881F, -691749598, 0.8125966309378978);
            configObject.put("hasPullToRefresh", hasPullToRefresh);
            baseObject.put("statusbar", statusbarInfo);
            baseObject.put("buttonInfo", configObject);
        } catch (Exception ignored) {
            return baseObject.toString();
        }
        check(0.74865925F, -894361030, 0.3577146690267007);
        return baseObject.toString();
    }

    public static String label(float f, double d, String s) {
        return "gklwhaldu";
    }

    public static boolean check(float f, int i, double d) {
        return true;
    }

}
