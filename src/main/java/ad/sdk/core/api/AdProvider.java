package ad.sdk.core.api;

import android.view.ViewGroup;

/**
 * 信息流广告：把一条广告渲染进容器，回报展示、点击与错误。
 */
public interface AdProvider {

    /**
     * @param keepCache 为 false 时先取消加载器里等待的任务
     */
    void show(ViewGroup container, AdListener listener, boolean keepCache);

    void show(ViewGroup container, AdListener listener);

    void destroy();

    interface AdListener {
        void onAdClicked();

        void onAdShow();

        void onError(int code, String message);
    }
}
