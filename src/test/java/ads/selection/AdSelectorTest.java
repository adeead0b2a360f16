package ads.selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.sdk.core.api.AdManager;
import ads.splash.NativeAdLoader;
import app.data.api.model.bean.AdConfig2;
import app.data.api.model.bean.AdRequest;
import app.data.api.model.bean.MediaConfig;
import app.testing.AdStart;
import oaid.OaidHelper;
import platform.sdk.base.entry.AppConfig;

/** J3: the weighted network pick, and a slot's own config choosing the code and the adapter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdSelectorTest {

    @Test
    public void weightedPickGivesEachKeyItsWeightPlusOneShares() {
        Map<String, String> weights = new HashMap<>();
        weights.put("a", "0");
        weights.put("b", "2");
        int b = 0;
        for (int i = 0; i < 4000; i++) {
            if ("b".equals(AdSelector.pickWeightedKey(weights))) {
                b++;
            }
        }
        assertTrue(String.valueOf(b), b > 2800 && b < 3200);
        assertNull(AdSelector.pickWeightedKey(new HashMap<>()));
    }

    @Test
    public void slotConfigChoosesItsCodeAndTheNetworksAdapter() throws Exception {
        AdStart.start("{\"aid\":\"5001\",\"adTurn\":1,\"position\":[{\"code\":\"np_feed\",\"csj\":\"X\","
                + "\"csjRenderType\":1,\"priority2020\":{\"csj\":1}}]}");

        AdConfig2 slot = AdSelector.loadAd("np_feed", 0);
        assertEquals("X", slot.getAdId());
        assertEquals(1, slot.getRenderType());
        assertNull(AdSelector.loadAd("other_feed", 0));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdRequest request = new AdRequest.Builder().adCode("np_feed").build();
        assertTrue(AdManager.getFactory().createNativeVideoAd(request, activity) instanceof NativeAdLoader);
        assertNull(AdManager.getFactory().createNativeVideoAd(new AdRequest.Builder().adCode("other_feed").build(), activity));
    }

    @Test
    public void anOnlineSplashSlotLeftEmptyFallsBackToTheAdConfig() throws Exception {
        AdStart.start(AdStart.CONFIG);
        // the app's media settings without a splash slot
        AdManager.init(RuntimeEnvironment.getApplication(), new AppConfig.Builder().setAppId("5001")
                .setExtraInfo(new MediaConfig.Builder().setChannel("10000").build()).build(), null);
        assertEquals("S", AdSelector.loadAd("splash", 1).getAdId());
    }

    @Test
    public void anOaidThatComesAfterTheTimeoutIsNotHandedOnASecondTime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        List<String> answers = new ArrayList<>();
        // the helper's read waits for this lock, so its answer comes after the two seconds
        synchronized (OaidHelper.class) {
            new OaidLoader().loadOaid(app, answers::add);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        for (Thread helper : Thread.getAllStackTraces().keySet()) {
            if ("oaid".equals(helper.getName())) {
                helper.join();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(null), answers);
    }
}
