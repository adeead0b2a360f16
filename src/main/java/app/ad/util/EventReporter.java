/*
 * Queues analytics events in MMKV as a JSON array string of {event, properties} objects.
 * sendDeviceInfo replays them in order through SensorsPresetHelper and leaves the queue empty.
 * enqueue and the read-and-clear step share the class lock, so an event added during a flush is
 * neither lost nor sent twice. flushingLock lets only one flush run at a time.
 */
package app.ad.util;

import com.tencent.mmkv.MMKV;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicBoolean;

import app.sensors.preset.SensorsPresetHelper;

/**
 * 埋点事件的持久队列：发不出去的事件先存下，sendDeviceInfo 时按顺序补发并清空。
 */
public class EventReporter {
    private static final String QUEUE_KEY = "sensors_event_queue";
    private static final AtomicBoolean flushingLock = new AtomicBoolean(false);

    /** 补发进行中为 true，这时新事件直接发送 */
    public static AtomicBoolean getFlushingLock() {
        return flushingLock;
    }

    /**
     * Reads, appends and writes back under the class lock, so two concurrent enqueues cannot
     * overwrite each other's events.
     */
    public static synchronized void enqueue(String event, JSONObject properties) {
        JSONArray queue = readQueue();
        JSONObject item = new JSONObject();
        try {
            item.put("event", event);
            item.put("properties", properties);
        } catch (JSONException ignored) {
            // fixed keys never fail
        }
        queue.put(item);
        MMKV.defaultMMKV().encode(QUEUE_KEY, queue.toString());
    }

    public static void sendDeviceInfo() {
        // If a flush is already running, a second caller returns at once.
        if (!flushingLock.compareAndSet(false, true)) {
            return;
        }
        try {
            JSONArray queue;
            synchronized (EventReporter.class) {
                queue = readQueue();
                // The queue is emptied before anything is sent, so events enqueued from here on
                // wait for the next flush.
                MMKV.defaultMMKV().encode(QUEUE_KEY, "[]");
            }
            for (int i = 0; i < queue.length(); i++) {
                JSONObject item = queue.optJSONObject(i);
                if (item != null) {
                    SensorsPresetHelper.sendEvent(item.optString("event"), item.optJSONObject("properties"));
                }
            }
        } finally {
            // Reset in finally, so an exception thrown while sending does not block every later
            // flush.
            flushingLock.set(false);
        }
    }

    private static JSONArray readQueue() {
        try {
            // A missing key reads as "[]", and text that does not parse is treated as an empty
            // queue.
            return new JSONArray(MMKV.defaultMMKV().decodeString(QUEUE_KEY, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }
}
