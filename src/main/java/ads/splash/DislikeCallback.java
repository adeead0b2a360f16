/*
 * Handles the dislike dialog of a template ad. ExpressLoadListener registers it only when the
 * container's context is an Activity. Showing or cancelling the dialog leaves the container
 * unchanged.
 */
package ads.splash;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public final ExpressLoadListener loadListener;

    public DislikeCallback(ExpressLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onSelected(int i, String value, boolean b) {
        // 用户选择不喜欢原因后，移除广告展示
        loadListener.group.removeAllViews();
    }

    @Override
    public void onCancel() {

    }
}
