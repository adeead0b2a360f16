package ad.sdk.core.api;

/**
 * 全屏视频广告：加载并播放，关闭时带回广告位 id。
 */
public interface InterstitialAd {

    /**
     * @param keepPending 为 false 时先取消加载器里等待的任务
     */
    void show(InterstitialAdCallback callback, boolean keepPending);

    void show(InterstitialAdCallback callback);

    interface InterstitialAdCallback {
        void onAdShow(String ecpm);

        void onAdVideoBarClick();

        void onSkippedVideo();

        void onError(int code, String message);

        void onAdClose(String codeId);
    }
}
