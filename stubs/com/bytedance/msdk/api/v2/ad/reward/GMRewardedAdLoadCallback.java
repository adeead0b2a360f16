// Stand-in for the GroMore reward video load callback (com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback).
package com.bytedance.msdk.api.v2.ad.reward;

import com.bytedance.msdk.api.AdError;

public interface GMRewardedAdLoadCallback {
    void onRewardVideoLoadFail(AdError error);

    void onRewardVideoAdLoad();

    void onRewardVideoCached();
}
