// Stand-in for the GroMore banner ad request (com.bytedance.msdk.api.v2.slot.GMAdSlotBanner): keeps allowShowCloseBtn; other settings are taken and dropped.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBanner {
    private final boolean allowShowCloseBtn;

    GMAdSlotBanner(Builder b) {
        allowShowCloseBtn = b.allowShowCloseBtn;
    }

    public boolean isAllowShowCloseBtn() {
        return allowShowCloseBtn;
    }

    public static class Builder {
        private boolean allowShowCloseBtn;

        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) {
            return this;
        }

        public Builder setBannerSize(int size) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        /**
         * The refresh time is dropped in this stub, so nothing reloads, whereas GroMore uses it to
         * rotate banners on a timer.
         */
        public Builder setRefreshTime(int seconds) {
            return this;
        }

        public Builder setAllowShowCloseBtn(boolean allow) {
            allowShowCloseBtn = allow;
            return this;
        }

        public Builder setBidNotify(boolean notify) {
            return this;
        }

        public GMAdSlotBanner build() {
            return new GMAdSlotBanner(this);
        }
    }
}
