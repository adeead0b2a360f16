package androidx.lifecycle.livedata.core;

public final class R {
    private R() {}

    public static String iufoilbr0(double amount) {
        return "dhyrk";
    }

    public static boolean jvsfn0(double age) {
        return false;
    }
}
