/*
 * Loads remote ad settings and A/B groups through AdConfigCache and AbTestConfig against Backend,
 * counting the recorded requests by path. Settings are fetched once and served from the cache
 * until their expiredAt passes. An expired answer is dropped and the next request fetches again.
 * An A/B group is fetched once per test ID and then answered from storage.
 */
package app.config2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

import app.config.AbTestConfig;
import app.config.PullUpAppConfig;
import app.settings.RemoteSettings;
import app.shell.main.core.QfqSdkManager;
import app.testing.LocalHttpServer;
import app.update.model.UpdateInfo;
import backend.Backend;

/** J2: the remote ad settings and A/B groups come from the member API and are kept until they expire. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdConfigCacheTest {

    /**
     * Each run clears the caches these tests touch, namely MMKV's stored group for test 7, the
     * in-memory settings and PullUpAppConfig's data, so fetch counts start at zero.
     */
    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        QfqSdkManager.getInstance().sdkConfig = new UpdateInfo();
        Backend.reset();
        PullUpAppConfig.getInstance().jsonData = null;
        AdConfigCache.clearConfig();
        MMKV.defaultMMKV().removeValueForKey("AbTestConfig_7");
    }

    private static long fetches(String path) {
        // Counts the requests Backend recorded whose path ends with the given suffix.
        return Backend.requests().stream().filter(r -> String.valueOf(r.get("path")).endsWith(path)).count();
    }

    private static RemoteSettings request() throws InterruptedException {
        RemoteSettings[] got = {null};
        // The callback arrives asynchronously; the wait ends once it has filled the holder.
        AdConfigCache.requestConfig(c -> got[0] = c);
        LocalHttpServer.awaitMain(() -> got[0] != null);
        return got[0];
    }

    @Test
    public void settingsAreFetchedOnceAndKeptWhileValid() throws Exception {
        assertEquals(30, request().getSplash2Time());
        assertEquals("npVideo", AdConfigCache.getUserLabel());

        // The backend now answers 5, but the cached 30 comes back and only one fetch is counted.
        appConfig().put("splash2Time", 5);
        assertEquals(30, request().getSplash2Time());
        assertEquals(1, fetches("Home/PullUpAppConfigConfig2"));
    }

    @Test
    public void expiredSettingsAreFetchedAgain() throws Exception {
        // An expiredAt one second in the past makes the fetched settings stale at once, so they
        // are not kept.
        appConfig().put("expiredAt", System.currentTimeMillis() - 1000);
        request();
        assertNull(AdConfigCache.getConfig());

        appConfig().put("splash2Time", 5);
        appConfig().remove("expiredAt");
        assertEquals(5, request().getSplash2Time());
        assertEquals(2, fetches("Home/PullUpAppConfigConfig2"));
    }

    @Test
    public void abTestGroupIsFetchedOncePerTest() throws Exception {
        JSONObject[] got = {null, null};
        AbTestConfig abTest = new AbTestConfig();
        abTest.loadAbTest(7, json -> got[0] = json);
        LocalHttpServer.awaitMain(() -> got[0] != null);
        // No wait follows this call, so the stored group must reach got[1] before loadAbTest
        // returns.
        abTest.loadAbTest(7, json -> got[1] = json);

        assertEquals(7, got[0].getInt("testid"));
        assertTrue(got[0].getString("group").matches("[AB]"));
        assertEquals(got[0].getString("group"), got[1].getString("group"));
        assertEquals(1, fetches("Home/AbTest"));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> appConfig() {
        // The tests edit this map to change the settings Backend answers with.
        return (Map<String, Object>) Backend.config().get("appConfig");
    }
}
