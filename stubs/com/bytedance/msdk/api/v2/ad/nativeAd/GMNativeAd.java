// Stand-in for the GroMore native ad (com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd): a large-picture ad titled "Ad" without pictures, that also renders to a ready placeholder view.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.base.TTLoadBase;
import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.sdk.openadsdk.Placeholder;

import java.util.Collections;
import java.util.List;

public class GMNativeAd extends TTLoadBase {
    private static final int IMAGE_MODE_LARGE = 3;
    /** Opens a landing page; placeholders download nothing. */
    private static final int INTERACTION_TYPE_LANDING_PAGE = 3;

    private final int width;
    private final int height;
    private GMNativeAdListener listener;
    private GMDislikeCallback dislike;
    private View expressView;

    GMNativeAd(Context context, String adUnitId, int width, int height) {
        super(context, adUnitId);
        this.width = width;
        this.height = height;
        filled(null);
    }

    public void setNativeAdListener(GMNativeAdListener listener) {
        this.listener = listener;
    }

    /** Self-rendered: a click on any registered view reports onAdClick; onAdShow follows. */
    public void registerView(ViewGroup container, List<View> creativeViews, List<View> clickViews, GMViewBinder binder) {
        for (List<View> views : List.of(creativeViews, clickViews)) {
            for (View view : views) {
                view.setOnClickListener(v -> listener.onAdClick());
            }
        }
        Placeholder.post(() -> listener.onAdShow());
    }

    /**
     * Later: the placeholder view (getExpressView()) and, to a GMNativeExpressAdListener, onRenderSuccess with the
     * slot's image size. Once it is on a window: onAdShow; a click: onAdClick; its "Close" button: the dislike callback's onSelected.
     */
    public void render() {
        Placeholder.post(() -> {
            expressView = Placeholder.view(context, "Close", () -> listener.onAdClick(), () -> {
                if (dislike != null) {
                    dislike.onSelected(0, "Close");
                }
            }, () -> listener.onAdShow());
            if (listener instanceof GMNativeExpressAdListener) {
                ((GMNativeExpressAdListener) listener).onRenderSuccess(width, height);
            }
        });
    }

    public View getExpressView() {
        return expressView;
    }

    public boolean isExpressAd() {
        return false;
    }

    public int getAdImageMode() {
        return IMAGE_MODE_LARGE;
    }

    public boolean hasDislike() {
        return true;
    }

    public GMAdDislike getDislikeDialog(Activity activity) {
        return new GMAdDislike(activity);
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
        dislike = callback;
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDescription() {
        return "";
    }

    public String getSource() {
        return "";
    }

    public String getIconUrl() {
        return null;
    }

    public String getImageUrl() {
        return null;
    }

    public String getActionText() {
        return null;
    }

    public List<String> getImageList() {
        return Collections.emptyList();
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_LANDING_PAGE;
    }
}
