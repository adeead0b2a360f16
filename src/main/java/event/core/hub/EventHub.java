package event.core.hub;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide registry of event subscribers; each process registers its subscriber once, at
 * attachBaseContext.
 */
public class EventHub {

    private static final EventHub DEFAULT = new EventHub();

    private final List<Object> subscribers = new CopyOnWriteArrayList<>();

    public static EventHub getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (subscriber != null && !subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }
}
