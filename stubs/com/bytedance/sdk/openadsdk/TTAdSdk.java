// Stand-in for the Pangle/CSJ ad SDK's entry (com.bytedance.sdk.openadsdk.TTAdSdk): init needs an app id; no network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public final class TTAdSdk {
    private static TTAdManager adManager;

    private TTAdSdk() {
    }

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    /** Answers later on the main thread: success (getAdManager() then serves placeholder ads) or, without an app id, fail. */
    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        Placeholder.post(() -> {
            if (config == null || TextUtils.isEmpty(config.appId)) {
                callback.fail(4000, "app id is empty");
            } else {
                adManager = new TTAdManager();
                callback.success();
            }
        });
    }

    /** null until an init has succeeded. */
    public static TTAdManager getAdManager() {
        return adManager;
    }
}
