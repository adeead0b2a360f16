/*
 * Drives CaptchaActivity through its JsBridge the way the captcha page would. AdStart first loads
 * a config carrying captchaUrl, and each result reported to the static sCallback is recorded.
 * Further tests check that the page's WebViewClient loads only pages on the captcha host. They
 * also check that AnnouncementActivity ignores back, is started again when another activity is
 * created, and finishes only through its close button.
 */
package app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.gzaideshen.ttxyx.vivo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import app.StringDecoder;
import app.testing.AdStart;
import com.renbezo.app.module.view.activity.CaptchaActivity;
import com.soldavex.client.module.activity.AnnouncementActivity;

/** I9: the captcha page (its page's answers, retries, its own host only) and the system notice. */
@RunWith(RobolectricTestRunner.class)
public class CaptchaNoticeTest {

    private final List<String> results = new ArrayList<>();

    private CaptchaActivity captcha() throws Exception {
        // captchaUrl is spliced in by inserting it before the "aid" key that opens the config
        // object, keeping the rest unchanged.
        AdStart.start(AdStart.CONFIG.replace("{\"aid\"", "{\"captchaUrl\":\"https://captcha.example/check\",\"aid\""));
        // sCallback is static, so each test installs it anew; results collects entries such as
        // "true:ticket-1".
        CaptchaActivity.sCallback = (ok, input) -> results.add(ok + ":" + input);
        return Robolectric.buildActivity(CaptchaActivity.class).setup().get();
    }

    /**
     * Runs what the bridge posted to the main looper; each bridge call is followed by a drain
     * before asserting.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void captchaPageRetriesAFailedAnswerAndReportsTheSolvedOne() throws Exception {
        CaptchaActivity page = captcha();
        ShadowWebView web = shadowOf(page.webView);
        assertEquals("https://captcha.example/check", web.getLastLoadedUrl());
        CaptchaActivity.JsBridge js = new CaptchaActivity.JsBridge(page);

        js.onPageLoaded();
        js.notifyCaptchaResult(false, null);
        idle();
        // A failed answer reloads the captcha page instead of reporting, and the page stays open.
        assertEquals(1, web.getReloadInvocations());
        assertFalse(page.isFinishing());
        js.notifyCaptchaResult(true, "ticket-1");
        idle();
        // Only the solved answer is reported, once, and the page then finishes.
        assertEquals("[true:ticket-1]", results.toString());
        assertTrue(page.isFinishing());
    }

    @Test
    public void captchaGivesUpAfterItsAttempts() throws Exception {
        CaptchaActivity page = captcha();
        CaptchaActivity.JsBridge js = new CaptchaActivity.JsBridge(page);
        // After three failed answers in a row, exactly one failure with a null input must be
        // reported and the page must finish.
        for (int i = 0; i < 3; i++) {
            js.notifyCaptchaResult(false, null);
            idle();
        }
        assertEquals("[false:null]", results.toString());
        assertTrue(page.isFinishing());
    }

    @Test
    public void captchaPageLoadsNoPageOfAnotherHost() throws Exception {
        CaptchaActivity page = captcha();
        ShadowWebView web = shadowOf(page.webView);
        // true means the client takes over the navigation. For another host nothing loads, so the
        // last URL is still the captcha one.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(page.webView, "https://evil.example/check"));
        assertEquals("https://captcha.example/check", web.getLastLoadedUrl());
        // A page on the captcha host is loaded by the client and becomes the last loaded URL.
        web.getWebViewClient().shouldOverrideUrlLoading(page.webView, "https://captcha.example/next");
        assertEquals("https://captcha.example/next", web.getLastLoadedUrl());
    }

    @Test
    public void noticeHoldsBackAndComesBackOverEveryNewPageUntilClosed() {
        // The extra name comes from StringDecoder, and the same call reads the intent back, so
        // both sides use one name.
        Intent intent = new Intent().putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), "https://notice.example/n1");
        AnnouncementActivity notice = Robolectric.buildActivity(AnnouncementActivity.class, intent).setup().get();
        // findViewById yields the web wrapper view; its getView gives the Android WebView the
        // shadow can inspect.
        android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) notice.findViewById(R.id.web_view)).getView();
        assertEquals("https://notice.example/n1", shadowOf(web).getLastLoadedUrl());

        notice.onBackPressed();
        // Back does not close the notice.
        assertFalse(notice.isFinishing());

        // Creating another activity is the new page. The notice is expected to start
        // AnnouncementActivity again with the same URL.
        Robolectric.buildActivity(Activity.class).create();
        Intent again = shadowOf(notice).getNextStartedActivity();
        assertEquals(AnnouncementActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("https://notice.example/n1", again.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})));

        notice.findViewById(R.id.iv_close).performClick();
        // Only the close button finishes the notice.
        assertTrue(notice.isFinishing());
    }
}
