// Stand-in for TopOn's ATSplashAd (ad SDK not rebuilt): each load is filled with a plain placeholder;
// show puts it into the container (a click on it = click) until "Skip" or the 5 s countdown ends it.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.Map;

import standin.PlaceholderAd;

public class ATSplashAd {

    public static final long SHOW_MS = 5000L;

    private final String placementId;
    private final ATSplashExListener listener;
    private boolean ready;

    /** fetchTimeoutMs and defaultAd are not used: the placeholder is at hand at once. */
    public ATSplashAd(Context context, String placementId, ATSplashExListener listener,
                      int fetchTimeoutMs, Object defaultAd) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /** The placeholder fills whatever container it is shown in; it takes no size or option from here. */
    public void setLocalExtra(Map<String, Object> extra) {
    }

    public void loadAd() {
        PlaceholderAd.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                if (listener != null) listener.onNoAdError(AdError.noPlacementId());
                return;
            }
            ready = true;
            if (listener != null) listener.onAdLoaded(false);
        });
    }

    public void show(Activity activity, ViewGroup container) {
        if (!ready || container == null) {
            return;
        }
        ready = false;
        new Showing(activity, container);
    }

    /** One show: ends at "Skip" or when the countdown runs out, whichever comes first. */
    private final class Showing implements Runnable {
        private final ViewGroup container;
        private final ATAdInfo info = new ATAdInfo(placementId);
        private final View view;

        Showing(Activity activity, ViewGroup container) {
            this.container = container;
            view = PlaceholderAd.frame(activity, "Splash ad",
                    () -> { if (listener != null) listener.onAdClick(info); }, "Skip", this);
            container.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (listener != null) listener.onAdShow(info);
            PlaceholderAd.postDelayed(this, SHOW_MS);
        }

        @Override
        public void run() {
            PlaceholderAd.cancel(this);
            if (view.getParent() != container) {
                return;
            }
            container.removeView(view);
            if (listener != null) listener.onAdDismiss(info, new ATSplashAdExtraInfo());
        }
    }
}
