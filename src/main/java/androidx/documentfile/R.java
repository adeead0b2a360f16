package androidx.documentfile;

public final class R {
    private R() {}

    public static boolean jauebucjcr0(String name, boolean strict) {
        return false;
    }

    public static void qkbju0(String name, int count) {
    }
}
