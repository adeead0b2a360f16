/*
 * Static entry points for video show, bar-click and skip notifications. Each pairs an
 * AdRequestCallback with extra data of a different type: JSON, a string or a boolean.
 */
package app.service2;

import org.json.JSONObject;

public final class VideoCallbacks {

    public static void notifyVideoShow(AdRequester.AdRequestCallback adRequestCallback,
                                      JSONObject extData) {
    }

    public static void notifyBarClick(AdRequester.AdRequestCallback adRequestCallback,
                                      String extData) {
    }

    public static void notifyVideoSkip(AdRequester.AdRequestCallback adRequestCallback,
                                       boolean extData) {
    }
}
