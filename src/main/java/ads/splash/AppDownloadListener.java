/*
 * Sends the download and install progress of a download-type template ad to the loader's event
 * reports. ExpressLoadListener attaches it only when the ad's interaction type is 4. Every report
 * goes through the NativeAdLoader reached via loadListener.loader. Idle, active and paused
 * callbacks do nothing. Failure, completion and installation each send one event whose detail text
 * puts the file name and app name into a decoded format pattern.
 */
package ads.splash;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

import app.StringDecoder;

public class AppDownloadListener implements TTAppDownloadListener {
    /**
     * Owning load listener, used here only to reach the loader for reporting.
     */
    public final ExpressLoadListener loadListener;


    public AppDownloadListener(ExpressLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onIdle() {

    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        // Byte counts are left out of the report; only fileName and then appName fill the decoded
        // pattern, in that order.
        loadListener.loader.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{},
                new byte[]{}),
                String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName, appName));
        failWeight(false, false);
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        loadListener.loader.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{},
                new byte[]{}),
                String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName, appName));
        eventFlag(-3415710524077236801L, 0.8742886370521382);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        loadListener.loader.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName, appName));
        eventFlag(-637279797026884703L, 0.44398139837095985);
    }

    // 无实际作用的辅助方法
    public static boolean eventFlag(long stamp, double ratio) {
        return true;
    }

    public static float failWeight(boolean first, boolean second) {
        return 0.51698357F;
    }
}
