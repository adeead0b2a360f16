package androidx.lifecycle.viewmodel.savedstate;

public final class R {
    private R() {}

    public static boolean acguebacjl0(int index, boolean flag) {
        return false;
    }

    public static String ephbx0(String name, double scale) {
        return "ngotumu";
    }

    public static long nbrp0(double scale, long delay) {
        return -6382263744428269159L;
    }

    public static double uxywf0(int index) {
        return 0.229298841360577;
    }
}
