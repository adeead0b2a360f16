package vch.qqf.common.utils;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Guards against repeated triggers. throttle runs an action at once unless the same key (a view,
 * a string, any object) already ran one less than the given time ago; calls inside that window are
 * dropped, not delayed. setClickEvent applies the same rule to a view's clicks.
 */
public class QfqFunctionUtil {

    /**
     * Clicks on one view closer together than this are treated as one.
     */
    public static final long CLICK_INTERVAL = 500L;

    // Weak keys, so a throttled view does not outlive its screen.
    private static final Map<Object, Long> lastRunTimes = new WeakHashMap<>();

    public static void setClickEvent(View view, Runnable action) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(v -> throttle(v, action, CLICK_INTERVAL));
    }

    public static void throttle(Object key, Runnable action, long intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        synchronized (lastRunTimes) {
            Long last = lastRunTimes.get(key);
            if (last != null && now - last < intervalMillis) {
                return;
            }
            lastRunTimes.put(key, now);
        }
        action.run();
    }
}
