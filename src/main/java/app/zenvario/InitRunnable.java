package app.zenvario;

import app.crypto.util.AppUtils;

/**
 * Runs AppUtils.init when executed; the manager passed in is not kept.
 */
public class InitRunnable implements Runnable {
    public InitRunnable(ZenvaRioManager aam) {
    }

    @Override
    public void run() {
        AppUtils.init();
    }
}
