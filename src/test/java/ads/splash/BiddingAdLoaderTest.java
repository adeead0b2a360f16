/*
 * Tests the mixed reward video source that the ad factory builds for one or two codes, recording
 * each listener callback as a string. setUp starts the ad config, empties AdLoader.entryCache so
 * no ads preloaded by an earlier test remain, and builds a fresh activity. With one code the video
 * shows and then closes with show type 4. With two codes and nothing cached, the load fails with
 * code -1 before anything shows.
 */
package ads.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ad.sdk.core.api.AdInfo;
import ad.sdk.core.api.AdManager;
import app.data.api.model.bean.AdCacheInfo;
import app.sdk.core.ads.splash.AdLoader;
import app.testing.AdStart;
import app.testing.LocalHttpServer;

/** J6: the mixed video compares the two preloaded ads; with one code it plays that one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BiddingAdLoaderTest {

    private Activity activity;
    private final List<String> events = new ArrayList<>();
    /**
     * Each callback appends one entry, so comparing the whole list catches both extra and missing
     * calls.
     */
    private final AdInfo.LoadListener listener = new AdInfo.LoadListener() {
        @Override
        public void onError(int code, String message) {
            events.add("error:" + code);
        }

        @Override
        public void onAdShow(String codeId) {
            events.add("show");
        }

        @Override
        public void onAdClose(AdCacheInfo info) {
            events.add("close:" + info.getShowAdType());
        }

        @Override
        public void onClick() {
            events.add("click");
        }

        @Override
        public void onSkippedVideo() {
            events.add("skip");
        }
    };

    @Before
    public void setUp() throws Exception {
        AdStart.start(AdStart.CONFIG);
        // The two-code case depends on nothing being preloaded.
        AdLoader.entryCache.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void oneCodePlaysItsRewardVideo() throws Exception {
        AdManager.getFactory().createAdSource(activity, "mix_reward", "").load(listener, true);
        LocalHttpServer.awaitMain(() -> events.contains("show"));
        // Dismissing the latest dialog closes the shown video, and idling the main looper then
        // delivers onAdClose.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("show", "close:4"), events);
    }

    @Test
    public void twoCodesWithNothingPreloadedFail() throws Exception {
        AdManager.getFactory().createAdSource(activity, "mix_reward", "mix_full").load(listener, true);
        // This waits for the first callback of any kind, which here must be the lone error.
        LocalHttpServer.awaitMain(() -> !events.isEmpty());
        assertEquals(Arrays.asList("error:-1"), events);
    }
}
