/*
 * Runs the union SDK in its APK model with a GameService from UnionRig bound, and feeds that
 * service commands as a code plus a JSON payload. After UnionRig.idle() the effects are read from
 * AppBridge and SwitchPolicyManager. They cover state fields, the switch to the H5 model on a
 * degrade, pay results of the current model, orders settled later and the service's exit prompt.
 */
package app.command.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import app.dialog2.sdk.AccountSdk;
import app.game.GameSdkCallback;
import app.union.sdk.api.ExitCallback;
import app.union.sdk.api.PayOrder;
import app.union.sdk.api.PayResult;

import com.vivo.sdkplugin.GameService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import union.sdk.init.AppBridge;
import union.sdk.init.SwitchPolicyManager;
import union.sdk.init.WebManager;
import union.testing.UnionRig;

/** G4 and F2: commands and pay results of the vivo game service reach the APK model. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommandChannelTest {
    private Application app;
    private GameService service;

    /**
     * Every test starts from a reset rig, a freshly bound service and an SDK initialised in mode
     * 2, the APK model of this class.
     */
    @Before
    public void startApkModel() {
        app = UnionRig.reset();
        service = UnionRig.bindService(app);
        UnionRig.initSdk(app, 2);
    }

    @Test
    public void stateCommandsReachTheBridgeAndDegradeSwitchesToTheH5Model() {
        String pkg = app.getPackageName();
        // Payload values are all strings; the bridge turns "true" and "16" into a boolean and an
        // int.
        service.deliver(pkg, 20007, "{\"realName\":\"true\",\"age\":\"16\"}");
        // A success value of "0" counts as joined.
        service.deliver(pkg, 20006, "{\"success\":\"0\",\"communityNickname\":\"Nick\",\"communityAvatar\":\"a.png\"}");
        service.deliver(pkg, 50002, "{\"enableSecretary\":\"yes\"}");
        service.deliver(pkg, 50003, "{\"secretaryUnread\":\"many\"}");
        // Delivered commands are handled once idle() runs the pending work, so the bridge is read
        // after that.
        UnionRig.idle();

        AppBridge bridge = AppBridge.getInstance();
        assertTrue(bridge.realName);
        assertEquals(16, bridge.age);
        assertTrue(bridge.communityJoined);
        assertEquals("Nick", bridge.communityNickname);
        // Unreadable values count as disabled (index 3) and as no unread messages.
        assertFalse(bridge.secretaryEnabled);
        assertEquals(3, bridge.secretaryIndex);
        assertEquals(0, bridge.secretaryUnread);

        // Command 19 with a degrade reason replaces the model with GameSdkCallback and gives
        // WebManager the same application instance.
        service.deliver(pkg, 19, "{\"degrade_reason\":\"service busy\"}");
        UnionRig.idle();
        assertTrue(SwitchPolicyManager.getInstance().getModel() instanceof GameSdkCallback);
        assertSame(app, WebManager.getInstance().context);
    }

    @Test
    public void payResultsOfTheServiceReachTheGame() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        List<PayResult> laterOrders = new ArrayList<>();
        AppBridge.getInstance().orderListener = laterOrders::addAll;
        // MIN_VALUE marks that no callback has run yet, so each assertion sees a code the callback
        // wrote.
        int[] code = {Integer.MIN_VALUE};
        PayOrder order = new PayOrder.Builder().setCpOrderNumber("cp-7").setOrderAmount("100").build();
        SwitchPolicyManager.getInstance().getModel().pay(game, order, (c, r) -> code[0] = c);
        // While the service's paid flag is false, pay reports -1; once the flag is set, the same
        // order reports 0.
        assertEquals(-1, code[0]);
        service.paid = true;
        SwitchPolicyManager.getInstance().getModel().pay(game, order, (c, r) -> code[0] = c);
        assertEquals(0, code[0]);

        // Orders paid after their payment ended reach the order listener.
        String pkg = app.getPackageName();
        // A single order names its transaction "transNo", which becomes the result's orderNumber.
        service.deliver(pkg, 30002, "{\"cpOrderNumber\":\"cp-5\",\"transNo\":\"T5\",\"orderAmount\":\"100\",\"isSame\":\"false\"}");
        // Here orderList is a string that holds a JSON array; its one entry becomes the second
        // result.
        service.deliver(pkg, 30005, "{\"orderList\":\"[{\\\"cpOrderNumber\\\":\\\"cp-6\\\",\\\"orderNumber\\\":\\\"T6\\\"}]\"}");
        UnionRig.idle();
        // Both commands feed the same listener, in the order they were delivered.
        assertEquals(2, laterOrders.size());
        assertEquals("T5", laterOrders.get(0).orderNumber);
        assertEquals("cp-6", laterOrders.get(1).cpOrderNumber);
    }

    @Test
    public void theServicesExitPromptConfirmsTheExit() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] confirmed = new boolean[1];
        AccountSdk.login(game, new ExitCallback() {
            @Override
            public void onExitCancel() {
            }

            @Override
            public void onExitConfirm() {
                confirmed[0] = true;
            }
        });
        UnionRig.idle();

        // In the APK model the exit goes through the service, whose prompt confirms with no click
        // from the test, and the game's package is recorded as the exit package.
        assertTrue(confirmed[0]);
        assertEquals(game.getPackageName(), AppBridge.getInstance().exitPackage);
    }
}
