/*
 * Asks AdLoadHelper for an interaction ad that goes to its own page rather than showing over the
 * host. The test builds AdLoaderActivity from the recorded intent and waits until a dialog is
 * showing. It then checks that the page is still open while the dialog shows and finishes once the
 * dialog is dismissed. AdStart.CONFIG sets up the ad configuration first.
 */
package com.renbezo.app.module.view.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.ad.loader.helper.AdLoadHelper;
import app.testing.AdStart;
import app.testing.LocalHttpServer;

/** J7: an interstitial handed to its own page shows there and the page ends with it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdLoaderActivityTest {

    @Test
    public void interstitialPageShowsTheAdAndEndsWithIt() throws Exception {
        AdStart.start(AdStart.CONFIG);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdLoadHelper.loadInteractionAd(host, 1, "usercenter_interaction", true, null);
        // The helper does not show the ad itself; it starts a page, and that page's intent is
        // reused below.
        Intent started = shadowOf(host).getNextStartedActivity();

        AdLoaderActivity page = Robolectric.buildActivity(AdLoaderActivity.class, started).setup().get();
        // awaitMain waits, with main-thread work running, until the ad's dialog is showing.
        LocalHttpServer.awaitMain(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(page.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();
        // Idling runs the work posted by the dismissal, which is what finishes the page.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}
