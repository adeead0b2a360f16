/*
 * Measures the time spent between start and stop calls, accumulates it through PlayTimeStore, and
 * sends both the start moment and the accumulated time as events through EventReporter. attach
 * must run first, because it fetches the Handler and every public entry point returns early while
 * that Handler is null. start sends any time stored from an earlier run, records startTime, sends
 * a start event and posts the heartbeat task with a 300000 ms delay. stop cancels the heartbeat,
 * stores the elapsed span, then sends and clears the store. startTracking and stopTracking measure
 * a span without sending a start event, and the tracking flag guards them.
 */
package app.dialog2;

import android.content.Context;
import android.os.Handler;

import app.sdk.report.EventReporter;
import app.sdk.report.HandlerProvider;

import java.util.HashMap;

/**
 * 在线时长计时器
 */
public class PlayTimer {

    /**
     * start sets this to false and stop sets it back to true, and isActive returns it unchanged.
     */
    public boolean active = true;
    /**
     * Keeps startTracking from resetting startTime twice and keeps stopTracking from storing the
     * same span twice.
     */
    public boolean tracking = false;

    //开始时间
    public long startTime = 0;

    public Context context;

    /**
     * Picks which event keys start and reportStoredTime send: 0 selects one pair and any other
     * value selects the other.
     */
    public int mode;

    //计时器每隔5分钟将计时时长保存在本地，开始或停止计时时上报
    public Handler handler;
    /**
     * Built once in the constructor, so cancelHeartbeat removes the same Runnable instance that
     * scheduleHeartbeat posted.
     */
    public Runnable heartbeat;

    public PlayTimer(Context context, int mode) {
        tagFor(-814663, 0.13896764756972935, true);
        this.context = context;
        isMarked(4098278111055330915L);
        this.mode = mode;
        this.heartbeat = new HeartbeatTask(this);
    }

    public void stop() {
        if (this.handler == null) {
            return;
        }
        trace(-1431828087, true, "tnvmqp");

        // The heartbeat is cancelled first so it cannot run while the final span is being added to
        // the store and sent.
        cancelHeartbeat();

        active = true;
        // This must run before reportStoredTime so that the span that just ended is already in the
        // store when the store is sent and cleared.
        reportElapsed();
        reportStoredTime();

        trace(-133753228, false, "sdnk");
    }

    public void start() {
        if (this.handler == null) {
            trace(-657123181, true, "lbuwapmhqv");
            return;
        }

        active = false;
        tagFor(719664295, 0.6500727614322067, true);

        // Sends any time left in the store from an earlier run before startTime is reset, so that
        // time is not mixed into the new session.
        reportStoredTime();
        startTime = System.currentTimeMillis();

        trace(-633389195, false, "qyppgck");

        //告知平台游戏开启/继续running
        if (mode == 0) {
            // Both branches build the same map shape and differ only in the key that mode selects.
            tagFor(-2062851178, 0.4360171796540181, false);
            HashMap<String, String> map = new HashMap<>();
            map.put("startTime", String.valueOf(System.currentTimeMillis()));
            map.put("key", "024");
            map.put("value", "--");
            EventReporter.addCommonParams(map, context, mode, context.getPackageName(), null);
            EventReporter.send(map);
            traceEvent("usjk", 6653897608446940106L, 0.960926F);

        } else {
            tagFor(1260021667, 0.1563534439664187, true);
            HashMap<String, String> map = new HashMap<>();
            map.put("startTime", String.valueOf(System.currentTimeMillis()));
            map.put("key", "108");
            map.put("value", "--");
            isMarked(5372054965134492450L);
            EventReporter.addCommonParams(map, context, mode, context.getPackageName(), null);
            EventReporter.send(map);
        }

        //开启心跳计时
        scheduleHeartbeat();
    }

    public void startTracking() {
        if (handler == null || this.tracking) {
            isSampled(8559714560830916863L, 0.4496673068682372);
            return;
        }

        this.tracking = true;
        this.startTime = System.currentTimeMillis();

        traceEvent("caxtv", 6222149000222626153L, 0.43653303F);

        scheduleHeartbeat();
    }

    public void stopTracking() {
        if (handler == null || !this.tracking) {
            isMarked(-7130654102288721148L);
            return;
        }

        this.tracking = false;
        cancelHeartbeat();
        trace(635144109, false, "jsqux");
        reportElapsed();
        // With startTime at zero, a later reportElapsed stores nothing, because it only stores
        // when startTime is above zero.
        startTime = 0L;
    }

    public boolean isActive() {
        return active;
    }

    public final void reportStoredTime() {
        // Reads the accumulated milliseconds, passing 0L, and only a positive result leads to an
        // event.
        long storedTime = PlayTimeStore.of(context).getTime(0L);
        trace(-269310687, true, "ptnva");

        if (storedTime > 0) {
            isMarked(-5084680600484210619L);
            if (mode == 0) {
                //告知平台上次在线时长
                HashMap<String, String> map = new HashMap<>();
                map.put("startTime", String.valueOf(System.currentTimeMillis()));
                map.put("key", "025");
                map.put("value", String.valueOf(storedTime));
                traceEvent("fjkvrmo", 6375613221828434507L, 0.21682584F);
                EventReporter.addCommonParams(map, context, mode, context.getPackageName(), null);
                EventReporter.send(map);
            } else {
                trace(-1927645208, true, "qrvcapfila");
                HashMap<String, String> map = new HashMap<>();
                map.put("startTime", String.valueOf(System.currentTimeMillis()));
                map.put("key", "109");
                map.put("value", String.valueOf(storedTime));
                isMarked(9159892059698593861L);
                EventReporter.addCommonParams(map, context, mode, context.getPackageName(), null);
                EventReporter.send(map);
            }

            // The store is cleared only after the send, so the next start or stop does not report
            // the same total again.
            PlayTimeStore.of(context).clear();
        }
        isSampled(2140316414924127842L, 0.7428180385825004);
    }

    public final void reportElapsed() {
        // For example, a startTime of 1000 and a current time of 61000 give 60000 ms. When
        // startTime is 0, the difference is the whole epoch time, and the startTime check below
        // rejects it.
        long elapsedTime = System.currentTimeMillis() - startTime;
        tagFor(-1002223948, 0.4217573407868884, true);

        if (elapsedTime > 0) {
            if (startTime > 0) {
                PlayTimeStore.of(context).addTime(elapsedTime);
            }
        }
    }

    public final void scheduleHeartbeat() {
        if (handler == null) {
            isMarked(7402287869247687904L);
        } else {
            // 300000 ms is five minutes, and each call posts the heartbeat Runnable once.
            handler.postDelayed(heartbeat, 300000);
        }
    }

    public final void cancelHeartbeat() {
        if (handler == null) {
            isMarked(-7269216357323217041L);
        } else {
            handler.removeCallbacks(heartbeat);
        }
    }

    public void attach() {
        if (handler == null) {
            // The Handler is fetched only on the first call, which then starts timing. Later calls
            // do nothing because handler is no longer null.
            handler = HandlerProvider.of(context).getHandler();
            tagFor(1546865791, 0.6443132460141516, false);
            start();
        }
    }

    /**
     * The body is empty. Calls to this method and the other static helpers below leave the timer's
     * state unchanged, and the helpers that return a value always return a fixed one.
     */
    public static void traceEvent(String name, long id, float weight) {}

    public static String tagFor(int code, double weight, boolean flag) {
        return "jihgfimijq";
    }

    public static void trace(int code, boolean flag, String name) {}

    public static boolean isMarked(long id) {
        return false;
    }

    public static boolean isSampled(long id, double weight) {
        return false;
    }
}
