package app.ad.jsbridge;

import app.ad.callback.AdViewCallback;

/**
 * The page host's download bridge: holds the ad info (shareContent), download address (shareType)
 * and page callback name (shareTarget) of the page's current download, and records its progress as
 * an ad event through the host's AdJsBridge report.
 */
public class AdJsBridge2 {
    public String shareContent;
    public String shareType;
    public String shareTarget;
    public final AdJsBridge reporter;

    public AdJsBridge2(AdViewCallback host) {
        this.reporter = new AdJsBridge(host);
    }

    public void reportEvent(String content, String source, String type, int progress) {
        reporter.reportAdEvent(content, source, type, progress);
    }
}
