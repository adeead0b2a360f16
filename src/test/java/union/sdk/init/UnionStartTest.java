/*
 * Checks the two ways the SDK starts. The first is privacy consent followed by the
 * androidx.startup initializer, which must end in the H5 model with a GameSdkCallback, the web
 * manager holding the application and the switch enabled. The second is a direct initSdk at level
 * 2 with the game service bound, which must end in the SdkCallbackDelegate model, with the bridge
 * holding the application and one callback registered with the service.
 */
package union.sdk.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.startup.AppInitializer;

import app.game.GameSdkCallback;
import app.game.SdkCallbackDelegate;
import app.res.shared.anim.VivoSdkInitializer;

import com.vivo.sdkplugin.GameService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import union.testing.UnionRig;
import vch.qqf.common.QfqBaseInitializer;

/** G1: the union SDK starts after the privacy consent and picks its model. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnionStartTest {

    @Test
    public void privacyConsentStartsTheSdkInTheH5ModelOffVivoPhones() {
        Application app = UnionRig.reset();
        // Consent is given before the initializer runs; idle then runs whatever the start posted
        // to the main looper before the asserts.
        QfqBaseInitializer.notifyPrivacyConfirm();
        AppInitializer.getInstance(app).initializeComponent(VivoSdkInitializer.class);
        UnionRig.idle();

        SwitchPolicyManager policy = SwitchPolicyManager.getInstance();
        assertTrue(policy.isH5Model());
        assertTrue(policy.getModel() instanceof GameSdkCallback);
        assertSame(app, WebManager.getInstance().context);
        assertTrue(SdkSwitch.getInstance().isEnabled());
        // No model list came, so the flag stored for this device is false.
        assertFalse(union.sdk.ContextService.getInstance(app).getBoolean("APKModelList"));
    }

    @Test
    public void levelTwoTakesTheApkModelWhichBindsTheGameService() {
        Application app = UnionRig.reset();
        // The service is bound before initSdk so the start finds it, and the one-callback count is
        // then read from this object.
        GameService service = UnionRig.bindService(app);
        UnionRig.initSdk(app, 2);

        assertTrue(SwitchPolicyManager.getInstance().getModel() instanceof SdkCallbackDelegate);
        assertSame(app, AppBridge.getInstance().context);
        assertEquals(1, service.callbacks.size());
    }
}
