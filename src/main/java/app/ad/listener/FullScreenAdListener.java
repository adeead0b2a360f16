/*
 * Receives either an error code and message or a loaded full-screen video ad.
 */
package app.ad.listener;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public interface FullScreenAdListener extends AdListener {
    void onError(int code, String message);
    
    void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
}
