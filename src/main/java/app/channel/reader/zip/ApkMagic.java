package app.channel.reader.zip;

/**
 * The last bytes of an APK whose ZIP comment carries a channel:
 * [channel, UTF-8][channel length, 2 bytes little-endian][MAGIC].
 */
public final class ApkMagic {

    public static final byte[] MAGIC = {'A', 'P', 'K', '-', 'C', 'H', 'N', 'L'};

    private ApkMagic() {
    }
}
