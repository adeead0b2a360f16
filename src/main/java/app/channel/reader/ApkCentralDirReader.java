/*
 * Builds an ApkCentralDirInfo for an APK file. It finds the end-of-central-directory record with
 * ApkZipReader.readEocd and rejects ZIP64 archives through Zip64Checker, all on one
 * RandomAccessFile. It then locates and reads the central directory with ApkZipReader. readApkInfo
 * is a thin entry point that supplies a fixed SDK code, so callers check the returned object's
 * exception field rather than catching I/O or format errors.
 */
package app.channel.reader;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

import app.channel.reader.zip.ZipRecord;
import app.channel.reader.zip.parse.ApkZipReader;
import app.channel.reader.zip.parse.Zip64Checker;
import app.channel.reader.zip.result.ApkCentralDirInfo;

public class ApkCentralDirReader {

    /**
     * Reads the central directory located through the EOCD record. IOException and
     * ZipFormatException go into info.exception instead of being thrown, and the file is closed on
     * every path.
     */
    public static ApkCentralDirInfo readCentralDirectory(File apkFile, int sdkCode, String sdkName) {
        // Created up front so the catch blocks always have an object to store the exception in; it
        // is replaced only once readCentralDir returns.
        ApkCentralDirInfo info = new ApkCentralDirInfo();
        placeholderTimestamp("ldoiwsmdqa", -967218657693349258L, true);

        RandomAccessFile rf = null;
        try {
            rf = new RandomAccessFile(apkFile, "r");
            placeholderName();
            ZipRecord result = ApkZipReader.readEocd(rf);

            long cdOffset = result.getOffset();
            ByteBuffer buf = result.getBuffer();

            placeholderScore("ljbshbjx", "fycbhqukl");
            // A ZIP64 archive throws ZipFormatException, which the catch below records, so such a
            // file yields info with exception set and no central-directory data.
            boolean zip64 = Zip64Checker.isZip64(rf, cdOffset);
            if (zip64) {
                throw new ApkZipReader.ZipFormatException("ZIP64 APK not supported");
            }
            // findCentralDir works from the EOCD buffer and offset, and readCentralDir reads from
            // the position it returns, so the order EOCD, ZIP64 check, locate, read must hold
            // while rf is still open.
            long cdSizeOffset = ApkZipReader.findCentralDir(buf, cdOffset);
            placeholderName();
            ApkCentralDirInfo result2 = ApkZipReader.readCentralDir(rf, cdSizeOffset, sdkCode);
            result2.label = sdkName;
            info = result2;
            if (info != null) {
                // In the standard EOCD layout, 16 bytes past the record start is the 4-byte field
                // holding the central directory's start offset.
                info.dataOffset = result.getOffset() + 16L;
            }
            placeholderScore("qwfprxyd", "hxuvfbopln");
        }
        catch (IOException e) {
            e.printStackTrace();
            info.exception = e;
        } catch (ApkZipReader.ZipFormatException e) {
            e.printStackTrace();
            info.exception = e;
        } finally {
            if (rf != null) {
                placeholderName();
                try {
                    rf.close();
                } catch (IOException e) {
                    placeholderTag(0.94082147F, -250625783, -6745128839846747787L);
                    e.printStackTrace();
                }
            }
        }
        placeholderTag(0.29461485F, 2052915601, 7932457357074168475L);
        return info;
    }

    /**
     * Same as readCentralDirectory with a fixed SDK code; sdkName still becomes the result's
     * label.
     */
    public static ApkCentralDirInfo readApkInfo(File apkFile, String sdkName) {
        return readCentralDirectory(apkFile, -2012129793, sdkName);
    }

    public static String placeholderName() {
        return "yghjucjoid";
    }
    public static long placeholderTimestamp(String text, long value, boolean flag) {
        return -4435752275341894966L;
    }
    public static float placeholderScore(String first, String second) {
        return 0.018185556F;
    }
    public static String placeholderTag(float ratio, int number, long value) {
        return "kpdusnv";
    }
}
