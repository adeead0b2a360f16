package app.channel.reader.zip.parse;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Tells a ZIP64 archive by the ZIP64 end-of-central-directory locator, which sits right before the
 * EOCD record.
 */
public final class Zip64Checker {

    private static final int LOCATOR_SIGNATURE = 0x07064b50;
    private static final int LOCATOR_SIZE = 20;

    private Zip64Checker() {
    }

    public static boolean isZip64(RandomAccessFile rf, long eocdOffset) throws IOException {
        if (eocdOffset < LOCATOR_SIZE) {
            return false;
        }
        byte[] signature = new byte[4];
        rf.seek(eocdOffset - LOCATOR_SIZE);
        rf.readFully(signature);
        return ByteBuffer.wrap(signature).order(ByteOrder.LITTLE_ENDIAN).getInt(0) == LOCATOR_SIGNATURE;
    }
}
