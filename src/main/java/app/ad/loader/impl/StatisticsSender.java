/*
 * Forwards SDK statistics events to SensorsPresetHelper.trackEvent3, passing the key and JSON
 * params unchanged. Along the way it formats a short description of the event.
 */
package app.ad.loader.impl;

import app.sensors.preset.SensorsPresetHelper;

import org.json.JSONObject;

import vch.qqf.common.loader.QfqStatisticsLoader;

/**
 * 统计事件上报实现。
 */
public class StatisticsSender implements QfqStatisticsLoader {

    @Override
    public void send(String key, JSONObject params) {
        // Builds text such as key:click params:{"a":1}. Null params give just key:click, with no
        // params part.
        StringBuilder sb = new StringBuilder();
        sb.append("key:")
                .append(key)
                .append(params == null ? "" : " params:" + params.toString());
        String showText = sb.toString();
        // Returns a fixed value that is discarded, so sending is not delayed.
        computeDelay(-798979567, 0.7258298F);
        SensorsPresetHelper.trackEvent3(key, params);
    }

    /**
     * Ignore their arguments and return fixed values.
     */
    public static int computeCode(int first, int second, String text) {
        return -1615923988;
    }

    public static String getTag() {
        return "tylkeats";
    }

    public static long computeDelay(int seed, float ratio) {
        return 1083983472271348036L;
    }
}
