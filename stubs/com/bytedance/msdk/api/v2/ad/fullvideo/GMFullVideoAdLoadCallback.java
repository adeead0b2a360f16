// Stand-in for the GroMore full-screen video load callback (com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback).
package com.bytedance.msdk.api.v2.ad.fullvideo;

import com.bytedance.msdk.api.AdError;

public interface GMFullVideoAdLoadCallback {
    void onFullVideoLoadFail(AdError error);

    void onFullVideoAdLoad();

    void onFullVideoCached();
}
