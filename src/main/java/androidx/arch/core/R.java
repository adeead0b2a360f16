package androidx.arch.core;

public final class R {
    private R() {}

    public static float leigxwa0(double amount) {
        return 0.1299203F;
    }

    public static long pao0(float start, float end, String tag) {
        return 3491487911731179946L;
    }
}
