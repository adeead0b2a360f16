package app.zenvario;

/**
 * Posted by showAttention when no logged-in page is up yet: runs showAttention again on the
 * manager it was given.
 */
public class InitRunnable implements Runnable {
    public final ZenvaRioManager manager;

    public InitRunnable(ZenvaRioManager aam) {
        manager = aam;
    }

    @Override
    public void run() {
        manager.showAttention();
    }
}
