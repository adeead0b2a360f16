// Stand-in for the Pangle/CSJ ad request (com.bytedance.sdk.openadsdk.AdSlot); settings the placeholder doesn't use are taken and dropped.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    final String codeId;
    final int adCount;
    final float expressWidth;
    final float expressHeight;

    AdSlot(Builder b) {
        codeId = b.codeId;
        adCount = Math.max(1, b.adCount);
        expressWidth = b.expressWidth;
        expressHeight = b.expressHeight;
    }

    public static class Builder {
        private String codeId;
        private int adCount = 1;
        private float expressWidth;
        private float expressHeight;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        /**
         * The accepted image size is dropped here; Pangle uses it to size the images of
         * non-express ads.
         */
        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            expressWidth = width;
            expressHeight = height;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setNativeAdType(int type) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        /**
         * The media extra is dropped in this stub, while Pangle forwards it with server-side
         * reward callbacks.
         */
        public Builder setMediaExtra(String extra) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
