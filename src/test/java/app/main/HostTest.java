package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mmkv.MMKV;

import app.ads.sdk.AdSdkManager;
import app.bridge.JsBridge;
import app.config.PullUpAppConfig;
import app.config2.AdConfigCache;
import app.data.api.model.bean.AdTemplate;
import app.main.service.BackgroundService;
import app.module.tab.TabManager;
import app.shell.main.core.QfqSdkManager;
import app.splash.AdHostActivity;
import app.splash.SplashActivity;
import app.testing.AppHost;
import app.web.battery.BatteryFragmentCallback;
import app.web.bridge.SystemJsBridge;
import app.web.fragment.QfqWebViewFragment;
import app.webad.WebAdFragment;
import backend.Backend;
import platform.sdk.base.entry.AppConfig;
import qlib.core.system.QfqSystemManager;
import vch.qqf.common.bottom_tab.BottomTabManager;
import vch.qqf.common.utils.QfqStringUtil;

/**
 * From the splash to the host: the Cocos game host the app's config asks for (B4's entry), the
 * bottom tabs when the ad API is off (B1–B3), back twice (A7) and the splash on return from the
 * background (A6). The login itself reaches no server here (the ad SDK's own URLs are hidden
 * strings), so these begin where it hands over: its success reported to QfqSdkManager.
 */
@RunWith(RobolectricTestRunner.class)
public class HostTest {

