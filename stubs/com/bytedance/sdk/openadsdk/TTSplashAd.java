// Stand-in for the Pangle/CSJ splash ad (com.bytedance.sdk.openadsdk.TTSplashAd): a placeholder view with a "Skip" button, shown for 5 s.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTSplashAd {
    static final long SHOW_MS = 5000;

    private final Context context;
    private View view;
    private AdInteractionListener listener;
    private boolean ended;

    TTSplashAd(Context context) {
        this.context = context;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    /** Once on a window: onAdShow, and 5 s later onAdTimeOver. A click: onAdClicked; its "Skip" button: onAdSkip (and no time-over). */
    public View getSplashView() {
        if (view == null) {
            int type = TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
            view = Placeholder.view(context, "Skip", () -> listener.onAdClicked(view, type), () -> {
                if (!ended) {
                    ended = true;
                    listener.onAdSkip();
                }
            }, () -> {
                listener.onAdShow(view, type);
                Placeholder.postDelayed(() -> {
                    if (!ended) {
                        ended = true;
                        listener.onAdTimeOver();
                    }
                }, SHOW_MS);
            });
        }
        return view;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
