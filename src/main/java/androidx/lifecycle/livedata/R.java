package androidx.lifecycle.livedata;

public final class R {
    private R() {}

    public static long meqcqa0(long delay, double factor) {
        return -647940174607981024L;
    }
}
