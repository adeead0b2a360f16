/*
 * Loads and displays one TTNativeExpressAd interstitial from the openadsdk library for an
 * AdSession. show creates the TTAdNative loader lazily, builds the session request with type 3,
 * and continues only when the source's render type is 1. requestAd then loads with an AdSlot from
 * buildAdSlot, keeps the first returned ad in expressAd, attaches interaction listeners (and
 * download listeners for interaction type 4), and renders it. A successful render shows the ad
 * over the activity; dismissal destroys the ad before notifying the listener. Failures reach the
 * InterstitialAdListener as 2300 or 2301.
 */
package ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.StringDecoder;
import ad.sdk.core.api.AdBase;
import app.ads.sdk.AdSdkManager;
import app.hub.DisplayUtils;

import app.data.api.model.bean.AdConfig2;
import app.data.api.model.bean.AdFactory;
import app.data.api.model.bean.AdRequest;

import java.util.List;

public class NativeExpressAd extends AdSession implements AdBase {
    /**
     * show creates this only while it is null, so the first show builds it and later calls reuse
     * it.
     */
    public TTAdNative adNative;
    /**
     * Set when a load succeeds. The render-success and dismiss callbacks act on this field, not on
     * their own parameters.
     */
    public TTNativeExpressAd expressAd;

    public NativeExpressAd(AdRequest params, AdConfig2 source, Activity activity) {
        super(params, source, activity, false);
    }

    @Override
    public void show(final ViewGroup container
            , @NonNull final InterstitialAdListener listener) {
        if (adNative == null) {
            adNative = AdSdkManager.getInstance().getAdManager().createAdNative(getActivity());
        }

        request = AdFactory.create(params, 3, getSource());
        // Only render type 1 is supported; any other value fails with 2301 and no load is made.
        // The request above is still rebuilt in that case.
        if (getSource().getRenderType() == 1) {
            requestAd(listener);
        } else {
            listener.onError(2301
                    , StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public final void requestAd(final InterstitialAdListener listener) {
        adNative.loadInteractionExpressAd(buildAdSlot(params, getSource().getAdId()), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // A load error from the SDK is reported as an event carrying the SDK's message,
                // then passed on as 2300 with that same message.
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), s);
                listener.onError(2300, s);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // The slot asks for one ad, so only the first element is used. A null or empty
                // list fails with 2300 and reports no event.
                if (list == null || list.size() == 0) {
                    listener.onError(2300
                            , StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                expressAd = list.get(0);
                // The listeners are attached before render() so that the render result callbacks
                // reach them.
                bindInteractionListener(expressAd, listener);
                expressAd.render();
            }
        });
    }

    public final void bindInteractionListener(TTNativeExpressAd ad, final InterstitialAdListener listener) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                listener.onAdClicked();
            }

            @Override
            public void onAdShow(View view, int i) {
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                listener.onAdShow();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // A successful render is what triggers showing on the session's activity. The
                // listener's onAdShow comes later, from the SDK's own show callback.
                expressAd.showInteractionExpressAd(getActivity());
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                // The SDK's message goes only into the event report; the listener receives a fixed
                // decoded message with code 2300.
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), s);
                listener.onError(2300, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdDismiss() {
                if (expressAd != null) {
                    expressAd.destroy();
                }
                listener.onDismiss();
            }
        });
        // download-type ads also report their download progress
        if (ad.getInteractionType() == 4) {
            // Idle, active and paused states are ignored. Failure, install and finish each report
            // an event whose detail formats the two string arguments.
            ad.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {

                }

                @Override
                public void onDownloadActive(long l, long l1, String s, String s1) {

                }

                @Override
                public void onDownloadPaused(long l, long l1, String s, String s1) {

                }

                @Override
                public void onDownloadFailed(long l, long l1, String s, String s1) {
                    reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{})
                            , StringDecoder.decode(new byte[]{}, new byte[]{})
                            , String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), s, s1));
                }

                @Override
                public void onInstalled(String s, String s1) {
                    reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{})
                            , StringDecoder.decode(new byte[]{}, new byte[]{})
                            , String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), s, s1));
                }

                @Override
                public void onDownloadFinished(long l, String s, String s1) {
                    reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{})
                            , StringDecoder.decode(new byte[]{}, new byte[]{})
                            , String.format(StringDecoder.decode(new byte[]{}, new byte[]{})
                            , s, s1));
                }
            });
        }
    }

    /**
     * Builds a slot for a single ad, with a 640x320 image size and deep links enabled. The express
     * view size follows the request's interaction type, not the loaded ad's.
     */
    public final AdSlot buildAdSlot(AdRequest params, String codeId) {
        AdSlot.Builder builder = new AdSlot.Builder();
        builder.setCodeId(codeId)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .setSupportDeepLink(true);
        // screen width minus 20dp on each side, converted back to dp
        int accepted_w = DisplayUtils.getScreenWidth(getActivity()) - DisplayUtils.dpToPx(getActivity(), 20.0F) * 2;
        accepted_w = DisplayUtils.pxToDp(getActivity(), accepted_w);

        // Heights use integer division before multiplying. With accepted_w 320, type 1 gives
        // 320x320, type 3 gives 106*2 = 212, and type 2 gives 160*3 = 480; with 100, type 3 gives
        // 33*2 = 66. Any other type leaves the express size unset.
        if (params.getInteractionType() == 1) {
            builder.setExpressViewAcceptedSize(accepted_w, accepted_w);
        } else if (params.getInteractionType() == 3) {
            builder.setExpressViewAcceptedSize(accepted_w, (accepted_w / 3) * 2);
        } else if (params.getInteractionType() == 2) {
            builder.setExpressViewAcceptedSize(accepted_w, (accepted_w / 2) * 3);
        }
        return builder.build();
    }
}
