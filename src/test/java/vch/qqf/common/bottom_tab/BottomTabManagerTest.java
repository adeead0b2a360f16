package vch.qqf.common.bottom_tab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BottomTabManagerTest {

    @Test
    public void tabRequestsReachTheObserverOnTheMainThread() throws Exception {
        BottomTabManager manager = BottomTabManager.getInstance();
        shadowOf(Looper.getMainLooper()).idle();
        manager.observer(tab -> { });
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        List<Thread> threads = new ArrayList<>();

        // a push message before the home screen observes: kept for it, delivered once
        manager.removeObserver();
        manager.putValue("QFQ_MINE");
        shadowOf(Looper.getMainLooper()).idle();
        manager.observer(tab -> {
            first.add(tab);
            threads.add(Thread.currentThread());
        });
        assertEquals(List.of("QFQ_MINE"), first);

        // a web page asks from a background thread
        Thread bridge = new Thread(() -> manager.putValue("QFQ_WEB"));
        bridge.start();
        bridge.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("QFQ_MINE", "QFQ_WEB"), first);
        assertEquals(Looper.getMainLooper().getThread(), threads.get(1));

        // a new observer replaces the old one and does not get old requests again
        manager.observer(second::add);
        manager.putValue("QFQ_SETTING");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, first.size());
        assertEquals(List.of("QFQ_SETTING"), second);

        manager.removeObserver();
        manager.putValue("QFQ_WEB");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("QFQ_SETTING"), second);
        // the request was kept for the next observer
        manager.observer(second::add);
        assertEquals(List.of("QFQ_SETTING", "QFQ_WEB"), second);
        manager.removeObserver();
    }
}
