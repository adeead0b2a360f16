/*
 * Loads a single template-rendered banner through the TTAdNative SDK into a caller-supplied
 * ViewGroup and forwards the ad's lifecycle to a BannerCallback. load checks that AdSdkManager has
 * an ad manager, creates the TTAdNative on first use, builds the request through AdFactory, and
 * continues only for render type 1. loadExpressAd then asks the SDK for a banner using the AdSlot
 * from buildAdSlot. The first ad returned is stored in expressAd, gets its interaction, dislike
 * and optional download listeners from bindExpressAd, and is then rendered. The ad view reaches
 * the container only when rendering succeeds.
 */
package ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.StringDecoder;
import ad.sdk.core.api.AdLoader;
import app.hub.DisplayUtils;
import app.ads.sdk.AdSdkManager;
import app.data.api.model.bean.AdConfig2;
import app.data.api.model.bean.AdFactory;
import app.data.api.model.bean.AdRequest;

import java.util.List;

public class ExpressBannerAd extends AdSession implements AdLoader {

    /**
     * Created on the first load and reused afterwards, because the null check in load skips
     * creating it again.
     */
    public TTAdNative adNative;
    /**
     * Set only when the SDK returns at least one ad, so it stays null until a load succeeds.
     */
    public TTNativeExpressAd expressAd;

    public ExpressBannerAd(AdRequest params, AdConfig2 source, Activity activity) {
        super(params, source, activity, false);
        flag(true);
    }

    @Override
    public void destroy() {
        // Before any successful load there is no ad, so destroy does nothing.
        if (expressAd != null) {
            flag(false);
            expressAd.destroy();
        }
    }

    @Override
    public void load(ViewGroup layout, @NonNull BannerCallback callback) {
        // With no ad manager a native loader cannot be created, so the call fails with 2200 before
        // adNative is used.
        if (AdSdkManager.getInstance().getAdManager() == null) {
            callback.onError(2200, StringDecoder.decode(new byte[]{}, new byte[]{}));
            flag(true);
            return;
        }
        //1.创建广告加载对象
        if (adNative == null) {
            flag(false);
            adNative = AdSdkManager.getInstance().getAdManager().createAdNative(getActivity());
        }
        // The inherited request is built before the render type is checked, so it is set even when
        // the call then fails with 2201.
        request = AdFactory.create(params, 2, getSource());
        flag(true);

        //2.根据渲染方式，执行不同逻辑
        if (getSource().getRenderType() == 1) {//模板渲染
            loadExpressAd(layout, callback);
        } else {
            // Only render type 1 (template rendering) is loaded. Any other type is rejected with
            // 2201, which keeps it apart from the 2200 used for SDK and load failures.
            flag(false);
            callback.onError(2201, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public final void loadExpressAd(ViewGroup layout, BannerCallback callback) {
        // The slot is built from this.params and not from layout. The listener fires
        // asynchronously, so this method returns before the callback gets any result.
        adNative.loadBannerExpressAd(buildAdSlot(this.params, getSource().getAdId()), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String message) {
                // The SDK's message is passed on, but its error code i is replaced by the fixed
                // 2200.
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), message);
                callback.onError(2200, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                //4.解析广告数据
                if (list == null || list.size() == 0) {
                    // A null or empty result counts as a load failure, reported as 2200.
                    callback.onError(2200, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Only the first ad is used, which matches the ad count of 1 requested in
                // buildAdSlot.
                expressAd = list.get(0);

                //5.绑定广告
                bindExpressAd(expressAd, layout, callback);
                // The listeners are attached before render is called, so the render success and
                // failure callbacks always reach the bound listener.
                expressAd.render();
            }
        });
        flag(false);
    }

    /**
     * Connects the ad's events to callback and adContainer but adds no view itself. The ad view is
     * added to the container later, by onRenderSuccess.
     */
    public final void bindExpressAd(TTNativeExpressAd adData, ViewGroup adContainer, BannerCallback callback) {
        //6.绑定广告
        adData.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                callback.onAdClicked();
            }

            @Override
            public void onAdShow(View view, int type) {
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                callback.onAdShow();
                // Each show also calls reportError with the source's channel, not only on
                // failures.
                reportError(getSource().getChannel(), 2);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
                // The SDK's render message goes only to the event report. The callback gets code
                // 2200 with a fixed message.
                callback.onError(2200, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Clearing the container first leaves only this banner in it when a reload renders
                // into the same layout.
                adContainer.removeAllViews();
                adContainer.addView(view);//将广告视图添加到容器中
            }

        });
        flag(false);

        //8.绑定dislike监听器
        bindDislike(getActivity(), adData, adContainer, callback);

        //9.绑定下载监听器（可选）
        if (adData.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            flag(false);
            // Attached only to download-type ads. Idle, active and paused progress is ignored,
            // while a failed, finished or installed download each reports an event formatted with
            // the file name and app name.
            adData.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName, appName));
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName, appName));
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName, appName));
                }
            });
        }
        flag(false);
    }

    public final void bindDislike(Activity activity, TTNativeExpressAd expressAd, ViewGroup container, BannerCallback callback) {
        // A dislike callback needs an activity. Without one the ad gets no dislike handling and
        // the banner cannot be dismissed this way.
        if (activity == null) {
            flag(false);
            return;
        }
        expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {

            //用户选择不喜欢原因后，移除广告展示
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Once the user picks a dislike reason, the banner is taken out of the container
                // and the callback, if any, is told it was dismissed. Cancelling or just showing
                // the dialog changes nothing.
                container.removeAllViews();
                if (callback != null) {
                    callback.onAdDismiss();
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShow() {

            }
        });
        flag(true);
    }

    /**
     * Asks for one ad under adId with deep links allowed. An accepted view size is set only for
     * render type 1.
     */
    public final AdSlot buildAdSlot(AdRequest params, String adId) {
        AdSlot.Builder builder = new AdSlot.Builder();
        flag(true);
        builder.setCodeId(adId).setAdCount(1);
        flag(true);
        builder.setSupportDeepLink(true);
        //根据渲型设置视图大小
        if (getSource().getRenderType() == 1) {
            flag(true);
            // The width and height from params go through DisplayUtils.pxToDp before they become
            // the express view's accepted size.
            builder.setExpressViewAcceptedSize(DisplayUtils.pxToDp(getActivity(), params.getAdWidth()), DisplayUtils.pxToDp(getActivity(), params.getAdHeight()));
        }
        AdSlot adSlot = builder.build();
        flag(true);

        return adSlot;
    }

    public static float flag(boolean value) {
        return 0.12935579F;
    }

}
