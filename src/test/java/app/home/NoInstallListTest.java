/*
 * Tests that an app the user downloaded from a task but did not install is offered again. The test
 * starts the ad config, clears the fake backend and submits a user-center click through the ad
 * API, waiting for its callback. It then has an unstarted main activity fetch the no-install list
 * and waits until the main looper holds a task scheduled more than a minute ahead. Advancing the
 * looper by 180 seconds runs that tick, and the test passes once the backend has logged a request
 * whose path ends in the trial APK.
 */
package app.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.sensors.preset.AdApi;
import app.sensors.preset.ServiceLocator;
import app.shell.pub.ui.main.MainActivity;
import app.testing.AdStart;
import app.testing.LocalHttpServer;
import backend.Backend;

/** J14: an app the user downloaded from a task but did not install is offered again, one per tick. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NoInstallListTest {

    /**
     * The supplier is evaluated afresh on every call, so the waits and the assertion below see
     * requests logged after it was built. String.valueOf turns a request without a path into the
     * text null instead of throwing.
     */
    private static BooleanSupplier requested(String path) {
        return () -> Backend.requests().stream().anyMatch(r -> String.valueOf(r.get("path")).endsWith(path));
    }

    @Test
    public void downloadedButNotInstalledAppIsOfferedAgainOnTheNextTick() throws Exception {
        AdStart.start(AdStart.CONFIG);
        // Resetting after the ad start means the request checks at the end look only at what
        // follows from here.
        Backend.reset();
        // the user clicked the trial-app download task of the user center
        boolean[] reported = {false};
        // Both callbacks set the same flag, because the test needs the report finished, not
        // successful. The one-element array is a mutable holder the anonymous class can write to.
        ServiceLocator.getAdApi().submitAd(null, "home/Recommend2Summary0602",
                new JSONObject().put("statisticid", "usercenter_2").put("eventName", "click"), new AdApi.ResponseCallback() {
                    @Override
                    public void onResponse(JSONObject response) {
                        reported[0] = true;
                    }

                    @Override
                    public void onErrorResponse(String error) {
                        reported[0] = true;
                    }
                });
        LocalHttpServer.awaitMain(() -> reported[0]);

        // The activity is only built, not set up, so fetchNoInstallList runs without the
        // activity's lifecycle.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).get();
        home.fetchNoInstallList();
        // the answer schedules the next tick (awakenSeconds: 180)
        LocalHttpServer.awaitMain(() -> shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis()
                > SystemClock.uptimeMillis() + 60_000);
        // The wait above proved the pending task lies more than 60 s ahead, so idling 180 s is
        // what fires the tick that offers the app again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(180));
        LocalHttpServer.awaitMain(requested("download/trial.apk"));
        // Re-checking after the wait makes the test fail here if the wait ended without the
        // request.
        assertTrue(requested("download/trial.apk").getAsBoolean());
    }
}
