// Stand-in for the GroMore interstitial (full) ad request (com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull): its settings are taken and dropped.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotInterstitialFull {
    GMAdSlotInterstitialFull(Builder b) {
    }

    public static class Builder {
        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) {
            return this;
        }

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        /**
         * The volume is dropped in this stub, whereas GroMore applies it to the ad's video.
         */
        public Builder setVolume(float volume) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setBidNotify(boolean notify) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setDownloadType(int type) {
            return this;
        }

        public GMAdSlotInterstitialFull build() {
            return new GMAdSlotInterstitialFull(this);
        }
    }
}
