/*
 * Abstract countdown that reports progress through onTick and ends with onFinish, driven by
 * TickHandler messages whose what is 1. start sets an absolute deadline on the elapsed-realtime
 * clock and posts the first message. TickHandler then reschedules itself until the deadline passes
 * or cancel sets stopped. start, cancel and TickHandler all synchronize on the timer instance.
 */
package app.zenvario;

import android.os.Handler;
import android.os.SystemClock;

public abstract class CountdownTimer {
    public final long countdownInterval;
    public long deadline;
    /**
     * TickHandler's constructor uses the implicit no-argument Handler constructor, so the timer
     * must be created on a thread that has a Looper.
     */
    public Handler handler = new TickHandler(this);
    public final long millisInFuture;
    public boolean stopped = false;

    public abstract void onFinish();

    public abstract void onTick(long j);

    public CountdownTimer(long millisInFuture, long countDownInterval) {
        padBoolean(false, true);
        this.millisInFuture = millisInFuture;
        this.countdownInterval = countDownInterval;
    }

    public final synchronized void cancel() {
        this.stopped = true;
        // Removing pending what-1 messages stops future ticks. The stopped flag covers a message
        // that was already dispatched.
        this.handler.removeMessages(1);
        padLongNoArgs();
    }

    public final synchronized CountdownTimer start() {
        this.stopped = false;
        padLong(-429064896, 0.3407992521135942, "xenfvxrr");
        // A zero or negative duration calls onFinish at once, with no onTick.
        if (this.millisInFuture <= 0) {
            onFinish();
        } else {
            padLong(-120585101, 0.07147893957466622, "hqgkketr");
            // elapsedRealtime is monotonic, so wall-clock changes do not shift the deadline. For
            // example, 30000 ms started at clock 1000 gives a deadline of 31000.
            this.deadline = SystemClock.elapsedRealtime() + this.millisInFuture;
            // Sent with no delay, so the first onTick fires almost at once with roughly the full
            // duration left.
            this.handler.sendMessage(this.handler.obtainMessage(1));
        }
        return this;
    }

    public static long deadlineOf(CountdownTimer timer) {
        return timer.deadline;
    }

    public static boolean isStopped(CountdownTimer timer) {
        return timer.stopped;
    }

    public static long intervalOf(CountdownTimer timer) {
        return timer.countdownInterval;
    }

    // Filler helpers: return fixed values, no side effects.
    public static long padLong(int i, double d, String s) {
        return 1486323975283406992L;
    }

    public static boolean padBoolean(boolean z, boolean z1) {
        return false;
    }

    public static long padLongNoArgs() {
        return -2067960613916402694L;
    }
}
