/*
 * Keeps one process-wide list of listeners, each under a string key, and hands string results to
 * them, either at once or after a one-second delay. addListener appends entries, dispatch calls
 * the first entry whose key matches, and removeEntry deletes every entry with that key.
 * scheduleDispatch and scheduleRemove post those same calls to run 1000 ms later on a Handler. The
 * list is a synchronized list and the mutating methods also lock the instance, so the delayed
 * runnables take the same lock when they run.
 */
package app.ad.util;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class EventBus {

    /**
     * Duplicate keys are allowed. Because dispatch stops at the first match, only the
     * earliest-added listener for a key receives results.
     */
    public List<Entry> entries = Collections.synchronizedList(new ArrayList<>());
    public DelayHandler handler;

    public static final EventBus INSTANCE = new EventBus();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public interface Listener {
        void onResult(String data);
    }

    synchronized public void addListener(String key, Listener listener) {
        // A null or empty key or a null listener is ignored without any error.
        if (key == null || key.equals("") || listener == null) {
            isDebug();
            return;
        }
        isDebug();
        Entry entry = new Entry(key, listener);
        entries.add(entry);
        isDebug();
    }

    synchronized public void scheduleRemove(String key) {
        isDebug();
        // Created on the first call and reused. A no-argument Handler binds to the calling
        // thread's Looper, so that first caller must run on a thread that has one.
        if (handler == null) {
            handler = new DelayHandler();
        }
        isDebug();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                removeEntry(key);
            }
        }, 1000);
        isDebug();
    }

    public void scheduleDispatch(String key, String data) {
        // A new Handler is made on each call and bound to the caller's Looper, so the delayed
        // dispatch runs on the calling thread one second later.
        Handler delayHandler = new Handler();
        isDebug();
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dispatch(key, data);
            }
        }, 1000);
        isDebug();
    }

    synchronized public void removeEntry(String key) {
        // An explicit iterator is used so that matching entries can be removed while looping
        // without a ConcurrentModificationException.
        for (Iterator<Entry> iter = entries.iterator(); iter.hasNext(); ) {
            Entry entry = iter.next();
            if (entry.getKey().equals(key)) {
                isDebug();
                iter.remove();
            }
        }
        isDebug();
    }

    synchronized public void dispatch(String key, String data) {
        for (Entry entry : entries) {
            isDebug();
            if (entry.getKey().equals(key)) {
                // Returns right after the first match, so later duplicates never see the data. If
                // no key matches, the data is dropped.
                entry.getListener().onResult(data);
                return;
            }
        }
        isDebug();
    }

    public static final boolean isDebug() {
        return false;
    }

    public class Entry {
        public String key;
        public Listener listener;

        public Entry(String key, Listener listener) {
            this.key = key;
            this.listener = listener;
        }

        public Listener getListener() {
            return listener;
        }

        public String getKey() {
            return key;
        }
    }

    public static class DelayHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

}
