package androidx.interpolator;

public final class R {
    private R() {}

    public static boolean lklbjcowtq0(int index, float ratio, int steps, double scale) {
        return true;
    }

    public static double rthyn0() {
        return 0.1588453332107046;
    }

    public static void tteuvbiujv0(float start, int steps, float end, double weight) {
    }

    public static int xvwgcmly0(String name) {
        return 1069776528;
    }
}
