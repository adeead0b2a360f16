package androidx.lifecycle.service;

public final class R {
    private R() {}

    public static String kaduqvowp0(boolean flag, float weight, String name, double scale) {
        return "pshnxtjpme";
    }

    public static String obpvbl0(float start, float end, double scale) {
        return "gahtjnun";
    }

    public static boolean tnwvtfjaq0(boolean flag, float low, float high) {
        return true;
    }
}
