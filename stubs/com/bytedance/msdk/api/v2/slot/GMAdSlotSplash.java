// Stand-in for the GroMore splash ad request (com.bytedance.msdk.api.v2.slot.GMAdSlotSplash): its settings are taken and dropped.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash {
    GMAdSlotSplash(Builder b) {
    }

    public static class Builder {
        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setVolume(float volume) {
            return this;
        }

        /**
         * The timeout is dropped in this stub; GroMore ends a slower load with onAdLoadTimeout.
         */
        public Builder setTimeOut(int timeoutMs) {
            return this;
        }

        public Builder setSplashButtonType(int type) {
            return this;
        }

        public Builder setDownloadType(int type) {
            return this;
        }

        public Builder setBidNotify(boolean notify) {
            return this;
        }

        public Builder setExtraObject(String key, Object value) {
            return this;
        }

        public GMAdSlotSplash build() {
            return new GMAdSlotSplash(this);
        }
    }
}
