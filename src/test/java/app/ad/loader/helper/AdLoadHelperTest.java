package app.ad.loader.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ad.callback.AdListenerBase;
import ad.callback.AdLoadOptions;
import ad.callback.AdResponseListener;
import ad.callback.VideoShowListener;
import ad.sdk.core.api.AdBase;
import ads.selection.AdSelector;
import ads.splash.RewardVideoAdapter2;
import app.ads.sdk.AdSdkManager;
import app.bridge.JsBridge;
import app.sdk.core.ads.splash.AdLoader;
import app.testing.AdStart;
import app.testing.LocalHttpServer;
import app.webbridge2.WebBridgeCallback;
import vch.qqf.common.loader.QfqAdLoader;

/** J4, J5, J7, J8, J10: each format from its entry through the selection and adapter to the placeholder network and back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdLoadHelperTest {

    private Activity activity;
    private FrameLayout container;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AdStart.start(AdStart.CONFIG);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    private void await(String event) throws InterruptedException {
        LocalHttpServer.awaitMain(() -> events.contains(event));
    }

    private void closeAd() {
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private VideoShowListener video() {
        return new VideoShowListener() {
            @Override
            public void onVideoShow(String code) {
                events.add("show");
            }

            @Override
            public void onResponse(boolean done, String code) {
                events.add("close:" + done);
            }
        };
    }

    /** A page that keeps the scripts the bridge runs on it. */
    private WebBridgeCallback page(List<String> scripts) {
        return (WebBridgeCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebBridgeCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("runScript")) {
                        scripts.add((String) args[0]);
                    }
                    return null;
                });
    }

    @Test
    public void pageBridgeRewardVideoPlaysAndCallsThePageBack() throws Exception {
        List<String> scripts = new ArrayList<>();
        WebBridgeCallback page = page(scripts);
        new JsBridge(activity, page).showRewardVideo("np_reward", "");
        LocalHttpServer.awaitMain(() -> ShadowDialog.getLatestDialog() != null);
        closeAd();
        assertEquals(1, scripts.size());
        assertTrue(scripts.get(0), scripts.get(0).startsWith("javascript:QFQ.onVideoAdClose("));
    }

    @Test
    public void pageBridgeSendsTheSplashsEventsWithTheirValues() {
        List<String> scripts = new ArrayList<>();
        JsBridge bridge = new JsBridge(activity, page(scripts));
        // the splash's end with its result code, then a shown splash with its id and eCPM
        JsBridge.notifyVideoAdShow(bridge, "1", null);
        JsBridge.notifyVideoAdShow(bridge, "S", "120");
        assertEquals(Arrays.asList("javascript:QFQ.onVideoAdShow(\"1\")", "javascript:QFQ.onVideoAdShow(\"S\",\"120\")"), scripts);
    }

    @Test
    public void groMoreRewardVideoLoadsWithoutRequestParametersOrAdConfig() throws Exception {
        RewardVideoAdapter2 adapter = new RewardVideoAdapter2(null, AdSelector.loadAd("np_reward", 4), "np_reward", activity);
        // the ad config is not there yet
        Field adConfig = AdSdkManager.class.getDeclaredField("adConfig");
        adConfig.setAccessible(true);
        adConfig.set(AdSdkManager.getInstance(), null);
        adapter.requestAd(new AdLoader.LoadCallback<GMRewardAd>() {
            @Override
            public void onLoaded(String key, GMRewardAd ad) {
                events.add("loaded");
            }

            @Override
            public void onFailure(int code, String msg) {
                events.add("failed");
            }
        });
        await("loaded");
        assertEquals(Arrays.asList("loaded"), events);
    }

    @Test
    public void fullScreenVideoShowsAndReportsItsEnd() throws Exception {
        AdLoadHelper.loadFullScreenVideo(activity, "np_fullscreen", video());
        await("show");
        closeAd();
        assertEquals(Arrays.asList("show", "close:true"), events);
    }

    @Test
    public void interstitialShowsAndIsDismissed() throws Exception {
        AdLoadHelper.loadInteractionAd(activity, 1, "usercenter_interaction", false, new AdBase.InterstitialAdListener() {
            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onAdClicked() {
                events.add("click");
            }

            @Override
            public void onError(int code, String msg) {
                events.add("error");
            }

            @Override
            public void onDismiss() {
                events.add("dismiss");
            }
        });
        await("show");
        closeAd();
        assertEquals(Arrays.asList("show", "dismiss"), events);
    }

    @Test
    public void afterSplashInterstitialAndSplashRunToTheirEnd() throws Exception {
        AdLoadOptions options = new AdLoadOptions();
        options.setPlacementId("splash_interaction");
        AdLoadHelper.loadFullInteractionAd(activity, options, new AdResponseListener() {
            @Override
            public void onResponse(boolean success) {
                events.add("interaction:" + success);
            }

            @Override
            public void onAdShow() {
                events.add("interaction shown");
            }
        });
        await("interaction shown");
        closeAd();
        assertTrue(events.contains("interaction:true"));

        AdLoadHelper.loadSplashAd(activity, container, "splash", new QfqAdLoader.QfqSplashGoCallback() {
            @Override
            public void onError() {
                events.add("splash error");
            }

            @Override
            public void onClick() {
                events.add("splash click");
            }

            @Override
            public void onClose() {
                events.add("splash end");
            }
        });
        LocalHttpServer.awaitMain(() -> container.getChildCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(events.toString(), events.contains("splash end"));
    }

    @Test
    public void feedRendersIntoItsContainer() throws Exception {
        AdLoadHelper.loadFeedAd(activity, container, "usercenter_feed", listener());
        await("show");
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void feedFallsBackToTheSwitchNetworkWhenTheSlotHasNoAd() throws Exception {
        AdStart.start("{\"aid\":\"5001\",\"adTurn\":1,\"platform\":[" + AdStart.PLATFORM + "]}");
        AdLoadHelper.loadFeedAd(activity, container, "checkin_feed", listener());
        await("show");
        assertEquals(Arrays.asList("error", "show"), events);
    }

    @Test
    public void contentAdReportsItsImpression() throws Exception {
        AdLoadHelper.loadCpuAdDefault(activity, container, "cpu-sid", new QfqAdLoader.QfqCpuAdCallback() {
            @Override
            public void onAdError(int code, String message) {
                events.add("error");
            }

            @Override
            public void onAdShow() {
                events.add("show");
            }
        });
        await("show");
        assertEquals(1, container.getChildCount());
    }

    private AdListenerBase listener() {
        return new AdListenerBase() {
            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onAdClicked() {
                events.add("click");
            }

            @Override
            public void onError(int code, String msg) {
                events.add("error");
            }
        };
    }
}
