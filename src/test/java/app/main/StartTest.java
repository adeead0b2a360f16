/*
 * Runs the app's launch path through a fresh AppHost per test. The tests cover what process start
 * registers, and the launcher's stack of a hidden host under the splash under the privacy screen.
 * They also cover accepting or rejecting consent, including the second reject screen, and a policy
 * link that is recorded and opens the policy page. The last two tests cover the splash load's
 * timeout after 16 s, its retry and back handling, and its offline message. Buttons are found by
 * their visible text, so a change to those strings must be made here as well.
 */
package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.gzaideshen.ttxyx.vivo.R;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.ads.sdk.AdSdkManager;
import app.data.UserInfoRepository;
import app.privacy.PrivacyActivity;
import app.privacy.SplashManager;
import app.service2.ServiceManager;
import app.splash.SplashActivity;
import app.testing.AppHost;
import app.web.WebPageActivity;
import vch.qqf.common.utils.QfqPreferencesUtil;

/**
 * A1–A4 from the program's start: the manifest's application, the launcher (hidden host → splash →
 * privacy), consent accepted or rejected, and the splash's load with its timeout and retry.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost();
    }

    @Test
    public void processStartRegistersTheServicesAndTheSplashSettings() {
        // No application is named in @Config here, so Robolectric creates the manifest's
        // application and its registrations are what the next lines check.
        assertTrue(host.app instanceof MainApplication);
        assertNotNull(MMKV.defaultMMKV());
        assertTrue(ServiceManager.getInstance().getService(app.service2.UserService.class) instanceof UserInfoRepository);
        assertSame(WebPageActivity.class, ServiceManager.getPlatformService().getActivityClass());
        assertSame(SplashActivity.class, SplashManager.getInstance().getSplashConfig().getSplashActivity());
    }

    @Test
    public void launcherShowsPrivacyOverTheSplashOverTheHiddenHost() {
        host.launchApp();
        List<Activity> stack = host.activities();
        // The hidden host sits at the bottom, the splash above it and the privacy screen on top;
        // the host's content stays invisible until the splash hands over.
        assertEquals(3, stack.size());
        HostActivity hostActivity = (HostActivity) stack.get(0);
        assertEquals(View.INVISIBLE, hostActivity.contentContainer.getVisibility());
        assertEquals("splash", ((SplashActivity) stack.get(1)).entryCode);
        assertTrue(host.top() instanceof PrivacyActivity);
        assertNotNull(host.findText("同意并继续"));
    }

    @Test
    public void acceptingStoresConsentAndStartsTheSplashLoad() {
        host.launchApp();
        host.click(host.findText("同意并继续"));
        assertTrue(PrivacyActivity.hasShownPrivacy(host.app));
        SplashActivity splash = (SplashActivity) host.top();
        assertEquals(View.VISIBLE, splash.progressContainer.getVisibility());
        // QfqSdkManager.initSdk started the ad SDK with the app's config
        assertNotNull(AdSdkManager.getInstance().sdkConfig);
    }

    @Test
    public void rejectingShowsTheSecondScreenWhoseExitClosesTheApp() {
        host.launchApp();
        // A first reject does not leave the app; a second privacy screen replaces the first.
        host.click(host.findText("拒绝"));
        assertTrue(host.top() instanceof PrivacyActivity);
        host.click(host.findText("拒绝，退出APP"));
        // The short run lets the cancel result reach the splash and its exit broadcast finish the
        // host.
        host.run(100);
        // RESULT_CANCELED: the splash broadcasts EXIT_APP, the host finishes too
        assertTrue(host.activities().isEmpty());
        // Exiting through the reject path stores no consent.
        assertFalse(PrivacyActivity.hasShownPrivacy(host.app));
    }

    @Test
    public void agreeingOnTheSecondScreenAccepts() {
        host.launchApp();
        host.click(host.findText("拒绝"));
        host.click(host.findText("同意并继续"));
        assertTrue(PrivacyActivity.hasShownPrivacy(host.app));
        assertTrue(host.top() instanceof SplashActivity);
    }

    @Test
    public void aPolicyLinkIsRecordedAndOpensThePolicyPage() {
        host.launchApp();
        TextView content = host.top().findViewById(R.id.tv_content);
        // The policy links are clickable spans in the content text; the first is clicked directly
        // rather than through a touch.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        links[0].onClick(content);
        host.run(100);
        assertTrue(QfqPreferencesUtil.getBoolean(host.app, "clickedPrivacyPolicy"));
        // The policy page opens through an intent that leaves the app, and the click is also
        // recorded in preferences.
        assertTrue(host.intentsLeavingTheApp().get(0).getDataString().contains("privacy_protocol"));
    }

    @Test
    public void theLoadTimesOutIntoARetryTapAndBackIsIgnored() {
        host.launchApp();
        host.click(host.findText("同意并继续"));
        SplashActivity splash = (SplashActivity) host.top();
        // Sixteen seconds of clock time runs past the load timeout, which turns the status into
        // the retry prompt.
        host.advance(16_000);
        assertEquals("加载失败，点击重试", splash.statusText.getText().toString());
        // Back is ignored while the splash waits, so the same splash stays on top.
        host.pressBack();
        assertSame(splash, host.top());
        // Tapping the progress area restarts the load, and after one second the status shows
        // loading again.
        host.click(splash.progressContainer);
        host.advance(1_000);
        assertTrue(splash.statusText.getText().toString().startsWith("正在加载资源"));
    }

    @Test
    public void offlineTheTimeoutTellsToCheckTheNetwork() {
        ConnectivityManager cm = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see itself offline, so the same timeout shows the
        // network message instead of the retry prompt.
        shadowOf(cm).setActiveNetworkInfo(null);
        host.launchApp();
        host.click(host.findText("同意并继续"));
        host.advance(16_000);
        assertEquals("网络状态有误请重试", ((SplashActivity) host.top()).statusText.getText().toString());
    }
}
