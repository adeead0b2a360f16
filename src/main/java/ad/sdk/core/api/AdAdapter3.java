package ad.sdk.core.api;

import android.view.ViewGroup;

/**
 * 插全屏广告。
 */
public interface AdAdapter3 {

    void show(ViewGroup container, AdCallback callback);

    interface AdCallback {
        void onAdShow();

        void onAdClicked();

        void onDismiss();

        void onFailed(int code, String message, String mediaId, String extra);
    }
}
