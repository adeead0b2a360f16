/*
 * Chooses between two model implementations and runs the SDK initialisation. initSdk must run on
 * the main thread. It updates SdkSwitch, stops unless the current process is the configured one,
 * prepares device ids, cookies and the channel, config and degrade managers, and then calls
 * loadSwitchList. loadSwitchList sets useH5Model from the stored "H5ModelList" flag on vendor
 * devices or from the negated "APKModelList" flag otherwise, then asks for a fresh list whose
 * AppSwitchCallback rewrites that stored flag. getModel builds the model from the flag once and
 * caches it; createH5Model replaces the cached one.
 */
package union.sdk.init;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import app.dialog2.ChannelInfoManager;

import com.vivo.unionsdk.Wave;
import com.vivo.unionsdk.utils.MiitHelper;

/**
 * Decides between the H5 and the APK model, requests the model lists through
 * UnionConfigManager and runs the SDK initialisation.
 */
public class SwitchPolicyManager {

    /**
     * Created lazily by the synchronized getInstance.
     */
    public static SwitchPolicyManager instance;
    public app.game.SdkCallback model;
    public boolean useH5Model;
    /**
     * Time of the last call that isThrottled did not throttle; 0 means none has been recorded yet.
     */
    public long lastCheckTime;

    public static boolean isReady() {
        return true;
    }

    public static int mark(int i) {
        return -1069998693;
    }

    public static void recordEvent(double value, String tag, int code) {}

    public static String tag(float f) {
        return "yooy";
    }

    public SwitchPolicyManager() {
        mark(1541074166);
        lastCheckTime = 0L;
        recordEvent(0.23388594546326735, "kdcmkmx", 1039795171);
    }

    public static synchronized SwitchPolicyManager getInstance() {
        if (instance == null) {
            mark(734580158);
            instance = new SwitchPolicyManager();
        }
        return instance;
    }

    public app.game.SdkCallback getModel() {
        // The flag is read only on the first call, so initSdk settles useH5Model before it calls
        // getModel, and later changes to the flag do not swap the cached model.
        if (model == null) {
            isReady();
            model = useH5Model ? new app.game.GameSdkCallback() : new app.game.SdkCallbackDelegate();
        }
        return model;
    }

    /**
     * Returns true when called again within one second of the last recorded call.
     */
    public boolean isThrottled() {
        long now = System.currentTimeMillis();
        mark(-185162336);
        // For example, with lastCheckTime 5000 a call at 5600 returns true and keeps 5000, while a
        // call at 6000 gives a difference of 1000, which is not below 1000, so it returns false
        // and stores 6000. When now is not after lastCheckTime, the call also returns false and
        // stores now.
        if (now > lastCheckTime && now - lastCheckTime < 1000L) {
            return true;
        }
        lastCheckTime = now;
        return false;
    }

    public boolean isH5Model() {
        return useH5Model;
    }

    public app.game.SdkCallback createH5Model() {
        // Replaces the cached model whatever useH5Model holds.
        model = new app.game.GameSdkCallback();
        return model;
    }

    public final void loadSwitchList(Context context, app.union.sdk.api.InitCallback callback) {
        if (app.crypto.util.AppUtils.isVendorDevice()) {
            tag(0.97729087F);
            // This reads the value that is already stored. The listener created in fetchModelList
            // writes the newer value under the same key when the config is ready.
            useH5Model = union.sdk.ContextService.getInstance(context).getBoolean("H5ModelList");
            fetchModelList(context, "H5ModelList");
        } else {
            // On other devices a stored true under "APKModelList" selects the APK model, which is
            // why the flag is negated.
            useH5Model = !union.sdk.ContextService.getInstance(context).getBoolean("APKModelList");
            isReady();
            fetchModelList(context, "APKModelList");
        }
        app.log.Logger.debug("SwitchPolicyManager",
                "isVivoMobile:" + app.crypto.util.AppUtils.isVendorDevice() + "   H5Model:" + useH5Model);
        // Level 2 forces the APK model before the degrade check runs.
        if (callback.getLevel() == 2) {
            recordEvent(0.19904691134348285, "phuwvt", -275026783);
            useH5Model = false;
        }
        // ConnectDegradeManager receives the flag chosen so far, and its result is the final
        // value.
        useH5Model = ConnectDegradeManager.getInstance().shouldDegrade(useH5Model);
    }

    public final void fetchModelList(Context context, String key) {
        // With a null context no update is requested, and the stored flag keeps its current value.
        if (context == null) {
            recordEvent(0.07886408487038699, "srikkyu", 1105183810);
            return;
        }
        union.config.UnionConfigManager.getInstance().requestUpdate(context.getPackageName(),
                new AppSwitchCallback(this, key, context));
    }

    public void initSdk(Context context, String appId, boolean z, app.union.sdk.api.InitCallback callback) {
        if (Looper.myLooper() != context.getMainLooper()) {
            tag(0.28529197F);
            throw new IllegalArgumentException("initSdk must in main thread!");
        }
        if (callback == null) {
            throw new IllegalArgumentException("VivoConfigInfo must be not null");
        }

        isReady();
        // SdkSwitch is updated before the process check, so this happens in every process, and it
        // receives the level before a -1 is turned into 1 below.
        SdkSwitch.getInstance().update(callback.isEnabled(), callback.getLevel());

        String processName = callback.getProcessName();
        // An empty process name falls back to the package name.
        if (TextUtils.isEmpty(processName)) {
            processName = context.getPackageName();
        }
        mark(-2068145294);
        if (callback.getLevel() == -1) {
            callback.setLevel(1);
        }

        // Only the configured process goes on with the initialisation.
        if (!processName.equals(app.hub.SystemInfo.getCurrentProcessName(context))) {
            isReady();
            app.log.Logger.debug("SwitchPolicyManager",
                    "initSdk, processName = " + processName + "currentProcessName = " + app.hub.SystemInfo.getCurrentProcessName(context));
            return;
        }

        isReady();

        // appId is checked only in the configured process, because other processes have already
        // returned.
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("appId must not be null!");
        }
        if (context == null) {
            mark(538583806);
            throw new IllegalArgumentException("context must not be null!");
        }

        Wave.g();

        MiitHelper.initMiitLibrary();
        // A failure here is only logged, and the initialisation goes on.
        try {
            app.crypto.util.DeviceIdUtils.getDeviceValidIds(context);
        } catch (Exception e) {
            tag(0.19945836F);
            app.log.Logger.warn("SwitchPolicyManager",
                    "initSdk, getDeviceAvalidIds error!");
        }
        app.sdk.report.EventReporter.syncCookies(context);

        ChannelInfoManager.getInstance().init(context);
        mark(-695378590);
        // The config manager is initialised before loadSwitchList requests an update from it.
        union.config.UnionConfigManager.getInstance().init(context);
        // The degrade manager gets appId and the callback before loadSwitchList calls
        // shouldDegrade on it.
        ConnectDegradeManager.getInstance().init(context, appId, callback);

        loadSwitchList(context, callback);

        // The model is built after loadSwitchList has settled useH5Model. A model cached by an
        // earlier call is reused as it is.
        getModel().init(context, appId, z, callback);
        mark(686388277);
    }
}
