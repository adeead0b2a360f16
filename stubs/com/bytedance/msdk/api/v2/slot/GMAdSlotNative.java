// Stand-in for the GroMore native ad request (com.bytedance.msdk.api.v2.slot.GMAdSlotNative): keeps adCount and the image size; other settings are taken and dropped.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotNative {
    private final int adCount;
    private final int imageWidth;
    private final int imageHeight;

    GMAdSlotNative(Builder b) {
        adCount = Math.max(1, b.adCount);
        imageWidth = b.imageWidth;
        imageHeight = b.imageHeight;
    }

    public int getAdCount() {
        return adCount;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public static class Builder {
        private int adCount = 1;
        private int imageWidth;
        private int imageHeight;

        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            imageWidth = width;
            imageHeight = height;
            return this;
        }

        public Builder setDownloadType(int type) {
            return this;
        }

        public Builder setAdCount(int count) {
            adCount = count;
            return this;
        }

        public Builder setBidNotify(boolean notify) {
            return this;
        }

        /**
         * Muting is dropped in this stub, whereas GroMore applies it to native video ads.
         */
        public Builder setMuted(boolean muted) {
            return this;
        }

        public GMAdSlotNative build() {
            return new GMAdSlotNative(this);
        }
    }
}
