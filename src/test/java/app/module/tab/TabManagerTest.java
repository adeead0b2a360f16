/*
 * Checks how TabManager picks the first tab and how it merges red dots, using the shared
 * singleton. getDefaultTabIndex takes defaultIndexV2 when it falls inside the list and otherwise
 * keeps defaultIndex. refreshTabDots merges on another thread, so merged polls findTabItem for the
 * page's full URL until it returns the object just sent. It gives up after 200 tries of 10 ms,
 * about 2 s, and returns whatever is stored.
 */
package app.module.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.data.api.model.bean.AdTemplate;
import vch.qqf.common.utils.QfqStringUtil;

/**
 * B2: which tab opens first, and a tab's red dot that keeps the user's state until the server
 * sends a new dot.
 */
@RunWith(RobolectricTestRunner.class)
public class TabManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Every item points at the same path, so each refresh replaces the one entry found by the task
     * page's URL.
     */
    private static TabItem dot(String dotId, int state) {
        TabItem item = new TabItem();
        item.path = "page/task";
        item.dotId = dotId;
        item.dotState = state;
        return item;
    }

    /** Waits for the merge, which runs off the main thread. */
    private static TabItem merged(TabItem sent) throws InterruptedException {
        // The comparison is by identity: the merge is complete once the stored item is the very
        // object just sent.
        for (int i = 0; i < 200 && TabManager.getInstance().findTabItem("https://web.prod.example/page/task", null) != sent; i++) {
            Thread.sleep(10);
        }
        return TabManager.getInstance().findTabItem("https://web.prod.example/page/task", null);
    }

    @Test
    public void theSecondDefaultIndexWinsAndAnIndexPastTheListFallsBack() {
        AdTemplate.BottomNavigationList list = QfqStringUtil.fromJson(
                "{\"defaultIndex\":1,\"defaultIndexV2\":2,\"list\":[{},{},{}]}", AdTemplate.BottomNavigationList.class);
        // defaultIndexV2 is 2 and the list has three entries, so it lies inside the list and wins
        // over defaultIndex 1.
        assertEquals(2, TabManager.getInstance().getDefaultTabIndex(list));
        list = QfqStringUtil.fromJson("{\"defaultIndex\":0,\"defaultIndexV2\":5,\"list\":[{},{}]}",
                AdTemplate.BottomNavigationList.class);
        // defaultIndexV2 is 5 with only two entries, so the choice falls back to defaultIndex 0.
        assertEquals(0, TabManager.getInstance().getDefaultTabIndex(list));
    }

    @Test
    public void aDotKeepsItsStateUntilTheServerSendsANewOne() throws Exception {
        TabManager tabs = TabManager.getInstance();
        TabItem first = dot("d1", 1);
        tabs.refreshTabDots(app, Collections.singletonList(first));
        assertEquals(1, merged(first).dotState);
        // same dot again, the server's state 0: the stored state stays
        TabItem again = dot("d1", 0);
        tabs.refreshTabDots(app, Collections.singletonList(again));
        // merged returns the object just sent, so a state of 1 here means the stored state was
        // copied onto it over the 0 it carried.
        assertEquals(1, merged(again).dotState);
        // a new dot replaces it
        TabItem fresh = dot("d2", 0);
        tabs.refreshTabDots(app, Collections.singletonList(fresh));
        // A new dot id is stored as sent, keeping its own state of 0.
        assertTrue(merged(fresh) == fresh);
        assertEquals(0, fresh.dotState);
    }
}
