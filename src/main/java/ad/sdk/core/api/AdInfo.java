package ad.sdk.core.api;

import app.data.api.model.bean.AdCacheInfo;

/**
 * 激励视频与全屏视频比价后播放出价高的一个。
 */
public interface AdInfo {

    void load(LoadListener listener, boolean isShowAd);

    interface LoadListener {
        void onError(int code, String message);

        void onAdShow(String codeId);

        void onAdClose(AdCacheInfo info);

        void onClick();

        void onSkippedVideo();
    }
}
