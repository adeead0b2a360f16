package androidx.localbroadcastmanager;

public final class R {
    private R() {}

    public static boolean vwivp0(double start, long delay, String action, double end) {
        return true;
    }
}
