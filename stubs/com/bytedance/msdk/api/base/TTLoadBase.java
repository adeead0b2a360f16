// Stand-in for the GroMore ad base (com.bytedance.msdk.api.base.TTLoadBase): loads fill a placeholder, ecpm info made from what the load was given.
package com.bytedance.msdk.api.base;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;
import com.bytedance.sdk.openadsdk.Placeholder;

import java.util.UUID;
import java.util.function.Consumer;

public class TTLoadBase {
    protected final Context context;
    protected final String adUnitId;
    protected boolean ready;
    private GMAdEcpmInfo ecpmInfo;

    protected TTLoadBase(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /**
     * Later, on the main thread: without an ad unit id, failed; else the ad is ready and loaded runs. Its info names
     * the unit (or, while the mediation config is missing, the fallback network and its code id), a fresh request
     * id and no price (nothing was bid).
     */
    protected void fill(GMNetworkRequestInfo fallback, Runnable loaded, Consumer<AdError> failed) {
        Placeholder.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                failed.accept(new AdError(40006, "ad unit id is empty"));
                return;
            }
            filled(fallback);
            loaded.run();
        });
    }

    protected void filled(GMNetworkRequestInfo fallback) {
        boolean useFallback = fallback != null && !GMMediationAdSdk.configLoadSuccess();
        ecpmInfo = new GMAdEcpmInfo(useFallback ? fallback.getAdNetworkName() : null,
                useFallback ? fallback.getCodeId() : adUnitId, null, UUID.randomUUID().toString());
        ready = true;
    }

    public GMAdEcpmInfo getBestEcpm() {
        return ecpmInfo;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return ecpmInfo;
    }

    public String getAdNetworkRitId() {
        return ecpmInfo == null ? null : ecpmInfo.getAdNetworkRitId();
    }

    public boolean isReady() {
        return ready;
    }

    public void destroy() {
        ready = false;
        ecpmInfo = null;
    }
}
