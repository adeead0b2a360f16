// Stand-in for the Pangle/CSJ dislike hook (com.bytedance.sdk.openadsdk.TTAdDislike): the placeholder's close button picks it.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
