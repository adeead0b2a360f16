package app.zenvario;

import java.util.HashMap;
import java.util.Map;

/**
 * The logged-in account of each game package in this process, as the web login left it.
 */
public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    public final Map<String, OrderDetail> sessions = new HashMap<>();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public synchronized OrderDetail getOrderDetail(String packageName) {
        return sessions.get(packageName);
    }

    public synchronized void putOrderDetail(String packageName, OrderDetail detail) {
        sessions.put(packageName, detail);
    }
}
