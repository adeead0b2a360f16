// Stand-in for the GroMore interstitial (full) load callback (com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback).
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import com.bytedance.msdk.api.AdError;

public interface GMInterstitialFullAdLoadCallback {
    void onInterstitialFullLoadFail(AdError error);

    void onInterstitialFullAdLoad();

    void onInterstitialFullCached();
}
