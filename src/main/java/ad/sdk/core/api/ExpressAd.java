package ad.sdk.core.api;

/**
 * 激励视频广告。
 */
public interface ExpressAd {

    /**
     * @param keepPending 为 false 时先取消加载器里等待的任务
     */
    void show(FullScreenAdListener listener, boolean keepPending);

    void show(FullScreenAdListener listener);

    interface FullScreenAdListener {
        void onAdShow(String ecpm);

        void onAdVideoBarClick();

        void onSkippedVideo();

        void onRewardVerify();

        void onDownloadFinished();

        void onInstalled();

        void onAdClose(String codeId);

        /** 播放或下载出错，不换渠道 */
        void onError(int code, String message);

        /**
         * 加载出错；channel 与 extra 不为空时调用方可以换这个渠道再试一次
         */
        void onError(int code, String message, String channel, String extra);
    }
}
