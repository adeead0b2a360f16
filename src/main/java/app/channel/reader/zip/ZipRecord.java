package app.channel.reader.zip;

import java.nio.ByteBuffer;

/**
 * A located ZIP end-of-central-directory record: its offset in the file and its bytes (comment
 * included), little-endian, position 0 at the record's signature.
 */
public final class ZipRecord {

    private final long offset;
    private final ByteBuffer buffer;

    public ZipRecord(long offset, ByteBuffer buffer) {
        this.offset = offset;
        this.buffer = buffer;
    }

    public long getOffset() {
        return offset;
    }

    public ByteBuffer getBuffer() {
        return buffer;
    }
}
