package app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.gzaideshen.ttxyx.vivo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import app.StringDecoder;
import app.client.sdk.module.activity.BrowserActivity;
import com.renbezo.app.module.view.activity.CoinDialogActivity;
import com.soldavex.client.module.activity.WebViewActivity;

/**
 * I6: a web page host: its toolbar from the page config, back through the page's history, refresh, the
 * image picker and the reward popup after a page's result.
 */
@RunWith(RobolectricTestRunner.class)
public class PageHostTest {

    // the host reads its address and its page config under one (hidden) extra name
    private static final String CONFIG = "{\"toolbar\":{\"title\":\"活动\",\"toolbarBgColor\":\"#336699\"},"
            + "\"buttonInfo\":{\"hasBack\":true,\"hasClose\":true,\"hasRefresh\":true}}";

    @Test
    public void browserPageShowsItsToolbarGoesBackRefreshesPicksImagesAndOpensRewardPopups() throws Exception {
        BrowserActivity page = Robolectric.buildActivity(BrowserActivity.class,
                new Intent().putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), CONFIG)).setup().get();
        ShadowWebView web = shadowOf(page.getWebView());
        assertEquals(CONFIG, web.getLastLoadedUrl());
        assertEquals("活动", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(0xff336699, ((ColorDrawable) page.findViewById(R.id.toolbar_rl).getBackground()).getColor());

        web.pushEntryToHistory("https://web.prod.example/a");
        web.pushEntryToHistory("https://web.prod.example/b");
        page.findViewById(R.id.back_iv).performClick();
        assertEquals(1, web.getGoBackInvocations());

        page.findViewById(R.id.refresh_iv).performClick();
        assertEquals(1, web.getReloadInvocations());
        // the page stops its pull-to-refresh from the bridge's thread: the view changes on the main thread
        page.getSwipeRefreshLayout().setRefreshing(true);
        Thread bridge = new Thread(page.adApi::stopPullToRefresh);
        bridge.start();
        bridge.join();
        assertTrue(page.getSwipeRefreshLayout().isRefreshing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.getSwipeRefreshLayout().isRefreshing());

        Uri[][] picked = new Uri[1][];
        web.getWebChromeClient().onShowFileChooser(page.getWebView(), uris -> picked[0] = uris, null);
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, picked[0][0]);

        page.adApi.pullVideoWithDialog(1, "{}");
        assertEquals(CoinDialogActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pageHostsThatTakeBackLeaveOtherKeysToTheSystem() {
        Intent intent = new Intent().putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                "{\"buttonInfo\":{\"hasInterceptBackBtn\":true}}");
        KeyEvent volume = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        Activity[] hosts = {Robolectric.buildActivity(BrowserActivity.class, intent).setup().get(),
                Robolectric.buildActivity(WebViewActivity.class, intent).setup().get()};
        for (Activity host : hosts) {
            assertFalse(host.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volume));
            assertTrue(host.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        }
    }
}
