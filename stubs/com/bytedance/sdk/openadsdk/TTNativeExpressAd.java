// Stand-in for the Pangle/CSJ template ad (com.bytedance.sdk.openadsdk.TTNativeExpressAd): render() makes a placeholder view of the slot's size.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class TTNativeExpressAd {
    private final Context context;
    private final float width;
    private final float height;
    private View view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;

    TTNativeExpressAd(Context context, float width, float height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    /**
     * Later: onRenderSuccess with the placeholder view. Once that view is on a window: onAdShow. A click on it:
     * onAdClicked; its "Close" button: the dislike callback's onSelected, or else onAdDismiss.
     */
    public void render() {
        Placeholder.post(() -> {
            view = Placeholder.view(context, "Close", this::clicked, this::closed,
                    () -> listener.onAdShow(view, getInteractionType()));
            listener.onRenderSuccess(view, width, height);
        });
    }

    /** The placeholder as a full-screen dialog: onAdShow at once, onAdClicked on a click, onAdDismiss when it is closed. */
    public void showInteractionExpressAd(Activity activity) {
        Placeholder.screen(activity, this::clicked, this::dismissed);
        Placeholder.post(() -> listener.onAdShow(view, getInteractionType()));
    }

    public void destroy() {
        view = null;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislike = callback;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    private void clicked() {
        listener.onAdClicked(view, getInteractionType());
    }

    private void closed() {
        if (dislike != null) {
            dislike.onSelected(0, "Close", false);
        } else {
            dismissed();
        }
    }

    private void dismissed() {
        if (listener instanceof AdInteractionListener) {
            ((AdInteractionListener) listener).onAdDismiss();
        }
    }
}
