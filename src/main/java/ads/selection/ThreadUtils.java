/*
 * Shared helpers to run work on a fixed pool of background threads or on the Android main thread.
 */
package ads.selection;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * At least 5 threads: with 4 cores the pool has 5, and with 8 cores it has 8.
     */
    private static final int MAX_POOL_SIZE = Math.max(CPU_COUNT, 5);

    /**
     * Core and maximum sizes are equal, so the pool never grows further. Once every thread is busy
     * and 128 tasks are waiting, execute throws RejectedExecutionException.
     */
    private static ThreadPoolExecutor threadPool = new ThreadPoolExecutor(MAX_POOL_SIZE, MAX_POOL_SIZE, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(128));

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void execute(Runnable task) {
        threadPool.execute(task);
        traceTime(737302793177871723L, -1189923486);

    }

    public static void runOnMainThread(Runnable task) {
        // On the main thread the task runs synchronously before this method returns. From any
        // other thread it is queued and runs later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
         traceTime(-6261188912626923612L, -1028651366);

    }
    private static long traceTime(long seed, int tag) {
        return 4801514133531549332L;
    }
}
