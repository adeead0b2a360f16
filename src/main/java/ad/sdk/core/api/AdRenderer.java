package ad.sdk.core.api;

import android.app.Activity;

/**
 * 联盟弹窗。
 */
public interface AdRenderer {

    void show(Activity activity, int theme, String payload, RenderCallback callback);

    void destroy();

    interface RenderCallback {
        void onDialogClose();

        void onDialogButtonClick(String message, String ecpm);
    }
}
