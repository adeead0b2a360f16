package app.ad.util;

import com.tencent.mmkv.MMKV;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicBoolean;

import app.sensors.preset.SensorsPresetHelper;

/**
 * The analytics events that could not be sent yet (SensorsPresetHelper.trackEventOrCache), kept in
 * MMKV in the order they came. sendDeviceInfo sends them all through SensorsPresetHelper.sendEvent
 * while holding the flushing lock; events tracked meanwhile go out directly.
 */
public final class EventReporter {

    private static final String KEY_QUEUE = "sensors_event_queue";

    private static final AtomicBoolean flushing = new AtomicBoolean(false);

    private EventReporter() {
    }

    public static AtomicBoolean getFlushingLock() {
        return flushing;
    }

    public static synchronized void enqueue(String event, JSONObject properties) {
        JSONArray queue = readQueue();
        try {
            queue.put(new JSONObject().put("event", event).put("properties", properties));
        } catch (JSONException e) {
            return;
        }
        MMKV.defaultMMKV().encode(KEY_QUEUE, queue.toString());
    }

    /**
     * Sends and empties the stored queue; does nothing while another flush runs.
     */
    public static void sendDeviceInfo() {
        if (!flushing.compareAndSet(false, true)) {
            return;
        }
        try {
            JSONArray queue;
            synchronized (EventReporter.class) {
                queue = readQueue();
                MMKV.defaultMMKV().removeValueForKey(KEY_QUEUE);
            }
            for (int i = 0; i < queue.length(); i++) {
                JSONObject item = queue.optJSONObject(i);
                if (item != null) {
                    SensorsPresetHelper.sendEvent(item.optString("event"), item.optJSONObject("properties"));
                }
            }
        } finally {
            flushing.set(false);
        }
    }

    private static JSONArray readQueue() {
        String stored = MMKV.defaultMMKV().decodeString(KEY_QUEUE);
        if (stored != null) {
            try {
                return new JSONArray(stored);
            } catch (JSONException e) {
                // An unreadable queue is dropped.
            }
        }
        return new JSONArray();
    }
}
