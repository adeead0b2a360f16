package ad.sdk.core.api;

import android.view.ViewGroup;

/**
 * 开屏广告。
 */
public interface AdCallbacks {

    void show(ViewGroup container, AdCallback callback);

    /**
     * @param keepPending 为 false 时先取消加载器里等待的任务
     */
    void show(ViewGroup container, AdCallback callback, boolean keepPending);

    void destroy();

    interface AdCallback {
        void onAdClicked();

        void onTimeout();

        /**
         * @param extra 备用渠道，不为空时调用方可以用它再请求一次
         */
        void onError(int code, String message, String extra);

        void onShow(String adId, String ecpm);

        void onSkip();
    }
}
