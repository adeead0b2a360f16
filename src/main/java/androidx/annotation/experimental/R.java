package androidx.annotation.experimental;

public final class R {
    private R() {}

    public static double ewagpgmhy0(boolean enabled, long timeout, float ratio) {
        return 0.33301077800324075;
    }

    public static float ilffmvisn0(String label, double weight, float bias, boolean flag) {
        return 0.41477734F;
    }

    public static float jjgiixat0(boolean first, boolean second) {
        return 0.43311155F;
    }

    public static void oahl0(boolean force) {
    }

    public static int xtcho0(boolean strict, String key) {
        return -1235094557;
    }
}
