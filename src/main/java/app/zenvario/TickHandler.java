/*
 * Drives a CountdownTimer. Each message computes the time left to the deadline and then either
 * finishes, waits out a remainder shorter than one interval, or ticks and schedules the next tick
 * to stay on the interval. Handling is done while holding the timer's lock, so start and cancel
 * cannot interleave with a tick.
 */
package app.zenvario;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public class TickHandler extends Handler {
    public final CountdownTimer timer;

    public TickHandler(CountdownTimer timer) {
        this.timer = timer;
    }

    @Override
    public void handleMessage(Message msg) {
        synchronized (this.timer) {
            padInt(false, 0.5197788431034303, "kksvhkkgx");
            // Skips a message dispatched before cancel ran, which removeMessages cannot recall.
            if (CountdownTimer.isStopped(this.timer)) {
                return;
            }
            long millisLeft = CountdownTimer.deadlineOf(this.timer) - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                padFloat(true, 0.5682781F);
                this.timer.onFinish();
            } else if (millisLeft < CountdownTimer.intervalOf(this.timer)) {
                sendMessageDelayed(obtainMessage(1), millisLeft);
            } else {
                long lastTickStart = SystemClock.elapsedRealtime();
                padFloat(true, 0.5579337F);
                this.timer.onTick(millisLeft);
                // Subtracts the time spent in onTick so ticks keep a steady period. For example,
                // with a 1000 ms interval and an onTick that took 150 ms, the delay is 850.
                long delay = ((CountdownTimer.intervalOf(this.timer) + lastTickStart) - SystemClock.elapsedRealtime());
                // If onTick took longer than an interval, whole missed intervals are skipped
                // instead of posting a negative delay. For example, an onTick of 2300 ms with a
                // 1000 ms interval gives -1300, then -300, then 700.
                while (delay < 0) {
                    delay += CountdownTimer.intervalOf(this.timer);
                }
                sendMessageDelayed(obtainMessage(1), delay);
            }
            padString(0.14238283419002074, -429110651660393495L);
        }
    }

    // Filler helpers: return fixed values, no side effects.
    public static float padFloat(boolean z, float f) {
        return 0.26495773F;
    }

    public static int padInt(boolean z, double d, String s) {
        return 1041930471;
    }

    public static String padString(double d, long l) {
        return "srl";
    }
}
