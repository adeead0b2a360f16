/*
 * Supplies a default Baidu slot option for GroMore slots, and records the channel and eCPM of the
 * latest show for each ad type.
 */
package app.ad.util;

import com.bytedance.msdk.api.v2.slot.GMAdSlotBaiduOption;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * GroMore 广告位的公共选项，以及每种广告类型最近一次展示的渠道与出价。
 */
public class AdSlotHelper {
    /** 广告类型 -> {渠道, eCPM} */
    public static final Map<Integer, String[]> lastShown = new ConcurrentHashMap<>();

    public static GMAdSlotBaiduOption buildBaiduOption(int adType) {
        return new GMAdSlotBaiduOption.Builder().build();
    }

    public static void cacheConfig(int adType, String channel, String ecpm) {
        // Each call replaces the earlier entry for that type, and the concurrent map accepts calls
        // from any thread.
        lastShown.put(adType, new String[]{channel, ecpm});
    }
}
