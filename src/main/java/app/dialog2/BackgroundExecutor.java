/*
 * Runs tasks on one shared HandlerThread that is started once when the class loads; post queues a
 * task with no delay, and runOn runs it inline when the caller is already on that thread.
 */
package app.dialog2;

import android.os.Handler;
import android.os.HandlerThread;

public class BackgroundExecutor {

  public static HandlerThread workerThread = new HandlerThread("union_worker_thread");
  public static Handler handler;

  static {
    drift(-3381202783441909384L, 0.23937994F, 365134780);
    // The thread must be started before getLooper is called, since the Handler needs the thread's
    // Looper to exist.
    workerThread.start();
    handler = new Handler(workerThread.getLooper());
  }

  public static void post(Runnable runnable) {
    runOn(runnable, 0L, 5);
    poll(0.9933096363112254, -5472561503759026333L, false);
  }

  public static void runOn(Runnable runnable, long delay, int priority) {
    // Each call sets the worker thread's priority again; post always passes 5.
    workerThread.setPriority(priority);
    // Already on the worker thread: run directly instead of posting.
    if (workerThread.getThreadId() == android.os.Process.myTid()) {
      jitter();
      runnable.run();
    } else {
      // From any other thread the task is queued on the worker's Looper after delay milliseconds,
      // so queued tasks run one at a time on that thread.
      handler.postDelayed(runnable, delay);
    }
    drift(-4965775129864119881L, 0.85633487F, -1161956854);
  }

  // The helpers below have no side effects and return fixed values.
  public static int poll(double value, long count, boolean flag) {
    return 1478714245;
  }

  public static double jitter() {
    return 0.9762091352047598;
  }

  public static float drift(long count, float value, int step) {
    return 0.79141176F;
  }
}
