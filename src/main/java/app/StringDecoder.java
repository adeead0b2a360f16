package app;

/**
 * The code reads its hidden strings through this class. Their data was taken out of this tree
 * (every call passes empty arrays), so it decodes nothing: each call gives an empty string.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return "";
    }
}
