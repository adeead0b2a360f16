// Stand-in for Baidu's content-ad view (ad SDK not rebuilt): requestData() fills it with a plain
// placeholder content item and a placeholder ad; a click on the content = content click, on the ad =
// ad click. Impressions follow once it is on screen. An empty app/channel code fails the load.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import standin.PlaceholderAd;

public class CpuAdView extends LinearLayout {

    private final String appSid;
    private final CpuAdViewInternalStatusListener listener;

    public CpuAdView(Context context, String appSid, int adHeight, CPUWebAdRequestParam param,
                     CpuAdViewInternalStatusListener listener) {
        super(context);
        setOrientation(VERTICAL);
        this.appSid = appSid;
        this.listener = listener;
    }

    public void requestData() {
        PlaceholderAd.post(() -> {
            if (TextUtils.isEmpty(appSid)) {
                if (listener != null) listener.loadDataError("app sid is empty");
                return;
            }
            removeAllViews();
            TextView content = PlaceholderAd.body(getContext(), "Content",
                    () -> { if (listener != null) listener.onContentClick(); });
            content.setBackgroundColor(0xFFFFFFFF);
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            addView(PlaceholderAd.body(getContext(), "Ad",
                    () -> { if (listener != null) listener.onAdClick(); }),
                    new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            post(() -> {
                if (listener == null) return;
                listener.onContentImpression("1");
                listener.onAdImpression("1");
            });
        });
    }

    public interface CpuAdViewInternalStatusListener {
        void loadDataError(String reason);

        void onAdClick();

        void onAdImpression(String impressionAdNums);

        void onContentClick();

        void onContentImpression(String impressionContentNums);

        void onExitLp();

        void onLpContentStatus(Map<String, Object> lpData);
    }
}
