// Stand-in for the GroMore Baidu slot option (com.bytedance.msdk.api.v2.slot.GMAdSlotBaiduOption); the placeholder ignores it.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBaiduOption {
    GMAdSlotBaiduOption() {
    }

    public static class Builder {
        public GMAdSlotBaiduOption build() {
            return new GMAdSlotBaiduOption();
        }
    }
}
