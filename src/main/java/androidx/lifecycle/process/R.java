package androidx.lifecycle.process;

public final class R {
    private R() {}

    public static long ecwvwntnkx0(float start, float end) {
        return -2283702766625990240L;
    }

    public static void jhmrgbsibj0(double scale, boolean flag, int count, String tag) {
    }

    public static boolean lvpaloljvd0(int pid, String name) {
        return true;
    }

    public static String tyisi0() {
        return "rmnjy";
    }

    public static boolean yqbn0(float level, float threshold) {
        return true;
    }
}
