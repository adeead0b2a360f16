package app.channel.reader.zip.parse;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import app.channel.reader.zip.ZipRecord;
import app.channel.reader.zip.result.ApkCentralDirInfo;

/**
 * Reads the ZIP structures an APK channel lives in: the end-of-central-directory (EOCD) record,
 * the central-directory offset it names, and the APK Signing Block before the central directory,
 * laid out as [size, 8][ID-value pairs][size, 8]["APK Sig Block 42"], each pair being
 * [length, 8][id, 4][value, length - 4]; all numbers little-endian.
 */
public final class ApkZipReader {

    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_SIZE = 22;
    private static final int MAX_COMMENT = 0xffff;
    private static final byte[] BLOCK_MAGIC = "APK Sig Block 42".getBytes(StandardCharsets.US_ASCII);
    private static final int BLOCK_FOOTER = 8 + 16;

    private ApkZipReader() {
    }

    /**
     * Finds the EOCD record by scanning back from the end for its signature with a comment that
     * reaches exactly to the end of the file.
     */
    public static ZipRecord readEocd(RandomAccessFile rf) throws IOException, ZipFormatException {
        long length = rf.length();
        if (length < EOCD_SIZE) {
            throw new ZipFormatException("Too short for a ZIP archive: " + length);
        }
        int maxComment = (int) Math.min(MAX_COMMENT, length - EOCD_SIZE);
        long start = length - EOCD_SIZE - maxComment;
        ByteBuffer tail = read(rf, start, EOCD_SIZE + maxComment);
        for (int comment = 0; comment <= maxComment; comment++) {
            int pos = maxComment - comment;
            if (tail.getInt(pos) == EOCD_SIGNATURE && (tail.getShort(pos + 20) & 0xffff) == comment) {
                tail.position(pos);
                ByteBuffer eocd = tail.slice().order(ByteOrder.LITTLE_ENDIAN);
                return new ZipRecord(start + pos, eocd);
            }
        }
        throw new ZipFormatException("No ZIP end of central directory record");
    }

    /**
     * The central-directory offset named by the EOCD record; it must end where the record starts.
     */
    public static long findCentralDir(ByteBuffer eocd, long eocdOffset) throws ZipFormatException {
        long size = eocd.getInt(12) & 0xffffffffL;
        long offset = eocd.getInt(16) & 0xffffffffL;
        if (offset + size != eocdOffset) {
            throw new ZipFormatException("Central directory at " + offset + " (size " + size
                    + ") does not end at the EOCD record at " + eocdOffset);
        }
        return offset;
    }

    /**
     * Reads the APK Signing Block that ends at centralDirOffset and returns the value of its pair
     * with the given id (data stays null when no pair has it).
     */
    public static ApkCentralDirInfo readCentralDir(RandomAccessFile rf, long centralDirOffset, int blockId)
            throws IOException, ZipFormatException {
        if (centralDirOffset < 8 + BLOCK_FOOTER) {
            throw new ZipFormatException("No room for an APK Signing Block");
        }
        ByteBuffer footer = read(rf, centralDirOffset - BLOCK_FOOTER, BLOCK_FOOTER);
        for (int i = 0; i < BLOCK_MAGIC.length; i++) {
            if (footer.get(8 + i) != BLOCK_MAGIC[i]) {
                throw new ZipFormatException("No APK Signing Block before the central directory");
            }
        }
        long blockSize = footer.getLong(0);
        if (blockSize < BLOCK_FOOTER || blockSize > centralDirOffset - 8 || blockSize > Integer.MAX_VALUE - 8) {
            throw new ZipFormatException("APK Signing Block size out of range: " + blockSize);
        }
        ByteBuffer block = read(rf, centralDirOffset - blockSize - 8, (int) blockSize + 8);
        if (block.getLong(0) != blockSize) {
            throw new ZipFormatException("APK Signing Block sizes differ");
        }
        ApkCentralDirInfo info = new ApkCentralDirInfo();
        int end = (int) blockSize + 8 - BLOCK_FOOTER;
        int pos = 8;
        while (pos < end) {
            if (end - pos < 12) {
                throw new ZipFormatException("Truncated ID-value pair at " + pos);
            }
            long pairLength = block.getLong(pos);
            if (pairLength < 4 || pairLength > end - pos - 8) {
                throw new ZipFormatException("ID-value pair length out of range: " + pairLength);
            }
            if (block.getInt(pos + 8) == blockId) {
                info.data = new String(block.array(), pos + 12, (int) pairLength - 4, StandardCharsets.UTF_8);
                break;
            }
            pos += 8 + (int) pairLength;
        }
        return info;
    }

    private static ByteBuffer read(RandomAccessFile rf, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        rf.seek(offset);
        rf.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }

    public static class ZipFormatException extends Exception {
        public ZipFormatException(String message) {
            super(message);
        }
    }
}
