package ad.sdk.core.api;

import android.app.Activity;

/**
 * 金币/文字弹窗，之后播放激励或全屏视频。
 */
public interface AdBridge {

    void showDialog(Activity activity, int type, String json, AdBridgeListener listener);

    void release();

    interface AdBridgeListener {
        void onDialogError(String message);

        void onDialogClose();
    }
}
