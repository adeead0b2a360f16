/*
 * Drives the paid-game check from start to finish on a fresh SDK started at level 1. Each test
 * calls authenticate through check, then opens the deep link the SDK started as a union screen to
 * reach the prompt dialog. The shared listener writes 0 on pass, or the failure code, into result.
 * Whether UnionRig.bindService runs before check decides whether the game service answers at all.
 * The service's paid and orderResultCode fields steer the buy and order paths.
 */
package union.sdk.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import app.authentic.request.QueryRequest;
import app.command.handler.ChannelReporter;
import app.dialog.AuthenticDialogActivity;
import app.sdk.cookie.WebActivity;

import com.vivo.sdkplugin.GameService;
import com.vivo.unionsdk.ui.UnionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import union.sdk.client.callback.AuthListener;
import union.testing.UnionRig;

/** E3: the paid-game check, its buy prompt and its failures 100-107. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaidGameCheckTest {
    private Application app;
    private Activity game;
    private GameService service;
    /**
     * A one-slot array, so the anonymous listener can write into it; Integer.MIN_VALUE stays only
     * if neither callback fires.
     */
    private final int[] result = {Integer.MIN_VALUE};
    private final AuthListener listener = new AuthListener() {
        @Override
        public void onPassed() {
            result[0] = 0;
        }

        @Override
        public void onFailed(int code) {
            result[0] = code;
        }
    };

    /**
     * reset must come first so singletons and stored values from an earlier test don't carry over;
     * this runs at level 1, not the level 2 that UnionStartTest shows picks the APK model.
     */
    @Before
    public void startH5Model() {
        app = UnionRig.reset();
        UnionRig.initSdk(app, 1);
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * idle drains the main looper so the queued steps of the check run before the test asserts;
     * without it result could still hold MIN_VALUE.
     */
    private void check(String token) {
        AuthenticManager.getInstance().authenticate(game, "key-1", "union-app-1", "open-1", token, listener);
        UnionRig.idle();
    }

    /**
     * Builds the union screen for the deep link started last and unwraps the dialog activity it
     * hosts through its fake field; openNextJump throws AssertionError when nothing was started.
     */
    private AuthenticDialogActivity openPrompt() {
        return (AuthenticDialogActivity) UnionRig.openNextJump(app).get().fake;
    }

    @Test
    public void anUnpaidGameGetsTheBuyPromptAndTheCashierLeftUnpaidFails() {
        service = UnionRig.bindService(app);
        check("token-1");
        AuthenticDialogActivity prompt = openPrompt();
        assertTrue(prompt.dialog instanceof AuthenticDialogActivity.BuyGameDialog);
        // The first message the service got carries the 50201 prefix from the check itself; the
        // confirm below adds a second one that carries the token.
        assertTrue(service.received.get(0).startsWith("50201:"));

        prompt.dialog.confirmButton.performClick();
        UnionRig.idle();
        assertTrue(service.received.get(1).contains("\"token\":\"token-1\""));
        ActivityController<UnionActivity> cashier = UnionRig.openNextJump(app);
        WebActivity page = (WebActivity) cashier.get().fake;
        assertTrue(page.currentUrl.startsWith("https://pay.example/vcoin/wap/cashier#"));

        // Closing the cashier page without paying ends the check with -1 and also finishes the
        // prompt behind it.
        cashier.pause().stop().destroy();
        UnionRig.idle();
        assertEquals(-1, result[0]);
        assertTrue(prompt.activity.isFinishing());
    }

    @Test
    public void aBoughtGamePassesWithoutAPrompt() {
        service = UnionRig.bindService(app);
        service.paid = true;
        check("token-1");

        assertEquals(0, result[0]);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void missingParamsAndUnknownPromptsFail() {
        // An empty token fails at once with 100 while no service is bound yet.
        check("");
        assertEquals(100, result[0]);

        UnionRig.bindService(app);
        check("token-1");
        // A deep link with a prompt type the check does not handle: opening it fails the pending
        // check with 107, and the union screen finishes itself.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("vivounion://union.vivo.com/openjump?j_type=1002&type=3"));
        UnionActivity page = Robolectric.buildActivity(UnionActivity.class, link).setup().get();
        assertEquals(107, result[0]);
        assertTrue(page.isFinishing());
    }

    @Test
    public void withoutTheGameServiceTheUpdatePromptFails() {
        // No service is bound here, so the check shows the update dialog; cancel fails with 101,
        // and confirm followed by a return to the page through restart fails with 102.
        check("token-1");
        AuthenticDialogActivity prompt = openPrompt();
        assertTrue(prompt.dialog instanceof AuthenticDialogActivity.UpdateVersionDialog);
        prompt.dialog.cancelButton.performClick();
        assertEquals(101, result[0]);

        check("token-1");
        ActivityController<UnionActivity> page = UnionRig.openNextJump(app);
        ((AuthenticDialogActivity) page.get().fake).dialog.confirmButton.performClick();
        page.pause().stop().restart();
        assertEquals(102, result[0]);
    }

    @Test
    public void buyPromptFailures() {
        service = UnionRig.bindService(app);
        check("token-1");
        // Cancel on the buy prompt fails with 106.
        openPrompt().dialog.cancelButton.performClick();
        assertEquals(106, result[0]);

        // With the order answer set to 1, the confirm click fails with 105 instead of opening the
        // cashier.
        service.orderResultCode = "1";
        check("token-1");
        openPrompt().dialog.confirmButton.performClick();
        UnionRig.idle();
        assertEquals(105, result[0]);

        int[] answer = new int[1];
        // A direct query whose answer arrives through ChannelReporter with 50202 and an
        // authenticResultCode it cannot map ends with 104.
        AppBridge.getInstance().sendRequest(new QueryRequest(), code -> answer[0] = code, app.getPackageName());
        ChannelReporter.getInstance().handleResult(50202, "{\"authenticResultCode\":\"unknown\"}", true);
        UnionRig.idle();
        assertEquals(104, answer[0]);
    }
}
