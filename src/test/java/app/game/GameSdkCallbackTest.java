package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.webkit.CookieManager;

import app.dialog2.PlayTimeStore;
import app.dialog2.PlayTimer;
import app.dialog2.sdk.AccountSdk;
import app.sdk.cookie.WebActivity;
import app.union.sdk.api.ExitCallback;
import app.union.sdk.api.PayOrder;
import app.union.sdk.api.PayResult;
import app.union.sdk.api.UserInfo;
import app.zenvario.SessionManager;

import com.vivo.unionsdk.ui.UnionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import union.sdk.init.SwitchPolicyManager;
import union.testing.UnionRig;

/** G2 H5 login, G3 exit prompt and F1 H5 cashier of the H5 model. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameSdkCallbackTest {
    private Application app;
    private Activity game;

    @Before
    public void startH5Model() {
        app = UnionRig.reset();
        backend.Backend.reset();
        UnionRig.initSdk(app, 1);
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The union events the backend got, as "key:custom1:custom2". */
    private static java.util.List<String> reportedKeys() {
        return reported("key", "custom1", "custom2");
    }

    /** The union events the backend got, each as the given parameters joined by ":". */
    private static java.util.List<String> reported(String... names) {
        java.util.List<String> events = new java.util.ArrayList<>();
        for (java.util.Map<String, Object> r : backend.Backend.reports()) {
            java.util.Map<?, ?> p = (java.util.Map<?, ?>) r.get("params");
            java.util.StringJoiner event = new java.util.StringJoiner(":");
            for (String name : names) {
                event.add(String.valueOf(p.get(name)));
            }
            events.add(event.toString());
        }
        return events;
    }

    private static WebActivity page(ActivityController<UnionActivity> controller) {
        return (WebActivity) controller.get().fake;
    }

    @Test
    public void webLoginReachesTheAccountCallbackAndIsKept() {
        String[] login = new String[3];
        AccountSdk.loginWithCallback(game, new UserInfo() {
            @Override
            public void onLogin(String name, String openId, String authToken) {
                login[0] = name;
                login[1] = openId;
                login[2] = authToken;
            }

            @Override
            public void onLogout(int code) {
            }

            @Override
            public void onCancel() {
            }
        });
        AccountSdk.init(game);
        UnionRig.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        ActivityController<UnionActivity> loginPage = UnionRig.openNextJump(app);
        assertTrue(page(loginPage).currentUrl.startsWith("https://joint.sdk.example/game-subaccount-login"));

        // The login page leaves the session in its cookies, then tells the app.
        CookieManager cookies = CookieManager.getInstance();
        for (String c : new String[]{"vvf_phone=138****0000", "vvf_subopenid=sub-1", "vvf_opentoken=open-token",
                "vivo_account_cookie_iqoo_openid=main-1", "vivo_account_cookie_iqoo_vivotoken=vivo-token"}) {
            cookies.setCookie("https://portal.example", c);
        }
        page(loginPage).new JsBridge().onVivoAccountLogin("https://portal.example");
        UnionRig.idle();

        assertEquals("138****0000", login[0]);
        assertEquals("sub-1", login[1]);
        assertEquals("open-token", login[2]);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("com.vivo.unionsdk.IS_LOGIN", false));
        assertEquals("main-1", SessionManager.getInstance().getOrderDetail(app.getPackageName()).getOpenId());
        assertTrue(loginPage.get().isFinishing());
    }

    @Test
    public void exitPromptConfirmsOrCancels() {
        String[] choice = new String[1];
        ExitCallback callback = new ExitCallback() {
            @Override
            public void onExitCancel() {
                choice[0] = "cancel";
            }

            @Override
            public void onExitConfirm() {
                choice[0] = "confirm";
            }
        };
        AccountSdk.login(game, callback);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        UnionRig.idle();
        assertEquals("cancel", choice[0]);

        AccountSdk.login(game, callback);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        UnionRig.idle();
        assertEquals("confirm", choice[0]);
        // the SDK's start (108) and the confirmed exit (109) reach the union backend
        UnionRig.await(() -> reportedKeys().contains("108:null:null") && reportedKeys().contains("109:null:null"));
        assertTrue(reportedKeys().toString(), reportedKeys().contains("109:null:null"));
    }

    @Test
    public void cashierResultReachesThePayCallbackAfterARestartedPayment() {
        PayResult[] paid = new PayResult[1];
        PayOrder order = new PayOrder.Builder().setAppId("union-app-1").setCpOrderNumber("cp-1")
                .setProductName("Gems").setProductDesc("60 gems").setOrderAmount("600").build();
        SwitchPolicyManager.getInstance().getModel().pay(game, order, (code, result) -> paid[0] = result);
        ActivityController<UnionActivity> first = UnionRig.openNextJump(app);
        assertTrue(page(first).currentUrl.contains("cpOrderNumber=cp-1"));

        // The cashier starts over in a new page; closing the old one delivers nothing yet.
        page(first).new JsBridge().restartPay("cp-1", "t");
        ActivityController<UnionActivity> second = UnionRig.openNextJump(app);
        first.pause().stop().destroy();
        assertEquals(null, paid[0]);

        page(second).new JsBridge().onPayResult(0, "cp-1", "https://game.example/notify");
        page(second).new JsBridge().close();
        second.pause().stop().destroy();
        assertEquals(0, paid[0].getResultCode());
        assertEquals("cp-1", paid[0].cpOrderNumber);
        assertEquals("600", paid[0].orderAmount);
    }

    @Test
    public void aPaymentReportsItsStartAndResultToTheUnionBackend() {
        backend.Backend.reset();
        PayOrder order = new PayOrder.Builder().setAppId("union-app-1").setCpOrderNumber("cp-2")
                .setProductName("Gems").setProductDesc("60 gems").setOrderAmount("600").build();
        SwitchPolicyManager.getInstance().getModel().pay(game, order, (code, result) -> { });
        ActivityController<UnionActivity> cashier = UnionRig.openNextJump(app);
        page(cashier).new JsBridge().onPayResult(0, "cp-2", "https://game.example/notify");
        page(cashier).new JsBridge().close();
        cashier.pause().stop().destroy();
        UnionRig.await(() -> reportedKeys().contains("198:1:null") && reportedKeys().contains("199:1:0"));
        java.util.List<String> keys = reportedKeys();
        assertTrue(keys.toString(), keys.contains("198:1:null") && keys.contains("199:1:0"));
    }

    @Test
    public void playTimeKeptFromAnEarlierRunIsReportedWhenTheTimerStarts() {
        backend.Backend.reset();
        PlayTimeStore.of(app).addTime(5000);
        new PlayTimer(app, 1).attach();
        UnionRig.await(() -> reported("key", "value").containsAll(java.util.Arrays.asList("109:5000", "108:--")));
        java.util.List<String> sent = reported("key", "value");
        assertTrue(sent.toString(), sent.contains("109:5000") && sent.contains("108:--"));
        assertEquals(0L, PlayTimeStore.of(app).getTime(0L));
    }
}
