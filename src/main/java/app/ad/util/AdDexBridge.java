/*
 * Builds the map of ad-page details sent with a show event: the platform, plus the top activity's
 * class name when an activity is given.
 */
package app.ad.util;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 展示中的广告页信息，随展示事件一起上报。
 */
public class AdDexBridge {

    public static Map<String, Object> fetchAdMap(Activity top, String platform) {
        Map<String, Object> map = new HashMap<>();
        map.put("platform", platform);
        if (top != null) {
            map.put("activity", top.getClass().getName());
        }
        return map;
    }
}
