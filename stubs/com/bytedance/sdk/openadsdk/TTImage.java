// Stand-in for the Pangle/CSJ ad image (com.bytedance.sdk.openadsdk.TTImage); placeholder feed ads carry none.
package com.bytedance.sdk.openadsdk;

public interface TTImage {
    boolean isValid();

    String getImageUrl();
}
