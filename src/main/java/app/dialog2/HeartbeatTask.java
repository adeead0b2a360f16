/*
 * Runnable that PlayTimer posts for each heartbeat. It saves the time since startTime, restarts
 * the interval at the current time, and posts itself again.
 */
package app.dialog2;

public class HeartbeatTask implements Runnable {

    public final PlayTimer session;

    public HeartbeatTask(PlayTimer session) {
        this.session = session;
    }

    @Override
    public void run() {
        session.reportElapsed();
        tag(true, "yttigynec", -162590095);
        session.startTime = System.currentTimeMillis();
        session.scheduleHeartbeat();
    }

    public static String tag(boolean flag, String name, int code) {
        return "nccctsq";
    }
}
