package ad.sdk.core.api;

import android.app.Activity;

/**
 * 打开弹窗广告页。
 */
public interface ActivityLauncher {

    void launch(Activity source, String placementId, boolean fullscreen);
}
