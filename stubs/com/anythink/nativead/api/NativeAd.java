// Stand-in for TopOn's NativeAd (ad SDK not rebuilt): a plain placeholder rendered into an
// ATNativeAdView; a click on it = click, its "×" button = the close-button (dislike) callback.
package com.anythink.nativead.api;

import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;

import java.util.List;

import standin.PlaceholderAd;

public class NativeAd {

    private final ATAdInfo info;
    private ATNativeEventExListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    NativeAd(String placementId) {
        info = new ATAdInfo(placementId);
    }

    public void setNativeEventListener(ATNativeEventExListener listener) {
        eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        dislikeListener = listener;
    }

    /** Puts the ad's content into the view: the given one, or the placeholder when none is given. */
    public void renderAdContainer(ATNativeAdView view, View content) {
        view.removeAllViews();
        View shown = content != null ? content
                : PlaceholderAd.frame(view.getContext(), "Native ad", () -> click(view), "×",
                        () -> { if (dislikeListener != null) dislikeListener.onAdCloseButtonClick(view, info); });
        view.addView(shown, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Makes the rendered ad live: clicks on clickViews (on the whole view when null) are reported,
     * and the impression follows once it is shown.
     */
    public void prepare(ATNativeAdView view, List<View> clickViews) {
        if (clickViews != null) {
            for (View v : clickViews) v.setOnClickListener(x -> click(view));
        }
        view.setOnClickListener(x -> click(view));
        view.post(() -> { if (eventListener != null) eventListener.onAdImpressed(view, info); });
    }

    private void click(ATNativeAdView view) {
        if (eventListener != null) eventListener.onAdClicked(view, info);
    }
}
