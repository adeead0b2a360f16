/*
 * Tests the Mine tab by mounting its fragment from MineFragmentModule in a plain FragmentActivity
 * launched through AppHost. Setup resets the guest user and the backend and starts the ads, in
 * that order. A lifecycle callback then stores the intent of each created activity in started.
 * openedPage consumes and clears that intent, so each check sees only the page opened by the tap
 * just before it. Helpers find the tab's views, tap menu rows by their label and give the guest
 * 1000 coins through a direct POST to the backend. The tests check the wallet texts, the debug
 * entry, the menu rows, the recommended tasks and their report, the ads-off layout and the shared
 * account data.
 */
package app.home2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gzaideshen.ttxyx.vivo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import app.data.model.WithdrawInfo;
import app.module.tab.MineFragmentModule;
import app.testing.AdStart;
import app.testing.AppHost;
import app.ui2.PermissionActivity;
import backend.Backend;
import sdk.core.component.debug.TestActivity;
import user.testing.UserRig;

/** C1-C3: the Mine tab (wallet, withdraw, hidden entry), its menu rows and its recommended tasks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserCenterTest {
    private AppHost host;
    private FragmentActivity home;
    private View tab;
    /**
     * Intent of the most recently created activity. It is written by the lifecycle callback and
     * cleared by openMineTab and openedPage.
     */
    private Intent started;

    @Before
    public void guestWithAds() throws Exception {
        host = new AppHost();
        UserRig.reset(host.app);
        Backend.reset();
        AdStart.start(AdStart.CONFIG);
        // Every activity the app creates from now on overwrites started, including ones opened by
        // the tab's taps.
        host.app.registerActivityLifecycleCallbacks(new UserRig.ActivityCreated() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                started = activity.getIntent();
            }
        });
    }


    @After
    public void releaseImages() {
        UserRig.forgetGlideRequests(); // the task icons went through Glide
    }

    /** The home's Mine tab: the menu is set up after the splash, the tab comes from its module. */
    private void openMineTab() {
        // The menu is initialised on the launched activity before the fragment is added, because
        // the rows are tapped by the labels this menu supplies.
        home = (FragmentActivity) host.launch(new Intent(host.app, FragmentActivity.class));
        UserCenterViewModel.getInstance().initMenu(home);
        // commitNow attaches the fragment synchronously, so its views exist for the findViewById
        // right after.
        home.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MineFragmentModule().createFragment()).commitNow();
        // The content container holds the fragment, so every later lookup through tab searches
        // only the Mine tab's views.
        tab = home.findViewById(android.R.id.content);
        host.run(100);
        // the tab's interstitial (J7) comes first; the user closes it
        if (host.top() != home) {
            host.top().finish();
            host.run(50);
        }
        assertTrue(host.top() == home);
        // Clearing here keeps an intent from the launch or the interstitial from satisfying the
        // first openedPage call.
        started = null;
    }

    private TextView text(int id) {
        return tab.findViewById(id);
    }

    /**
     * Only the RecyclerView's attached children are searched, so a row scrolled out of view is
     * reported as missing. The label is compared with contentEquals because getText returns a
     * CharSequence.
     */
    private void tapRow(String name) {
        RecyclerView rows = tab.findViewById(R.id.recyclerView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.infoTv)).getText())) {
                host.click(row);
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The address of the web page opened last (the page may close itself here, without a WebView engine). */
    private String openedPage() {
        // Fails when no activity has been created since the last read. When the URL extra is
        // absent, String.valueOf yields the text null, so the contains checks fail instead of
        // throwing.
        assertNotNull(started);
        String url = started.getStringExtra("ext_webView_from_url");
        started = null;
        return String.valueOf(url);
    }

    /** The newcomer reward, claimed elsewhere: the guest has 1000 coins, all earned today. */
    private static void earnNewcomerCoins() throws Exception {
        // Posts an empty body straight to the backend's DoFirst endpoint, outside the app's own
        // client, and requires HTTP 200 before the tab is opened.
        HttpURLConnection c = (HttpURLConnection) new URL(ApiUrls.getApiBaseUrl() + "Home/DoFirst").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(new byte[0]);
        }
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    @Test
    public void theWalletComesFromTheBackendAndWithdrawOpensTheCashoutPage() throws Exception {
        earnNewcomerCoins();
        openMineTab();
        // The balance arrives asynchronously, so the test waits up to 10 s for it. The 1000 coins
        // are then shown as about 0.1 yuan, which is 10,000 coins to one yuan.
        assertTrue(host.runUntil(() -> "1000".contentEquals(text(R.id.totalBeanTv).getText()), 10_000));
        assertEquals("约0.1元", text(R.id.moneyTv).getText().toString());
        assertEquals("今日获得1000金币", text(R.id.dailyBeanTv).getText().toString());
        // With ads on, the app name is hidden; the ads-off test checks that it shows.
        assertEquals(View.GONE, tab.findViewById(R.id.appNameTv).getVisibility());

        host.click(tab.findViewById(R.id.withdrawBtn));
        assertTrue(openedPage().contains("page/account/cashout"));
    }

    @Test
    public void fifteenQuickTapsOnTheCoinOpenTheDebugPage() {
        openMineTab();
        View coin = tab.findViewById(R.id.coin_iv);
        // Fourteen taps spaced 300 ms apart leave the home on top, and the fifteenth opens the
        // debug activity, so exactly fifteen quick taps are needed.
        for (int i = 0; i < 14; i++) {
            host.click(coin);
            host.advance(300);
        }
        assertTrue(host.top() == home);
        host.click(coin);
        assertTrue(host.top() instanceof TestActivity);
    }

    @Test
    public void menuRowsLeadToTheirPages() {
        openMineTab();
        tapRow("提现明细");
        assertTrue(openedPage().contains("page/account/cashoutlist"));
        tapRow("隐私权限管理");
        assertTrue(host.top() instanceof PermissionActivity);
        // Back closes the permission screen, so the next tapRow searches the tab again.
        host.pressBack();

        // Seven taps on the version row open the debug help page read by openedPage below.
        for (int i = 0; i < 7; i++) {
            tapRow("当前版本");
            host.advance(300);
        }
        assertTrue(openedPage().contains("page/help/debug"));
    }

    @Test
    public void recommendedTasksShowTwoEntriesAndCountTheTap() {
        openMineTab();
        LinearLayout tasks = tab.findViewById(R.id.taskPnl);
        // The recommended tasks load asynchronously; the panel is expected to settle at exactly
        // two entries.
        assertTrue(host.runUntil(() -> tasks.getChildCount() == 2, 10_000));
        View daily = tasks.getChildAt(0);
        assertEquals("每日任务", ((TextView) daily.findViewById(R.id.titleTv)).getText().toString());
        assertEquals("下载领取", ((TextView) tasks.getChildAt(1).findViewById(R.id.moreTv)).getText().toString());

        host.click(daily);
        assertTrue(openedPage().contains("page/task/daily"));
        // Each report map is turned into text and searched for the usercenter_1 statistic id, so
        // the tap's report is found wherever that id sits in the report.
        assertTrue(host.runUntil(() -> {
            for (Map<String, Object> r : Backend.reports()) {
                if (String.valueOf(r).contains("usercenter_1")) {
                    return true;
                }
            }
            return false;
        }, 10_000));
    }

    @Test
    public void withAdsOffTheRewardPanelsAndRowsAreHidden() throws Exception {
        // Restarting the ads with the off flag replaces the config started in setUp before the tab
        // reads it.
        AdStart.start("{\"aid\":\"5001\",\"off\":1}");
        openMineTab();
        assertEquals(View.GONE, tab.findViewById(R.id.moneyInfoPnl).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.appNameTv).getVisibility());
        RecyclerView rows = tab.findViewById(R.id.recyclerView);
        assertNotNull(rows.getAdapter());
        // With ads off, the menu adapter holds five rows.
        assertEquals(5, rows.getAdapter().getItemCount());
    }

    @Test
    public void theWithdrawListJoinsTheWalletInTheSharedAccountData() throws Exception {
        earnNewcomerCoins();
        UserCenterViewModel account = UserCenterViewModel.getInstance();
        // The view model is a shared singleton, so its ext data is cleared to drop anything an
        // earlier test left in it.
        account.extLiveData.setValue(null);
        account.fetchExt();
        assertTrue(host.runUntil(() -> account.getCoin() == 1000, 10_000));
        // The withdraw list is fetched only after the coin count arrived, so the test can show the
        // list is added without resetting the coin count.
        account.fetchWithdrawList();
        assertTrue(host.runUntil(() -> account.getExtOrEmpty().model != null, 10_000));

        WithdrawInfo first = account.getExtOrEmpty().model.list.get(0);
        // The first withdraw option costs 3000 coins, more than the guest's 1000, which is why it
        // carries the not-enough-coins message.
        assertEquals(3000, first.coin);
        assertEquals("金币不足", first.additional.message);
        assertEquals(1000, account.getCoin());
    }
}
