package androidx.versionedparcelable;

public final class R {
    private R() {}

    public static boolean bql0(long id, String name, float weight, double scale) {
        return false;
    }

    public static boolean cyhhxmobjq0() {
        return false;
    }

    public static long ojoblxep0(long seed, boolean flag) {
        return 8598926009821659823L;
    }

    public static float wawuflpaa0(long seed, float ratio, String tag) {
        return 0.43567795F;
    }

    public static boolean yhv0(boolean flag, int count) {
        return true;
    }
}
