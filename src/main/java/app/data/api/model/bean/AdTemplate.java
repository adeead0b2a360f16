/*
 * Plain holder for the template fields. Gson fills them by reflection and matches field names to
 * JSON keys, so renaming a field stops it from being filled. A missing key leaves the default:
 * null for objects, lists and strings, and 0 or false for primitives. No setters exist, so values
 * stay as parsed.
 */
package app.data.api.model.bean;

import java.util.List;
import java.util.Map;

/**
 * 后台下发的模板配置（Gson 解析）：激励视频提示开关、风控指标、底部导航与微信 AppID。
 */
public class AdTemplate {
    /**
     * Kept as the raw JSON string; no boolean conversion is done here.
     */
    private String showRewardVideoTips;
    private String rewardVideoTips;
    /**
     * Null when the key is absent, so callers must check before reading thresholds.
     */
    private RiskIndicator riskIndicator;
    private BottomNavigationList bottomNavigationList;
    /**
     * Several navigation sets; the channel list inside each one names the channels it applies to.
     */
    private List<BottomNavigationList> channelNavigationList;
    /**
     * A separate set, read apart from bottomNavigationList and the channel sets.
     */
    private BottomNavigationList verifyBottomNavigationList;
    private String weChatAppID;

    public String getShowRewardVideoTips() {
        return showRewardVideoTips;
    }

    /** 激励视频提示条上的文字 */
    public String getRewardVideoTips() {
        return rewardVideoTips;
    }

    public RiskIndicator getRiskIndicator() {
        return riskIndicator;
    }

    public BottomNavigationList getBottomNavigationList() {
        return bottomNavigationList;
    }

    public List<BottomNavigationList> getChannelNavigationList() {
        return channelNavigationList;
    }

    public BottomNavigationList getVerifyBottomNavigationList() {
        return verifyBottomNavigationList;
    }

    public String getWeChatAppID() {
        return weChatAppID;
    }

    /**
     * 风控指标：展示、点击、eCPM 与点击率的阈值，0 表示不限。
     */
    public static class RiskIndicator {
        /**
         * False when the key is absent.
         */
        private boolean showExitNow;
        private int displayCount;
        private int limit;
        private int ecpmDuration;
        private int ecpm;
        private int ecpmCount;
        private int multiAdCount;
        private int multiClickCount;
        private int ctrDisplayCount;
        private int ctr;
        private int clickManyTimesInterval;
        private int feedLimit;
        private int splashLimit;

        public boolean isShowExitNow() {
            return showExitNow;
        }

        public int getDisplayCount() {
            return displayCount;
        }

        public int getLimit() {
            return limit;
        }

        public int getEcpmDuration() {
            return ecpmDuration;
        }

        public int getEcpm() {
            return ecpm;
        }

        public int getEcpmCount() {
            return ecpmCount;
        }

        public int getMultiAdCount() {
            return multiAdCount;
        }

        public int getMultiClickCount() {
            return multiClickCount;
        }

        public int getCtrDisplayCount() {
            return ctrDisplayCount;
        }

        public int getCtr() {
            return ctr;
        }

        public int getClickManyTimesInterval() {
            return clickManyTimesInterval;
        }

        public int getFeedLimit() {
            return feedLimit;
        }

        public int getSplashLimit() {
            return splashLimit;
        }
    }

    /**
     * 一套底部导航：各页签的配置、默认选中位置和适用的渠道。
     */
    public static class BottomNavigationList {
        /**
         * Each tab is a free-form map; Gson reads JSON numbers in an Object map as Double, so
         * {"index":2} arrives as 2.0.
         */
        private List<Map<String, Object>> list;
        /**
         * Both indices are 0, the first tab, when absent.
         */
        private int defaultIndex;
        private int defaultIndexV2;
        /**
         * Null when the key is absent.
         */
        private List<String> channel;

        public List<Map<String, Object>> getList() {
            return list;
        }

        public int getDefaultIndex() {
            return defaultIndex;
        }

        public int getDefaultIndexV2() {
            return defaultIndexV2;
        }

        public List<String> getChannel() {
            return channel;
        }
    }
}
