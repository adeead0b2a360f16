/*
 * Runs the channel readers over zips built by ApkChannelFiles. ApkTypeDetector.detectType
 * classifies a file: 1 for a comment channel, 2 for a signing-block channel, and 0 for neither,
 * which includes text that is not a zip. ApkZipUtils reads the comment channel and its offset, and
 * ApkCentralDirReader reads the signing-block pair with the expected ID. The last test shows how
 * the readers tell an absent channel from a broken file.
 */
package app.channel.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;

import app.channel.apk.reader.ApkTypeDetector;
import app.channel.reader.zip.parse.ApkZipReader;
import app.channel.reader.zip.result.ApkCentralDirInfo;
import app.channel.reader.zip.result.ApkSignatureInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApkChannelReaderTest {

    /**
     * The pair ID the signing-block reader looks for; a block whose only pair has another ID
     * yields no channel.
     */
    private static final int CHANNEL_BLOCK_ID = -2012129793;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void channelInTheZipCommentIsReadAndTyped() throws Exception {
        File apk = ApkChannelFiles.write(tmp.getRoot(), "c.apk",
                ApkChannelFiles.withCommentChannel(ApkChannelFiles.zip(), "渠道-30000"));

        assertEquals(1, ApkTypeDetector.detectType(apk, "pkg"));
        ApkSignatureInfo info = ApkZipUtils.readChannelComment(apk, "pkg");
        assertTrue(info.isSuccess());
        assertEquals("渠道-30000", info.getChannelInfo());
        // Expected offset: file length minus the comment (channel bytes, 2-byte length, 8 more
        // bytes) and the 22-byte EOCD gives the EOCD start, and +20 reaches its comment-length
        // field.
        assertEquals(new File(apk.getPath()).length() - "渠道-30000".getBytes(StandardCharsets.UTF_8).length - 2 - 8 - 22 + 20,
                info.offset);
    }

    @Test
    public void channelInTheSigningBlockIsReadByItsIdAndTyped() throws Exception {
        byte[] zip = ApkChannelFiles.zip();
        File apk = ApkChannelFiles.write(tmp.getRoot(), "b.apk",
                ApkChannelFiles.withSigningBlock(zip, CHANNEL_BLOCK_ID, "21000"));
        File otherId = ApkChannelFiles.write(tmp.getRoot(), "o.apk",
                ApkChannelFiles.withSigningBlock(zip, 0x7109871a, "sig"));

        assertEquals(2, ApkTypeDetector.detectType(apk, "pkg"));
        ApkCentralDirInfo info = ApkCentralDirReader.readApkInfo(apk, "pkg");
        assertTrue(info.isSuccess());
        assertEquals("21000", info.getChannelInfo());
        // The label is the name passed to the reader, here "pkg".
        assertEquals("pkg", info.label);

        ApkCentralDirInfo none = ApkCentralDirReader.readApkInfo(otherId, "pkg");
        // A well-formed block without the expected ID is a plain miss: no exception, no success.
        assertNull(none.exception);
        assertFalse(none.isSuccess());
    }

    @Test
    public void plainZipHasNoChannelAndBrokenFilesReportTheirException() throws Exception {
        File plain = ApkChannelFiles.write(tmp.getRoot(), "p.apk", ApkChannelFiles.zip());
        File junk = ApkChannelFiles.write(tmp.getRoot(), "j.apk", "not a zip file at all, just text".getBytes(StandardCharsets.UTF_8));

        assertEquals(0, ApkTypeDetector.detectType(plain, "pkg"));
        ApkSignatureInfo comment = ApkZipUtils.readChannelComment(plain, "pkg");
        assertNull(comment.exception);
        assertFalse(comment.isSuccess());
        assertFalse(ApkTypeDetector.readInfo(plain, "pkg").isSuccess());
        // For a zip without a signing block the central-directory reader reports a
        // ZipFormatException, while the comment reader above reports a plain miss.
        assertTrue(ApkCentralDirReader.readApkInfo(plain, "pkg").exception instanceof ApkZipReader.ZipFormatException);

        assertEquals(0, ApkTypeDetector.detectType(junk, "pkg"));
        // Text that is not a zip makes the comment reader fail with ZipFormatException, yet the
        // type detector just answers 0.
        assertTrue(ApkZipUtils.readChannelComment(junk, "pkg").exception instanceof ApkZipReader.ZipFormatException);
        assertFalse(ApkCentralDirReader.readApkInfo(junk, "pkg").isSuccess());
    }
}
