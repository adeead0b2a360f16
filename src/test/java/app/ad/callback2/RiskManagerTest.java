/*
 * Checks that risk verdicts from the server open RiskActivity. setUp starts a config with a risk
 * template, removes the value stored under KEY in MMKV, and drains activities that were already
 * started, so each test sees only the pages it causes; tearDown removes KEY again. One test flags
 * the user after a login request, and the other flags the device when the config manager shows an
 * ad.
 */
package app.ad.callback2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.android.volley.Request;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

import ad.sdk.core.api.AdManager;
import ad.sdk.core.api.MediaCallbacks;
import app.StringDecoder;
import app.data.api.model.bean.MemberInfo;
import app.testing.AdStart;
import app.testing.LocalHttpServer;
import com.app.client.ui.risk.RiskActivity;

/** J13: the server's risk verdicts send the user to the risk pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RiskManagerTest {

    /** The server's field names are hidden strings, as the code reads them. */
    private static final String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    private AdStart net;
    private Activity activity;
    /**
     * The application's shadow, used to read activities started outside the test activity.
     */
    private ShadowApplication app;

    @Before
    public void setUp() throws Exception {
        // The config adds switchTo and a riskIndicator template with limit 3 and showExitNow true
        // to the platform list.
        net = AdStart.start("{\"aid\":\"5001\",\"adTurn\":1,\"switchTo\":1,\"platform\":[" + AdStart.PLATFORM
                + "],\"template\":{\"riskIndicator\":{\"limit\":3,\"showExitNow\":true}}}");
        // Removing the stored value under KEY gives each test the same starting state.
        MMKV.defaultMMKV().removeValueForKey(KEY);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        app = shadowOf(RuntimeEnvironment.getApplication());
        // This pops every pending started activity, so startedPage later returns only pages
        // started during the test.
        while (app.getNextStartedActivity() != null) {
            // earlier pages
        }
    }

    @After
    public void tearDown() {
        MMKV.defaultMMKV().removeValueForKey(KEY);
    }

    private String startedPage() {
        Intent next = app.getNextStartedActivity();
        // Returns null when nothing else was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void riskFoundAfterLoginOpensTheBlockPage() throws Exception {
        // The verdict is an object whose KEY field is an object with KEY set to true, built with
        // the same field names the code reads.
        String verdict = new JSONObject().put(KEY, new JSONObject().put(KEY, true)).toString();
        // POST requests get a successful login for user u1 with an ext object; every other request
        // gets the verdict.
        net.answer = r -> r.getMethod() == Request.Method.POST
                ? "{\"status\":0,\"model\":{\"id\":\"u1\",\"time\":\"2024-01-01\"},\"ext\":{\"coin\":5}}" : verdict;
        MemberInfo[] user = {null};
        AdManager.getMediaCallbacks().requestUserInfo(new MediaCallbacks.MediaListener() {
            @Override
            public void onSuccess(MemberInfo info, String json) {
                user[0] = info;
            }

            @Override
            public void onFail(String msg) {
            }
        });
        // The test first waits for the user info. The risk page comes after a delay, so the main
        // looper is advanced three seconds before the test waits for the started page.
        LocalHttpServer.awaitMain(() -> user[0] != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        LocalHttpServer.awaitMain(() -> app.peekNextStartedActivity() != null);
        assertEquals(RiskActivity.class.getName(), startedPage());
    }

    @Test
    public void deviceTheServerFlagsGoesToTheRiskCheckPage() throws Exception {
        String flagged = new JSONObject().put(KEY, new JSONObject().put(KEY, true)).toString();
        // Every request gets the flagged verdict.
        net.answer = r -> flagged;
        AdManager.getConfigManager().showAd(activity, "security-app-key");
        shadowOf(Looper.getMainLooper()).idle();
        // idle runs the work already queued, and idleFor then runs what is due in the next two
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        LocalHttpServer.awaitMain(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The page is started from the activity passed to showAd, so it is read from that
        // activity's shadow.
        assertEquals(RiskActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
