/*
 * Receives the result of a template-ad request, sets up the first returned ad and then renders it.
 * The ad is stored in the loader's expressAd field, where the loader's destroy() can release it.
 * Dislike, interaction and, for download-type ads, download listeners are attached first.
 * Rendering starts last, so its callbacks find ExpressInteractionListener already in place.
 * Request errors and empty results are both reported and end in the caller's onError with code
 * 2000, not the SDK's own code.
 */
package ads.splash;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.StringDecoder;
import ad.sdk.core.api.AdProvider.AdListener;

import java.util.List;

public class ExpressLoadListener implements TTAdNative.NativeExpressAdListener {
    public final NativeAdLoader loader;
    public final AdListener listener;
    /**
     * Container that receives the rendered ad; its Context decides whether dislike is registered,
     * and its tag decides whether display is delayed.
     */
    public final ViewGroup group;

    public ExpressLoadListener(NativeAdLoader loader, AdListener listener, ViewGroup group) {
        this.loader = loader;
        this.listener = listener;
        this.group = group;
    }

    @Override
    public void onError(int code, String message) {
        loader.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        stepWeight(-847079137517480828L, "", 0.5491807845276345, -586269735);
        listener.onError(2000,
                StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        if (list != null && list.size() > 0) {
            loadRatio();
            // Only the first ad is used; buildAdSlot asks for one.
            loader.expressAd = list.get(0);
            Context c = group.getContext();
            // The dislike dialog needs an Activity; with any other kind of context, no dislike
            // callback is attached.
            if (c instanceof Activity) {
                stepWeight(-1392999290272941827L, "", 0.21087744579980827, 1647105923);
                loader.expressAd.setDislikeCallback((Activity) c, new DislikeCallback(this));
            }
            loader.expressAd.setExpressInteractionListener(new ExpressInteractionListener(this));
            // 下载类广告监听下载状态
            if (loader.expressAd.getInteractionType() == 4) {
                downloadCheck(0.3850498347825174, 7311946213068462265L);
                loader.expressAd.setDownloadListener(new AppDownloadListener(this));
            }
            stepWeight(-8605736059881700427L, "", 0.6076971044456875, 1982936814);
            // Must come after the listeners are set, since onRenderSuccess or onRenderFail goes to
            // the interaction listener attached above.
            loader.expressAd.render();
        } else {
            emptyCode();
            loader.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            listener.onError(2000,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    // 无实际作用的辅助方法
    public static double loadRatio() {
        return 0.5182144644618817;
    }

    public static boolean downloadCheck(double ratio, long stamp) {
        return true;
    }

    public static int emptyCode() {
        return -268161561;
    }

    public static float stepWeight(long stamp, String text, double ratio, int code) {
        return 0.19829822F;
    }
}
