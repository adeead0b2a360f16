package vch.qqf.common.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QfqFunctionUtilTest {

    /**
     * Earlier tests in this JVM left their keys (string constants, never collected) with times of
     * their own clock; Robolectric's clock starts again with each test, as a new process.
     */
    @Before
    public void newProcess() throws ReflectiveOperationException {
        Field times = QfqFunctionUtil.class.getDeclaredField("lastRunTimes");
        times.setAccessible(true);
        ((Map<?, ?>) times.get(null)).clear();
    }

    @Test
    public void throttleRunsOncePerKeyAndWindow() {
        AtomicInteger checkIns = new AtomicInteger();
        AtomicInteger refreshes = new AtomicInteger();
        QfqFunctionUtil.throttle("doCheckInPacket", checkIns::incrementAndGet, 2000L);
        QfqFunctionUtil.throttle("doCheckInPacket", checkIns::incrementAndGet, 2000L);
        // another key has its own window
        QfqFunctionUtil.throttle("zenvaRio_refreshData", refreshes::incrementAndGet, 800L);
        assertEquals(1, checkIns.get());
        assertEquals(1, refreshes.get());

        ShadowSystemClock.advanceBy(Duration.ofMillis(1999));
        QfqFunctionUtil.throttle("doCheckInPacket", checkIns::incrementAndGet, 2000L);
        QfqFunctionUtil.throttle("zenvaRio_refreshData", refreshes::incrementAndGet, 800L);
        assertEquals(1, checkIns.get());
        assertEquals(2, refreshes.get());

        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        QfqFunctionUtil.throttle("doCheckInPacket", checkIns::incrementAndGet, 2000L);
        assertEquals(2, checkIns.get());
    }

    @Test
    public void clickEventIgnoresRepeatedTaps() {
        View button = new View(RuntimeEnvironment.getApplication());
        AtomicInteger clicks = new AtomicInteger();
        QfqFunctionUtil.setClickEvent(button, clicks::incrementAndGet);

        button.performClick();
        button.performClick();
        assertEquals(1, clicks.get());

        ShadowSystemClock.advanceBy(Duration.ofMillis(QfqFunctionUtil.CLICK_INTERVAL));
        button.performClick();
        assertEquals(2, clicks.get());
    }
}
