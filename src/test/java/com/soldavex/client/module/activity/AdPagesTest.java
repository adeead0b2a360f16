/*
 * Covers two ad pages built from the same intent, PopAdActivity and PageAdActivity, with the ad
 * configuration started before each test. Each page must first show an ad view in its container
 * while its close control is disabled. After five seconds on the main looper the control is
 * enabled, and clicking it finishes the page.
 */
package com.soldavex.client.module.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.StringDecoder;
import app.testing.AdStart;
import app.testing.LocalHttpServer;

/** J12: the pop-up ad page and the red-pack ad page show their ad, count down, then let the user close them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdPagesTest {

    /**
     * Built fresh before each test, this intent carries the slot code "pop_feed" under the extra
     * name the pages read.
     */
    private Intent intent;

    @Before
    public void setUp() throws Exception {
        AdStart.start(AdStart.CONFIG);
        // the pages read the slot's code under their (hidden) extra name
        intent = new Intent().putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), "pop_feed");
    }

    @Test
    public void popAdPageShowsTheAdThenClosesAfterTheCountdown() throws Exception {
        PopAdActivity page = Robolectric.buildActivity(PopAdActivity.class, intent).setup().get();
        // The ad loads asynchronously, so the test waits until a view has been added to the
        // container.
        LocalHttpServer.awaitMain(() -> page.adContainer.getChildCount() > 0);
        // During the countdown the close control cannot be used.
        assertFalse(page.closeLayout.isEnabled());

        // Five seconds on the main looper are enough for the countdown to run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(page.closeLayout.isEnabled());
        // A click on the enabled control finishes the page.
        page.closeLayout.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void redPackPageShowsTheAdThenClosesAfterTheCountdown() throws Exception {
        PageAdActivity page = Robolectric.buildActivity(PageAdActivity.class, intent).setup().get();
        // The wait-then-count sequence matches the pop page, but here the ad lands in
        // adImageLayout and closeButtonLayout is the control.
        LocalHttpServer.awaitMain(() -> page.adImageLayout.getChildCount() > 0);
        assertFalse(page.closeButtonLayout.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(page.closeButtonLayout.isEnabled());
        page.closeButtonLayout.performClick();
        assertTrue(page.isFinishing());
    }
}
