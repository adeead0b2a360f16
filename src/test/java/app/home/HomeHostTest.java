package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.gzaideshen.ttxyx.vivo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import app.data.api.model.bean.AdTemplate;
import app.home2.CheckinManager;
import app.home2.UserCenterViewModel;
import app.module.tab.TabManager;
import app.reward.CheckInActivity;
import app.reward.NewcomerRewardActivity;
import app.reward.VideoRewardActivity;
import app.shell.main.core.QfqSdkManager;
import app.shell.pub.ui.main.MainActivity;
import app.testing.AdStart;
import app.testing.AppHost;
import backend.Backend;
import user.testing.UserRig;
import vch.qqf.common.bottom_tab.BottomTabManager;
import vch.qqf.common.utils.QfqStringUtil;

/**
 * The two home hosts (HomeActivity on BaseHomeActivity, MainActivity on BaseMainActivity) after the
 * splash: the one-minute check-in/newcomer flow (B6, K1, K3), the daily check-in and its double
 * (K2), the wallet (K4) and mini-game / scheme links (B5).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeHostTest {

    private static final String TABS = "{\"bottomNavigationList\":{\"defaultIndex\":0,\"list\":["
            + "{\"name\":\"QFQ_WEB\",\"url\":\"https://web.prod.example/page/home\"},{\"name\":\"QFQ_MINE\"}]}}";

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        Backend.reset();
        AdStart.start(AdStart.CONFIG);
        // the tabs the app's config names (the channel's own list is a review setting)
        TabManager.getInstance().config = QfqStringUtil.fromJson(TABS, AdTemplate.class);
        TabManager.getInstance().bottomNavigationList = TabManager.getInstance().config.getBottomNavigationList();
        CheckinManager checkin = UserCenterViewModel.getInstance().payManager;
        checkin.checkinLiveData.setValue(null);
        checkin.lastCheckinTime = 0;
    }

    @After
    public void tearDown() throws Exception {
        UserRig.forgetGlideRequests(); // the app's start went through Glide
        TabManager.getInstance().bottomNavigationList = null;
        TabManager.getInstance().config = null;
        Backend.reset();
    }

    /** The home host started, the privacy accepted if asked, the login's success reported. */
    private Activity home(Class<? extends Activity> type) {
        host.launch(new Intent(host.app, type));
        Activity home = host.activities().get(0);
        TextView agree = host.findText("同意并继续");
        if (agree != null) {
            host.click(agree);
        }
        QfqSdkManager.getInstance().notifyLoginResult(true, null);
        host.run(200);
        return home;
    }

    private static long requests(String path) {
        return Backend.requests().stream().filter(r -> String.valueOf(r.get("path")).endsWith(path)).count();
    }

    private static int coins() {
        return ((Number) Backend.users().get(0).get("coin")).intValue();
    }

    private boolean topIs(Class<?> type) {
        return type.isInstance(host.top());
    }

    /** The URL of the last page (reward dialogs and game pages) the app opened. */
    private String lastPage() {
        for (int i = host.startedIntents().size() - 1; i >= 0; i--) {
            String url = host.startedIntents().get(i).getStringExtra("ext_webView_from_url");
            if (url != null) {
                return url;
            }
        }
        return "";
    }

    /**
     * Runs until the reward dialog is asked for. Its renderer draws the dialog's code from a hidden
     * string (VerificationCodeDialog), so the dialog never opens: the ask ends in that failure.
     */
    private void untilTheRewardDialog(Runnable userAction) {
        try {
            userAction.run();
            host.run(10_000);
        } catch (IllegalArgumentException hiddenCodeDictionary) {
            return;
        }
        throw new AssertionError("no reward dialog asked for");
    }

    /** The user watches the shown video ad to its end and closes it. */
    private void watchTheVideo() {
        assertTrue(host.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10_000));
        ShadowDialog.getLatestDialog().dismiss();
    }

    @Test
    public void theMinuteTimerOffersTheNewcomerRewardAndPaysItAfterTheVideo() {
        home(HomeActivity.class);
        assertTrue(host.runUntil(() -> topIs(NewcomerRewardActivity.class), 10_000));
        assertTrue(requests("Home/GetCheckinSetting") > 0);
        host.click(host.top().findViewById(R.id.ll_action));
        assertTrue(host.runUntil(() -> topIs(VideoRewardActivity.class), 2_000));
        assertEquals("+1000.0金币", ((TextView) host.top().findViewById(R.id.tv_content)).getText().toString());
        // the spin closes itself after 2 s, the reward video follows; its reward claims the coins
        assertTrue(host.runUntil(() -> !topIs(VideoRewardActivity.class), 3_000));
        untilTheRewardDialog(this::watchTheVideo);
        assertEquals(1, requests("Home/DoFirst"));
        assertEquals(1000, coins());
    }

    @Test
    public void aClosedNewcomerOfferComesBackOnlyAfterTenMinutes() {
        @SuppressWarnings("unchecked")
        Map<String, Object> setting = (Map<String, Object>) Backend.config().get("checkinSetting");
        setting.put("isNpCloseBtn", true);
        home(HomeActivity.class);
        assertTrue(host.runUntil(() -> topIs(NewcomerRewardActivity.class), 10_000));
        host.click(host.top().findViewById(R.id.iv_close));
        long asked = requests("Home/GetCheckinSetting");
        host.advance(61_000);
        assertTrue(host.runUntil(() -> requests("Home/GetCheckinSetting") > asked, 5_000));
        host.run(300);
        assertTrue(topIs(HomeActivity.class));
        UserCenterViewModel.getInstance().payManager.lastCheckinTime -= 600_001;
        host.advance(61_000);
        assertTrue(host.runUntil(() -> topIs(NewcomerRewardActivity.class), 5_000));
        assertEquals(0, coins());
    }

    @Test
    public void theDailyCheckInPaysTheDaysCoinsOnceADay() throws Exception {
        @SuppressWarnings("unchecked")
        Map<String, Object> setting = (Map<String, Object>) Backend.config().get("checkinSetting");
        setting.put("isAutoEjectWindow", true);
        markNewcomerDone();
        home(HomeActivity.class);
        assertTrue(host.runUntil(() -> topIs(CheckInActivity.class), 10_000));
        untilTheRewardDialog(() -> host.click(host.top().findViewById(R.id.btn_normal)));
        assertEquals(1100, coins());

        // once a day: the screen opened again says come back tomorrow
        host.launch(new Intent(host.app, CheckInActivity.class));
        Activity again = host.top();
        assertTrue(host.runUntil(() -> "明日再来吧".contentEquals(
                ((TextView) again.findViewById(R.id.tv_check_in_info)).getText()), 5_000));
    }

    @Test
    public void theAutoCheckInStartsTheRedPacketAfterFiveSeconds() throws Exception {
        @SuppressWarnings("unchecked")
        Map<String, Object> setting = (Map<String, Object>) Backend.config().get("checkinSetting");
        setting.put("isAutoEjectWindow", true);
        setting.put("isautocheckin", true);
        markNewcomerDone();
        home(HomeActivity.class);
        assertTrue(host.runUntil(() -> topIs(CheckInActivity.class), 10_000));
        host.advance(4_900);
        assertEquals(0, requests("Home/Checkin"));
        assertTrue(host.runUntil(() -> topIs(VideoRewardActivity.class), 1_000));
        assertEquals("最高200金币", ((TextView) host.top().findViewById(R.id.tv_content)).getText().toString());
        assertTrue(host.runUntil(() -> !topIs(VideoRewardActivity.class), 3_000));
        untilTheRewardDialog(this::watchTheVideo);
        assertEquals(1, requests("Home/Checkin"));
        assertEquals(1100, coins());
    }

    @Test
    public void theHomeShowsTheWalletTheBackendKeeps() throws Exception {
        markNewcomerDone();
        home(HomeActivity.class);
        assertTrue(host.runUntil(() -> UserCenterViewModel.getInstance().getCoin() == 1000, 10_000));
        assertEquals(0.1, UserCenterViewModel.getInstance().getCash(), 1e-9);
    }

    @Test
    public void theHomeAsksForUninstalledAppsAndTheWithdrawList() {
        home(HomeActivity.class);
        assertTrue(host.runUntil(() -> requests("GetThreeDayNoInstallList") > 0, 5_000));
        // the wallet's withdraw list is fetched each time the shown home resumes
        host.moveToBackground();
        host.moveToForeground();
        assertTrue(host.runUntil(() -> requests("v2/Withdraw/WithdrawList") > 0, 5_000));
    }

    @Test
    public void miniGameCodesOpenTheirPagesAndOtherLinksGoToTheMainHost() {
        HomeActivity home = (HomeActivity) home(HomeActivity.class);
        assertTrue(home.openWebGame("qfq_web_scrapcard"));
        host.run(100);
        assertTrue(lastPage().endsWith("game/scratchcard"));
        host.activities().forEach(Activity::finish);
        host.run(100);

        home(MainActivity.class);
        BottomTabManager.getInstance().putValue("qfq_web_draw_packet");
        host.run(300);
        assertTrue(lastPage(), lastPage().endsWith("game/lucky"));
    }

    @Test
    public void aPushClickSwitchesToTheTabItNamesAndFeedsTheClickBack() {
        String payload = android.util.Base64.encodeToString(
                "{\"actionType\":\"switchTab\",\"actionValue\":\"QFQ_MINE\"}".getBytes(), android.util.Base64.DEFAULT);
        host.launch(new Intent(host.app, MainActivity.class).putExtra("payload", payload)
                .putExtra("gtaction", "3").putExtra("gttask", "task7").putExtra("gtmessageid", "msg9"));
        MainActivity home = (MainActivity) host.activities().get(0);
        TextView agree = host.findText("同意并继续");
        if (agree != null) {
            host.click(agree);
        }
        QfqSdkManager.getInstance().notifyLoginResult(true, null);
        assertTrue(host.runUntil(() -> home.tabView != null && home.tabView.getCurPageIndex() == 1, 5_000));
        assertTrue(com.igexin.sdk.PushManager.getInstance().getFeedbackMessages().contains("task7|msg9|3"));
        // a second push reaches the running host: its own message id is fed back
        home.onNewIntent(new Intent(host.app, MainActivity.class).putExtra("gtaction", "3")
                .putExtra("gttask", "task8").putExtra("gtmessageid", "msg10"));
        assertTrue(com.igexin.sdk.PushManager.getInstance().getFeedbackMessages().contains("task8|msg10|3"));
    }

    /** The newcomer reward claimed before (its request, as the app sends it). */
    private void markNewcomerDone() throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                app.home2.ApiUrls.getMemberConfigUrl() + "Home/DoFirst").openConnection();
        assertEquals(200, c.getResponseCode());
        c.disconnect();
        assertNotNull(Backend.users().get(0));
    }
}
