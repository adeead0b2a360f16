package app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

import app.web.battery.BatteryHolderCallback;
import app.web.bridge.SystemJsBridge;
import app.web.ui.JsWebActivity;
import qlib.core.system.QfqSystemManager;

/** I4: the QFQ_SYSTEM bridge: phone info, and battery readings pushed to the page's function. */
@RunWith(RobolectricTestRunner.class)
public class SystemBridgeTest {

    private ActivityController<JsWebActivity> controller;
    private JsWebActivity page;

    @Before
    public void freshBatteryWatch() throws Exception {
        // the manager is a process-wide singleton; each test run is a new process for the app
        Field receiver = QfqSystemManager.class.getDeclaredField("batteryReceiver");
        receiver.setAccessible(true);
        receiver.set(QfqSystemManager.getInstance(), null);
        controller = Robolectric.buildActivity(JsWebActivity.class,
                new Intent().putExtra("ext_webView_from_url", "https://web.prod.example/battery")).setup();
        page = controller.get();
    }

    private SystemJsBridge bridge() {
        return (SystemJsBridge) shadowOf(page.getWebView()).getJavascriptInterface("QFQ_SYSTEM");
    }

    private String lastLoaded() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(page.getWebView()).getLastLoadedUrl();
    }

    private void battery(int level) {
        page.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void phoneInfoAndBatteryReadingsReachThePageWhileItIsShown() throws Exception {
        assertEquals(Build.MODEL, new JSONObject(bridge().getPhoneInfo()).getString("model"));

        battery(80);
        bridge().registerBatteryCallback("app.onBattery");
        assertTrue(lastLoaded(), lastLoaded().startsWith("javascript:app.onBattery("));
        assertTrue(lastLoaded(), lastLoaded().contains(",\"Li-ion\","));

        controller.pause();
        battery(30);
        assertTrue(lastLoaded(), lastLoaded().contains(",80.000000,"));
        controller.resume();
        assertTrue(lastLoaded(), lastLoaded().startsWith("javascript:app.onBattery(") && lastLoaded().contains(",30.000000,"));

        // a new function takes the old one's place; the closed page gets no more readings
        bridge().registerBatteryCallback("app.onPower");
        assertTrue(lastLoaded(), lastLoaded().startsWith("javascript:app.onPower("));
        assertEquals(1, batteryCallbacksOf(page));
        controller.pause().stop().destroy();
        assertEquals(0, batteryCallbacksOf(page));
    }

    private static long batteryCallbacksOf(JsWebActivity page) throws Exception {
        Field callbacks = QfqSystemManager.class.getDeclaredField("batteryCallbacks");
        callbacks.setAccessible(true);
        return ((List<?>) callbacks.get(QfqSystemManager.getInstance())).stream()
                .filter(c -> c instanceof BatteryHolderCallback && ((BatteryHolderCallback) c).target == page).count();
    }

    @Test
    public void aBatteryFunctionThatIsNoFunctionNameGetsNothing() {
        battery(50);
        bridge().registerBatteryCallback("");
        assertNull(page.userTag);
        bridge().registerBatteryCallback("cb()");
        assertEquals("https://web.prod.example/battery", lastLoaded());
    }
}
