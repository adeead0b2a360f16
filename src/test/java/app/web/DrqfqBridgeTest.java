package app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.selection.RequestUtils;
import app.bridge.JsBridge;
import app.game.module.web.SplashWebActivity;
import app.sdk.core.ads.splash.AdLoader;
import app.settings.ui.UserSettingLegacyActivity;
import app.shell.main.core.QfqSdkManager;
import app.testing.AdStart;
import app.testing.LocalHttpServer;

/** I2, I3: the DRQFQ bridge of the app's web page, called as the page calls it. */
@RunWith(RobolectricTestRunner.class)
public class DrqfqBridgeTest {

    private SplashWebActivity page;

    private JsBridge open() {
        page = Robolectric.buildActivity(SplashWebActivity.class,
                new Intent().putExtra("ext_webView_from_url", "https://web.prod.example/game")).setup().get();
        return (JsBridge) shadowOf(page.getWebView()).getJavascriptInterface("DRQFQ");
    }

    private String lastScript() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(page.getWebView()).getLastLoadedUrl();
    }

    @Test
    public void navigationOpensPagesAndScreensAndLetsThePageTakeBack() {
        JsBridge drqfq = open();

        drqfq.openWebModuleWithType("0", "https://web.prod.example/page/task", "{\"toolbar\":{\"title\":\"T\"}}");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SplashWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://web.prod.example/page/task", next.getStringExtra("ext_webView_from_url"));
        assertEquals("{\"toolbar\":{\"title\":\"T\"}}", next.getStringExtra("ext_webView_pageconfig"));

        drqfq.switchTab("QFQ_SETTING");
        assertEquals(UserSettingLegacyActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        drqfq.registerOnBackPressedListen();
        assertFalse(page.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        page.onBackPressed();
        assertEquals("javascript:onBack()", lastScript());
        assertFalse(page.isFinishing());
        drqfq.onBackPressedFinished();
        assertTrue(page.isFinishing());
    }

    @Test
    public void infoAndUtilitiesAnswerThePage() throws Exception {
        AdStart ads = AdStart.start(AdStart.CONFIG.replace("{\"aid\"", "{\"turn\":1,\"aid\""));
        JsBridge drqfq = open();

        JSONObject info = new JSONObject(drqfq.getDeviceInfo());
        assertEquals(Build.MODEL, info.getString("model"));
        assertEquals(QfqSdkManager.getInstance().getSdkConfig().getChannel(), info.optString("channel", null));
        assertEquals(page.getResources().getDisplayMetrics().widthPixels, info.getInt("screenWidth"));
        assertEquals(QfqSdkManager.getInstance().getSdkConfig().getChannel(), drqfq.getAppName());
        assertEquals(RequestUtils.toHexDigest("a=1&b=2"), drqfq.sign("a=1&b=2"));

        Vibrator vibrator = (Vibrator) page.getSystemService(Context.VIBRATOR_SERVICE);
        shadowOf(vibrator).setHasVibrator(true);
        drqfq.vibrate(300);
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
        // an amplitude the phone can't take vibrates at its default strength
        drqfq.vibrate(200, 0);
        assertEquals(200, shadowOf(vibrator).getMilliseconds());

        drqfq.track("page_task_done", "{\"task\":\"t1\"}");
        LocalHttpServer.awaitMain(() -> ads.posts().toString().contains("page_task_done"));
        assertTrue(ads.posts().toString(), ads.posts().toString().contains("\"eventName\":\"page_task_done\""));
    }

    @Test
    public void aSplashAskedForOnAPageWithoutASplashAreaIsLeftOut() {
        JsBridge drqfq = open();
        drqfq.loadSplash();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
    }

    @Test
    public void mixedVideoResultReachesThePage() throws Exception {
        AdStart.start(AdStart.CONFIG);
        JsBridge drqfq = open();
        // nothing preloaded: neither video can play, the page hears the failure
        AdLoader.entryCache.clear();
        drqfq.openMixVideoAd("np_reward", "np_fullscreen");
        LocalHttpServer.awaitMain(() -> String.valueOf(lastScript()).startsWith("javascript:openVideoAd("));
        assertTrue(lastScript(), lastScript().startsWith("javascript:openVideoAd(0, "));
    }
}
