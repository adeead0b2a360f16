package ad.sdk.core.api;

import app.ad.listener.LoadCallback;

/**
 * 可预加载进缓存的广告。
 */
public interface AdAdapter {

    void loadAdWhenReady(LoadCallback callback);
}
