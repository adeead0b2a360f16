package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.time.Duration;

import app.ad.util.ServerTime;
import app.ads.sdk.AdSdkManager;
import app.floatwindow2.FloatWindowView;
import app.testing.AdStart;
import app.testing.AppHost;
import app.testing.LocalHttpServer;
import vch.qqf.common.QfqStatistics;
import web.bridge.WebFragment;

/**
 * Jobs the app runs beside its screens: the server-time sync on a clock change (P1), the Sensors
 * start and the app's analytics events (O1), the web page's APK download through the FileProvider (L1) and
 * the floating feedback button (M1).
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    /** What the app's start and the download leave in statics for the next test. */
    @After
    public void tearDown() throws Exception {
        user.testing.UserRig.forgetGlideRequests();
    }

    @Test
    public void aClockChangeAsksTheServerTimeAgain() throws Exception {
        AdStart ads = AdStart.start(AdStart.CONFIG);
        int before = ads.requests.size();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        LocalHttpServer.awaitMain(() -> ads.requests.size() > before);
        assertTrue(ads.requests.size() > before);
        // the time's keys in the answer are hidden strings: the offset is never taken from it
        assertEquals(0, ServerTime.offset);
    }

    @Test
    public void sensorsStartsWithTheAdSdkAndAppEventsGoToTheAdClient() throws Exception {
        AdStart ads = AdStart.start(AdStart.CONFIG);
        // identified by channel and device id (the separator between them is a hidden string)
        assertTrue(SensorsDataAPI.sharedInstance().getDistinctId().endsWith(AdSdkManager.getInstance().getDeviceId()));
        QfqStatistics.create("checkinWindows").params("checkin_event", "show").send();
        LocalHttpServer.awaitMain(() -> ads.posts().stream().anyMatch(b -> b.contains("checkinWindows")));
        assertTrue(ads.posts().toString(), ads.posts().stream().anyMatch(b -> b.contains("checkinWindows") && b.contains("checkin_event")));
    }

    @Test
    public void theWebPagesApkDownloadEndsInTheInstallerThroughTheFileProvider() throws Exception {
        AdStart.start(AdStart.CONFIG);
        AppHost.forgetFileProviderRoots();
        // no member from an earlier test's login (the page reads it)
        java.lang.reflect.Field member = AdSdkManager.class.getDeclaredField("userInfo");
        member.setAccessible(true);
        member.set(AdSdkManager.getInstance(), null);
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebFragment tab = new WebFragment();
        tab.setArguments(new Bundle());
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        try (LocalHttpServer server = new LocalHttpServer().answer(200, "PK-apk-bytes")) {
            tab.adBridge.reinstallApk(server.url("/files/game.apk"), "cb", "{}");
            Intent[] install = {null};
            LocalHttpServer.awaitMain(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
            assertEquals(Intent.ACTION_VIEW, install[0].getAction());
            Uri apk = install[0].getData();
            assertEquals("content://" + page.getPackageName() + ".component.fileprovider/download/game.apk", apk.toString());
            try (InputStream in = page.getContentResolver().openInputStream(apk)) {
                assertEquals("PK-apk-bytes", new String(in.readAllBytes(), "UTF-8"));
            }
        }
    }

    @Test
    public void theAppSuppliesNoFeedbackButtonSoNoneFloatsOverItsScreens() {
        AppHost host = new AppHost();
        Activity shown = host.launchApp();
        host.run(200);
        assertFalse(holdsFloatView(shown.getWindow().getDecorView()));
    }

    private static boolean holdsFloatView(View v) {
        if (v instanceof FloatWindowView) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (holdsFloatView(((ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
