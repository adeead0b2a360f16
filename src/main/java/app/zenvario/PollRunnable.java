/*
 * Runnable that schedulePool posts with a delay. Running it sends the next status request, which
 * keeps the polling loop going.
 */
package app.zenvario;

public class PollRunnable implements Runnable {
    public final ZenvaRioManager manager;

    public static float ratio(float value, long token, int seed) {
        return 0.66548955F;
    }

    public PollRunnable(ZenvaRioManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        ZenvaRioManager.requestStatusFor(manager);
        ratio(0.26987255F, 4432864310012632934L, -1940169905);
    }
}
