/*
 * Shows that a preloaded splash-interaction ad stays in AdLoader's static cache for its slot, and
 * only until it expires. The cache is cleared first because it is static and outlives single
 * tests. An ad made by the factory is loaded, and the test waits for its callback. For the slot
 * AdSelector chooses, the loader must then report a valid ad and a successful eCPM result. Moving
 * every entry's timestamp 50 minutes into the past then makes the same ad invalid, so expiry is
 * judged from the stored timestamp.
 */
package app.sdk.core.ads.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import ad.sdk.core.api.AdAdapter;
import ad.sdk.core.api.AdAdapter3;
import ad.sdk.core.api.AdManager;
import ads.selection.AdSelector;
import app.ad.listener.LoadCallback;
import app.data.api.model.bean.AdConfig2;
import app.data.api.model.bean.AdRequest;
import app.testing.AdStart;
import app.testing.LocalHttpServer;

/** J11: a preloaded ad waits in the cache for its slot, and not past its expiry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdLoaderCacheTest {

    @Test
    public void preloadedAdIsCachedUntilItExpires() throws Exception {
        AdStart.start(AdStart.CONFIG);
        AdLoader.entryCache.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdRequest request = new AdRequest.Builder().adCode("splash_interaction").build();
        AdAdapter3 ad = AdManager.getFactory().createSplashAd(request, activity);
        List<String> events = new ArrayList<>();

        ((AdAdapter) ad).loadAdWhenReady(new LoadCallback() {
            @Override
            public void onSuccess() {
                events.add("cached");
            }

            @Override
            public void onError(int code, String msg) {
                events.add("error");
            }
        });
        // Either callback ends the wait, and the first event must be the success.
        LocalHttpServer.awaitMain(() -> !events.isEmpty());
        assertEquals("cached", events.get(0));

        AdConfig2 slot = AdSelector.loadAd("splash_interaction", 7);
        assertTrue(AdLoader.hasValidAd(slot.getChannel(), 7, slot.getAdId()));
        assertTrue(AdLoader.getEcpmResult(slot.getChannel(), 7, slot.getAdId()).isSuccess());

        for (AdLoader.CacheEntry entry : AdLoader.entryCache.values()) {
            // Subtracting 3,000,000 ms ages each entry by 50 minutes, which takes it past the
            // cache's expiry.
            entry.timestamp -= 3_000_000L;
        }
        assertFalse(AdLoader.hasValidAd(slot.getChannel(), 7, slot.getAdId()));
    }
}
