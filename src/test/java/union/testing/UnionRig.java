package union.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import app.command.handler.ChannelReporter;
import app.crypto.util.AppUtils;
import app.pay.PayManager;
import app.testing.LocalHttpServer;
import app.union.sdk.api.InitCallback;

import com.tencent.mmkv.MMKV;
import com.vivo.sdkplugin.GameService;
import com.vivo.unionsdk.ui.UnionActivity;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import union.sdk.init.AppBridge;
import union.sdk.init.AuthenticManager;
import union.sdk.init.ConnectDegradeManager;
import union.sdk.init.SwitchPolicyManager;
import union.sdk.init.WebManager;

/** The union SDK on a fresh application: singletons reset, the stand-in game service, deep links. */
public final class UnionRig {
    private UnionRig() {
    }

    public static Application reset() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        AppBridge.instance = null;
        SwitchPolicyManager.instance = null;
        WebManager.instance = null;
        PayManager.instance = null;
        AuthenticManager.AuthenticManagerHolder.INSTANCE = new AuthenticManager();
        ChannelReporter.Holder.INSTANCE = new ChannelReporter();
        ConnectDegradeManager.ConnectDegradeManagerHolder.INSTANCE = new ConnectDegradeManager();
        return app;
    }

    /** The stand-in answers every binding of the game service. */
    public static GameService bindService(Application app) {
        GameService service = new GameService(app);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(AppUtils.SERVICE_PACKAGE, "GameService"), service);
        return service;
    }

    /** The SDK start as the app runs it; level 2 asks for the APK model. */
    public static void initSdk(Application app, int level) {
        InitCallback config = new InitCallback();
        config.setEnabled(true);
        config.setLevel(level);
        SwitchPolicyManager.getInstance().initSdk(app, "union-app-1", false, config);
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void await(BooleanSupplier done) {
        try {
            LocalHttpServer.awaitMain(done);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The union screen of the deep link the app started last, resolved through the manifest. */
    public static ActivityController<UnionActivity> openNextJump(Application app) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null || app.getPackageManager().resolveActivity(intent, 0) == null) {
            throw new AssertionError("no union deep link started: " + intent);
        }
        return Robolectric.buildActivity(UnionActivity.class, intent).setup();
    }
}
