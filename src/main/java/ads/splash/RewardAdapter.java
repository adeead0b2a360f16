/*
 * Wraps a rewarded-video SDK object behind the ExpressAd interface. show builds a config from the
 * source's ad id, creates the SDK object with a listener, then invokes b() on it. When the
 * listener reports ready, showRewardAd cancels any pending adLoader and invokes c(activity). Show,
 * click, close and reward events go straight to the FullScreenAdListener, and an error cancels the
 * loader before it is reported.
 */
package ads.splash;

import android.app.Activity;

import androidx.annotation.NonNull;

import ad.sdk.core.api.ExpressAd;
import app.StringDecoder;
import app.data.api.model.bean.AdConfig2;
import app.data.api.model.bean.AdFactory;
import app.data.api.model.bean.AdRequest;

/**
 * 激励视频广告平台适配器。
 *
 * 代理 {@link b.q.e.n.g.a_2}。
 * 适配层负责：SDK 调用封装、回调桥接。
 */
public class RewardAdapter extends AdSession implements ExpressAd {

    public b.q.e.n.g.a_2 rewardAd;

    public RewardAdapter(AdRequest adRequest, AdConfig2 adConfig, String createByRequest, Activity activity) {
        super(adRequest, adConfig, createByRequest, activity, true);
        // Event type 4 is given to the factory here, where the splash adapter passes 1.
        request = AdFactory.create(adRequest, 4, getSource());
    }

    /** 加载并展示广告：加载成功后自动调用 show */
    @Override
    public void show(@NonNull final FullScreenAdListener listener) {
        show(listener, false);
    }

    @Override
    public void show(@NonNull final FullScreenAdListener listener, boolean preloadOnly) {
        scheduleDismiss();

        final RewardAdapter base = this;

        String codeId = getSource().getAdId();
        b.q.e.n.c.a_2.a_3 builder = new b.q.e.n.c.a_2.a_3(codeId);

        builder.r(new b.q.e.k.a_2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));

        b.q.e.n.c.a_2 config = builder.o();

        // The listener's onAdShow reads this field, so it is assigned before b() is invoked below.
        rewardAd = new b.q.e.n.g.a_2(getActivity(), config, new b.q.e.n.g.b_2() {
            @Override
            public void onAdReady() {
                showRewardAd();
            }

            @Override
            public void onAdShow() {
                // The result of a() is turned into a String by concatenating it with an empty
                // string.
                listener.onAdShow(rewardAd.a() + "");
            }

            @Override
            public void onAdClick() {
                listener.onAdVideoBarClick();
            }

            @Override
            public void onAdClose() {
                listener.onAdClose(getSource().getAdId());
            }

            @Override
            public void onRewardVerify() {
                listener.onRewardVerify();
            }

            @Override
            public void a(b.q.e.n.c.b_2 b) {
                dismissAd(base);
                // Error code and message come from the SDK error object; the two extra arguments
                // are passed as empty strings.
                listener.onError(b.a(), b.b(), "", "");
            }
        });
        rewardAd.b();
    }

    private static void dismissAd(RewardAdapter ad) {
        ad.closeAd();
    }

    public void showRewardAd() {
        // Guards against a ready signal arriving when show has not yet created the SDK object.
        if (rewardAd != null) {
            // 释放请求对象
            closeAd();
            // 播放广告
            rewardAd.c(getActivity());
        }
    }

    /**
     * Called both before playback and on error, so a loader left over from the request is
     * cancelled whichever way the flow ends; a null adLoader is skipped.
     */
    public final void closeAd() {
        if (adLoader != null) {
            adLoader.cancel();
        }
    }

}
