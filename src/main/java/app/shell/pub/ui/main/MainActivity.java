package app.shell.pub.ui.main;

/**
 * The main host built on BaseMainActivity (after-splash ads, push clicks, scheme links), declared
 * in the manifest; it adds no startup work of its own.
 */
public class MainActivity extends BaseMainActivity {
    // This host runs the base's uninstalled-app offers and withdraw-list refresh.
    @Override
    public boolean shouldLoadNoInstallList() {
        return true;
    }

    @Override
    public boolean shouldRefreshCoin() {
        return true;
    }

    @Override
    public void initMainUi() {
    }

    @Override
    public void prepareStartup() {
    }

    @Override
    public Runnable getStartupTask() {
        return null;
    }

    @Override
    public void onStartupComplete() {
    }
}
