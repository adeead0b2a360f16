package androidx.cursoradapter;

public final class R {
    private R() {}

    public static float ufnqmlpsbj0(long position, float ratio, int count, double offset) {
        return 0.49943107F;
    }
}
