/*
 * Runs the ad startup against a stubbed network through AdStart. The first request must be a GET
 * for the ad config. The config's app id must then reach AdSdkManager, together with the init
 * flag, an ad manager and a loaded mediation config. A reply of the JSON literal null must instead
 * leave a recorded failure.
 */
package ad.sdk.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.volley.Request;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ads.sdk.AdSdkManager;
import app.testing.AdStart;

/** J1: the ad start fetches the ad config and starts the networks with its app id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdStartTest {

    @Test
    public void startTakesTheAdConfigAndStartsTheNetworks() throws Exception {
        AdStart net = AdStart.start(AdStart.CONFIG);

        assertNull(net.failure);
        // Index 0 is the first request the startup sent.
        assertEquals(Request.Method.GET, net.requests.get(0).getMethod());
        assertEquals("5001", AdSdkManager.getInstance().getAdConfig().getAid());
        assertTrue(AdSdkManager.getInitFlag().get());
        assertNotNull(AdSdkManager.getInstance().getAdManager());
        assertTrue(GMMediationAdSdk.configLoadSuccess());
    }

    @Test
    public void aReplyWithoutConfigFailsTheStart() throws Exception {
        // The body parses as JSON but holds no config object.
        AdStart net = AdStart.start("null");

        assertNotNull(net.failure);
    }
}
