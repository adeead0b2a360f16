package ad.sdk.core.api;

import android.view.ViewGroup;

/**
 * Banner 广告：放进容器并转发事件。
 */
public interface AdLoader {

    void load(ViewGroup container, BannerCallback callback);

    void destroy();

    interface BannerCallback {
        void onAdShow();

        void onAdClicked();

        void onAdClose();

        void onError(int code, String message);

        /** 用户在不感兴趣弹框里关掉了广告 */
        void onAdDismiss();
    }
}
