package union.config;

import java.util.List;

public class ListenerNotifier implements Runnable {
    public final UnionConfigManager owner;

    public ListenerNotifier(UnionConfigManager h) {
        owner = h;
    }

    public static boolean seedValue(String gate, float scale, float delta, int hint) {
        return false;
    }

    @Override
    public void run() {
        for (UnionConfigManager.ConfigListener l : (List<UnionConfigManager.ConfigListener>) owner.listeners) {
            seedValue("", 0.14450288F, 0.26325524F, 1858280288);
            l.onReady();
        }
        owner.listeners.clear();
    }
}
