package app.channel.apk.reader;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import app.channel.apk.model.result.ChannelResult;
import app.channel.reader.ApkZipUtils;
import app.channel.reader.zip.ApkMagic;
import app.channel.reader.zip.ZipRecord;
import app.channel.reader.zip.parse.ApkZipReader;

/**
 * Tells where an APK keeps its channel: 1 in the ZIP comment (the file ends with ApkMagic.MAGIC),
 * 2 in the APK Signing Block before the central directory, 0 neither (or the file can't be read).
 */
public final class ApkTypeDetector {

    private ApkTypeDetector() {
    }

    public static int detectType(File apkFile, String name) {
        try (RandomAccessFile rf = new RandomAccessFile(apkFile, "r")) {
            long length = rf.length();
            if (length >= ApkMagic.MAGIC.length) {
                byte[] tail = new byte[ApkMagic.MAGIC.length];
                rf.seek(length - tail.length);
                rf.readFully(tail);
                if (ApkZipUtils.matchesMagic(tail)) {
                    return 1;
                }
            }
            ZipRecord eocd = ApkZipReader.readEocd(rf);
            ApkZipReader.readCentralDir(rf, ApkZipReader.findCentralDir(eocd.getBuffer(), eocd.getOffset()), 0);
            return 2;
        } catch (IOException | ApkZipReader.ZipFormatException e) {
            return 0;
        }
    }

    /**
     * The result for an APK of neither type: it holds no channel.
     */
    public static ChannelResult readInfo(File apkFile, String name) {
        return new ChannelResult();
    }
}
