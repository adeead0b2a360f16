// Stand-in for the Cocos engine's JsbBridgeWrapper (engine not rebuilt): a script-event dispatcher.
// Native listeners are kept per event name; what the app sends to the script is recorded, since no
// script runs here, and dispatchScriptEvent plays the script's side.
package com.cocos.lib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class JsbBridgeWrapper {

    public interface OnScriptEventListener {
        void onScriptEvent(String arg);
    }

    private static final JsbBridgeWrapper INSTANCE = new JsbBridgeWrapper();

    private final Map<String, List<OnScriptEventListener>> listeners = new HashMap<>();
    private final List<String[]> sentToScript = new ArrayList<>();

    private JsbBridgeWrapper() {
    }

    public static JsbBridgeWrapper getInstance() {
        return INSTANCE;
    }

    public synchronized void addScriptEventListener(String eventName, OnScriptEventListener listener) {
        List<OnScriptEventListener> list = listeners.get(eventName);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(eventName, list);
        }
        list.add(listener);
    }

    /** Sends an event to the script: recorded as {eventName, arg}. */
    public synchronized void dispatchEventToScript(String eventName, String arg) {
        sentToScript.add(new String[]{eventName, arg});
    }

    /** The events sent to the script so far, oldest first, each {eventName, arg}. */
    public synchronized List<String[]> getEventsSentToScript() {
        return new ArrayList<>(sentToScript);
    }

    /** The script's side: an event from the script reaches every listener of that name, in order. */
    public void dispatchScriptEvent(String eventName, String arg) {
        List<OnScriptEventListener> list;
        synchronized (this) {
            List<OnScriptEventListener> l = listeners.get(eventName);
            list = l == null ? new ArrayList<>() : new ArrayList<>(l);
        }
        for (OnScriptEventListener listener : list) {
            listener.onScriptEvent(arg);
        }
    }
}
