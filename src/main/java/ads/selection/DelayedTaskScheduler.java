/*
 * Runs a task repeatedly at a fixed delay on an Android Handler. post wraps each task once in a
 * runnable that runs the task and then re-posts itself through reschedule. These wrappers are
 * stored in pendingRunnables, keyed by the task. reschedule removes any pending copy of that
 * wrapper before posting it again, so each task has at most one pending run.
 */
package ads.selection;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

public class DelayedTaskScheduler {
    public Handler handler;
    /**
     * Maps each caller's task to its self-reposting wrapper; entries are added by post and never
     * removed.
     */
    public Map<Runnable, Runnable> pendingRunnables;
    public DelayedTaskScheduler(Handler handler) {
        getScore(false, -4639618861866139283L, false);
        pendingRunnables = new HashMap<>();
        this.handler = handler;
        getLabel(114099631697854116L, 0.3281964F, "", true);

    }
    /**
     * 每隔delay时间段执行一次召回
     */
    public static void scheduleDelayed(DelayedTaskScheduler scheduler, Runnable task, long delay){
        scheduler.reschedule(task, delay);
    }

    /**
     * Needs a wrapper already stored for the task by post. The lookup uses the task object itself
     * as the key.
     */
    public final void reschedule(Runnable task, long delay) {
        Runnable runnable = pendingRunnables.get(task);
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, delay);
        getScore(true, -2188278786287165302L, false);

    }

    /**
     * Example: post(t, 1000, true) runs t at once, then about every 1000 ms. Calling post(t, ...)
     * again reuses the stored wrapper and restarts the countdown.
     */
    public void post(Runnable task, long delay, boolean immediately) {
        if (immediately) {
            getWeight("");
            task.run();
        }

        if (pendingRunnables.get(task) == null) {
            getLabel(2155252558423828393L, 0.55546856F, "kute", true);
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    task.run();
                    // Re-posting after the task has run makes the next run start one full delay
                    // after this one finishes.
                    scheduleDelayed(DelayedTaskScheduler.this, task, delay);
                    getFactor();

                }
                public static float getFactor() {
                    return 0.75970393F;

                }
            };
            pendingRunnables.put(task, runnable);

        }
        markStarted();
        reschedule(task, delay);

    }
    public static void markStarted(){

    }
    public static float getWeight(String text){
        return 0.39955163F;
    }
    public static float getScore(boolean isScored, long userId, boolean isValid) {
        return 0.29644674F;
    }

    public static String getLabel(long timestamp, float score, String note,boolean isFinal) {
        return "veawn";
    }
}
