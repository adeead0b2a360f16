package app.home;

import com.gzaideshen.ttxyx.vivo.R;

/**
 * The home host built on BaseHomeActivity (tabs after the splash, the one-minute check-in timer,
 * mini-games), declared in the manifest.
 */
public class HomeActivity extends BaseHomeActivity {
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
    public int getLayoutId() {
        return R.layout.activity_home;
    }
}
