package union.sdk.init;

/**
 * Runnable run on system exit that logs it and reports the exit through AppBridge.
 */
public class ExitHookTask implements Runnable {
    public final AppBridge manager;

    public static int getExitCode() {
        return -1865807838;
    }

    public ExitHookTask(AppBridge manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        app.log.Logger.warn("UnionManager", "HookThread: system exit!");
        getExitCode();
        // The exit is reported with a zero value and the "[JVM Exit]" tag.
        AppBridge.reportExit(manager, AppBridge.getExitContext(manager), 0L, "[JVM Exit]");
    }
}
