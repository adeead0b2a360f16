package union.sdk.init;

/**
 * Runnable that logs the init code and runs the SDK initialisation again.
 */
public class SdkReinitTask implements Runnable {
    public static String getTag(float f) {
        return "pongfkltr";
    }

    public final AppBridge manager;
    public final int initCode;

    public SdkReinitTask(AppBridge manager, int initCode) {
        this.manager = manager;
        this.initCode = initCode;
    }

    @Override
    public void run() {
        // initCode is only logged; reinit runs whatever its value.
        app.log.Logger.warn("UnionManager", "checkSdkInit, reinit, initCode = " + initCode);
        AppBridge.getInitHelper(manager).reinit();
        getTag(0.7129083F);
    }
}