    private static final String TABS = "{\"bottomNavigationList\":{\"defaultIndex\":0,\"list\":["
            + "{\"name\":\"QFQ_WEB\",\"url\":\"https://web.prod.example/page/home\"},{\"name\":\"QFQ_MINE\"}]}}";

    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost();
        TabManager.getInstance().bottomNavigationList = null;
        TabManager.getInstance().config = null;
    }

    @After
    public void tearDown() {
        Backend.reset();
    }

    /** The privacy screen accepted, then the login's success as the login reports it. */
    private HostActivity throughTheSplash(boolean adApiOn) {
        host.launchApp();
        HostActivity hostActivity = (HostActivity) host.activities().get(0);
        host.click(host.findText("同意并继续"));
        if (!adApiOn) {
            AdSdkManager.getInstance().sdkConfig = new AppConfig.Builder().setIgnored(false).build();
        }
        QfqSdkManager.getInstance().notifyLoginResult(true, null);
        host.run(100);
        return hostActivity;
    }

    @Test
    public void theAppsConfigLeadsFromTheSplashToTheCocosHost() {
        throughTheSplash(true);
        assertTrue(host.top() instanceof AdHostActivity);
        assertEquals(1, host.activities().size());
    }

    @Test
    public void withTheAdApiOffTheHostShowsTheConfiguredTabs() {
        TabManager.getInstance().config = QfqStringUtil.fromJson(TABS, AdTemplate.class);
        HostActivity hostActivity = throughTheSplash(false);
        assertSame(hostActivity, host.top());
        assertEquals(View.VISIBLE, hostActivity.contentContainer.getVisibility());
        assertEquals(2, hostActivity.tabLayout.getPageSize());
        // the web tab: the app's module for QFQ_WEB, its page with the app's bridge
        Fragment web = hostActivity.tabLayout.getModule(0).getFragment();
        assertTrue(web instanceof WebAdFragment);
        assertTrue(web.isVisible());
        // its URL with the app's common query (PlatformService.getString)
        assertTrue(hostActivity.tabLayout.getModule(0).getConfig().getUrl().startsWith("https://web.prod.example/page/home?"));
        host.click(host.findText("QFQ_MINE"));
        assertEquals(1, hostActivity.tabLayout.getCurPageIndex());
        assertTrue(hostActivity.tabLayout.getModule(1).getFragment().isVisible());
        assertTrue(web.isHidden());
        // a tab code posted by a page selects its tab
        BottomTabManager.getInstance().putValue("QFQ_WEB");
        host.run(50);
        assertEquals(0, hostActivity.tabLayout.getCurPageIndex());
    }

    @Test
    public void theWebTabsAppointmentStartsTheReminderOnceTheCalendarIsGranted() {
        TabManager.getInstance().config = QfqStringUtil.fromJson(TABS, AdTemplate.class);
        HostActivity hostActivity = throughTheSplash(false);
        WebAdFragment web = (WebAdFragment) hostActivity.tabLayout.getModule(0).getFragment();
        JsBridge drqfq = (JsBridge) shadowOf((WebView) web.getWebView().getView()).getJavascriptInterface("DRQFQ");
        drqfq.makeAnAppointment();
        host.run(50);
        ShadowActivity.PermissionsRequest asked = shadowOf(hostActivity).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        shadowOf(host.app).grantPermissions(asked.requestedPermissions);
        hostActivity.onRequestPermissionsResult(1, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent background = shadowOf(host.app).getNextStartedService();
        assertEquals(BackgroundService.class.getName(), background.getComponent().getClassName());
    }

    @Test
    public void theWebTabOpensTheLastPageWithoutUserInfoAndLetsGoOfItAtDestroy() throws Exception {
        TabManager.getInstance().config = QfqStringUtil.fromJson(TABS, AdTemplate.class);
        // the page cached by an earlier run; the user info can't be had (the ads are not started)
        MMKV.initialize(host.app);
        MMKV.defaultMMKV().encode(QfqWebViewFragment.urlCacheKey, "https://web.prod.example/last");
        HostActivity hostActivity = throughTheSplash(false);
        WebAdFragment web = (WebAdFragment) hostActivity.tabLayout.getModule(0).getFragment();
        WebView view = (WebView) web.getWebView().getView();
        assertEquals("https://web.prod.example/last", shadowOf(view).getLastLoadedUrl());

        // a second battery function replaces the first; at destroy the page gets neither
        SystemJsBridge system = (SystemJsBridge) shadowOf(view).getJavascriptInterface("QFQ_SYSTEM");
        system.registerBatteryCallback("app.first");
        system.registerBatteryCallback("app.second");
        host.run(50);
        Field callbacks = QfqSystemManager.class.getDeclaredField("batteryCallbacks");
        callbacks.setAccessible(true);
        List<?> registered = (List<?>) callbacks.get(QfqSystemManager.getInstance());
        assertEquals(1, registered.stream()
                .filter(c -> c instanceof BatteryFragmentCallback && ((BatteryFragmentCallback) c).fragment == web).count());
        Field receivers = LocalBroadcastManager.class.getDeclaredField("mReceivers");
        receivers.setAccessible(true);
        Map<?, ?> byReceiver = (Map<?, ?>) receivers.get(LocalBroadcastManager.getInstance(host.app));
        assertTrue(byReceiver.containsKey(web.progressReceiver));

        hostActivity.finish();
        host.run(50);
        assertTrue(hostActivity.isDestroyed());
        assertFalse(registered.stream()
                .anyMatch(c -> c instanceof BatteryFragmentCallback && ((BatteryFragmentCallback) c).fragment == web));
        assertFalse(byReceiver.containsKey(web.progressReceiver));
        assertFalse(byReceiver.containsKey(web.parcelableReceiver));
    }

    @Test
    public void backTwiceWithinASecondLeavesTheAppOnceWarned() {
        HostActivity hostActivity = throughTheSplash(false);
        host.pressBack();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        int toasts = ShadowToast.shownToastCount();
        host.pressBack();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse(hostActivity.isFinishing());
    }

    @Test
    public void aLongEnoughStayInTheBackgroundBringsTheSplashBack() throws Exception {
        // the remote settings the app cached on an earlier run: background splash on, 1 s
        @SuppressWarnings("unchecked")
        Map<String, Object> appConfig = (Map<String, Object>) Backend.config().get("appConfig");
        appConfig.put("splash2Time", 1);
        // this JVM ran other app starts before: no remote settings in memory, as in a new process
        AdConfigCache.cachedConfig = null;
        AdConfigCache.loading = false;
        PullUpAppConfig.getInstance().jsonData = null;
        PullUpAppConfig.getInstance().isLoading = false;
        AdConfigCache.requestConfig(null);
        assertTrue(host.runUntil(() -> AdConfigCache.getConfig() != null, 5_000));
        throughTheSplash(true);

        host.moveToBackground();
        host.advance(1_000);
        int starts = host.startedIntents().size();
        host.moveToForeground();
        assertEquals(starts, host.startedIntents().size());

        host.moveToBackground();
        host.advance(1_000);
        Thread.sleep(1_100);
        host.moveToForeground();
        Intent last = host.startedIntents().get(host.startedIntents().size() - 1);
        assertEquals(SplashActivity.class.getName(), last.getComponent().getClassName());
        assertEquals("splash2", last.getStringExtra("code"));
    }
}
