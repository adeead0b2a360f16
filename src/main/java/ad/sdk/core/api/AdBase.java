package ad.sdk.core.api;

import android.view.ViewGroup;

/**
 * 插屏（弹窗）广告。
 */
public interface AdBase {

    void show(ViewGroup container, InterstitialAdListener listener);

    interface InterstitialAdListener {
        void onAdShow();

        void onAdClicked();

        void onError(int code, String message);

        void onDismiss();
    }
}
