package vch.qqf.common.loader;

import org.json.JSONObject;

/**
 * Where QfqStatistics delivers its events (the app's StatisticsSender). params is null when the
 * event has none.
 */
public interface QfqStatisticsLoader {

    void send(String key, JSONObject params);
}
