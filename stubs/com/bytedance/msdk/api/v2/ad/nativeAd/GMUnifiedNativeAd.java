// Stand-in for the GroMore native loader (com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd): a load fills the slot's count of placeholder ads.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.base.TTLoadBase;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

public class GMUnifiedNativeAd extends TTLoadBase {
    public GMUnifiedNativeAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    /**
     * No request is made, unlike GroMore. Exactly getAdCount() placeholders are built, so a count
     * of 0 gives an empty list.
     */
    public void loadAd(GMAdSlotNative slot, GMNativeAdLoadCallback callback) {
        fill(null, () -> {
            List<GMNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.getAdCount(); i++) {
                ads.add(new GMNativeAd(context, adUnitId, slot.getImageWidth(), slot.getImageHeight()));
            }
            callback.onAdLoaded(ads);
        }, callback::onAdLoadedFail);
    }
}
