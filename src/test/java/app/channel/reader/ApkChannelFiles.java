/*
 * Builds tiny in-memory zips for the channel tests: a base zip with one manifest entry and no
 * comment, plus variants carrying a channel in the ZIP comment or in an APK Signing Block before
 * the central directory. Each variant patches the end-of-central-directory (EOCD) record so the
 * result is still a readable zip.
 */
package app.channel.reader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.channel.reader.zip.ApkMagic;

/** Small APK-shaped zips made for the tests: a channel in the ZIP comment or in an APK Signing Block. */
public final class ApkChannelFiles {

    private ApkChannelFiles() {
    }

    public static byte[] zip() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write("<manifest/>".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        // No comment is written, so the EOCD is exactly the last 22 bytes, which both builders
        // below rely on.
        return out.toByteArray();
    }

    /** The zip with its comment set to [channel][length, 2 bytes LE][MAGIC]. */
    public static byte[] withCommentChannel(byte[] zip, String channel) {
        byte[] text = channel.getBytes(StandardCharsets.UTF_8);
        ByteBuffer comment = ByteBuffer.allocate(text.length + 2 + ApkMagic.MAGIC.length).order(ByteOrder.LITTLE_ENDIAN);
        comment.put(text).putShort((short) text.length).put(ApkMagic.MAGIC);
        ByteBuffer out = ByteBuffer.allocate(zip.length + comment.capacity()).order(ByteOrder.LITTLE_ENDIAN);
        out.put(zip).put(comment.array());
        // With the input's comment empty, its last two bytes are the EOCD comment-length field;
        // for channel "30000" it becomes 5 + 2 + MAGIC.length.
        out.putShort(zip.length - 2, (short) comment.capacity());
        return out.array();
    }

    /** The zip with an APK Signing Block, holding one ID-value pair, put before its central directory. */
    public static byte[] withSigningBlock(byte[] zip, int id, String value) {
        // The central directory's start offset sits at offset 16 of the 22-byte EOCD.
        ByteBuffer eocd = ByteBuffer.wrap(zip, zip.length - 22, 22).slice().order(ByteOrder.LITTLE_ENDIAN);
        int cdOffset = eocd.getInt(16);
        byte[] v = value.getBytes(StandardCharsets.UTF_8);
        // The size counts everything after itself: pair length (8), ID (4), value, repeated size
        // (8), magic (16); for "21000" it is 41, so the block is 49 bytes.
        long size = 8 + 4 + v.length + 8 + 16;
        ByteBuffer block = ByteBuffer.allocate((int) size + 8).order(ByteOrder.LITTLE_ENDIAN);
        block.putLong(size).putLong(4 + v.length).putInt(id).put(v).putLong(size)
                .put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        ByteBuffer out = ByteBuffer.allocate(zip.length + block.capacity()).order(ByteOrder.LITTLE_ENDIAN);
        out.put(zip, 0, cdOffset).put(block.array()).put(zip, cdOffset, zip.length - cdOffset);
        // The central directory moved up by the block's length, so the EOCD offset field is
        // rewritten to match.
        out.putInt(out.capacity() - 22 + 16, cdOffset + block.capacity());
        return out.array();
    }

    public static File write(File dir, String name, byte[] bytes) throws IOException {
        File file = new File(dir, name);
        Files.write(file.toPath(), bytes);
        return file;
    }
}
