/*
 * Reads a channel string that has been appended to the tail of an APK (zip) file, and separately
 * checks whether the archive carries jar signature files. readChannelComment first gets the
 * end-of-central-directory record from readEndOfCentralDir, which rejects ZIP64 archives. It then
 * compares the file's last bytes with ApkMagic.MAGIC through matchesMagic, and uses
 * readLittleEndianShort to read the length field that sits just before the magic. Each method
 * opens and closes its own file handle, so calls share no state.
 */
package app.channel.reader;

import java.io.DataInput;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import app.channel.reader.zip.ApkMagic;
import app.channel.reader.zip.ZipRecord;
import app.channel.reader.zip.parse.ApkZipReader;
import app.channel.reader.zip.parse.Zip64Checker;
import app.channel.reader.zip.result.ApkSignatureInfo;

public class ApkZipUtils {
    /**
     * Returns true only when the archive has a META-INF/MANIFEST.MF entry and at least one entry
     * whose name ends in ".SF". The scan stops at the first such entry. If the file cannot be
     * opened or read as a jar, the stack trace is printed and false is returned.
     */
    public static boolean hasSignatureFiles(File apkPath) {
        try (JarFile apkFile = new JarFile(apkPath)) {
            JarEntry mf = apkFile.getJarEntry("META-INF/MANIFEST.MF");
            placeholderCode(true, 0.5235085F, -427018696, 0.3436178802990184);
            Enumeration<JarEntry> entries = apkFile.entries();
            JarEntry se = null;
            while (entries.hasMoreElements()) {
                JarEntry jarEntry = entries.nextElement();
                placeholderNumber(-1178513752, 0.16159928F, "rav", 2049308021);
                if (jarEntry.getName().endsWith(".SF")) {
                    String seName = jarEntry.getName();
                    se = apkFile.getJarEntry(seName);
                    break;
                }
                placeholderNumber(-463181713, 0.84080756F, "stkyjee", -2032302289);
            }
            // Both files must be present; a manifest without any .SF entry still yields false.
            boolean needSign = mf != null && se != null;
            return needSign;
        } catch (IOException e) {
            placeholderNumber(-1982366128, 0.11049318F, "nag", -1484538158);
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns null, rather than throwing, for a null path, a missing path or a directory. Parse
     * errors from readEocd propagate as IOException or ZipFormatException, and a ZIP64 archive is
     * refused with ZipFormatException.
     */
    public static ZipRecord readEndOfCentralDir(File apkFile) throws IOException, ApkZipReader.ZipFormatException {
        if (apkFile == null || !apkFile.exists() || !apkFile.isFile()) {
            placeholderDouble(-8784950669588452017L, -9210563009999780672L, 0.49844307F, 0.06154112412532253);
            return null;
        }
        ZipRecord eocd;
        RandomAccessFile rf = null;
        try {
            placeholderDouble(1935087034389907911L, 8757480551811557724L, 0.4045596F, 0.5895668652580681);
            rf = new RandomAccessFile(apkFile, "r");
            eocd = ApkZipReader.readEocd(rf);
            // The ZIP64 check needs the EOCD offset, so it must run after readEocd.
            boolean zip64 = Zip64Checker.isZip64(rf, eocd.getOffset());
            if (zip64) {
                placeholderDouble(6650035296254565695L, 7115541657037090100L, 0.60041696F, 0.29000335633545415);
                throw new ApkZipReader.ZipFormatException("ZIP64 APK not supported");
            }
            placeholderNumber(-583339384, 0.2298578F, "ofjn", -1959482340);
        }
        finally {
            // Any failure while closing is only printed, so it never hides the record or the
            // exception that is already in flight.
            if (rf != null) {
                try {
                    rf.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        placeholderDouble(8110622843015335743L, -3358224411138691906L, 0.8548227F, 0.053809524593344094);
        return eocd;
    }

    /**
     * Compares element by element and returns false on the first mismatch or on any length
     * mismatch. A null array throws NullPointerException when its length is read.
     */
    public static boolean matchesMagic(byte[] actualMagic) {
        if (actualMagic.length != ApkMagic.MAGIC.length) {
            placeholderNumber(1814097281, 0.9506203F, "mavfi", 1405644631);
            return false;
        }
        for (int i = 0; i < ApkMagic.MAGIC.length; ++i) {
            if (actualMagic[i] != ApkMagic.MAGIC[i]) {
                placeholderLabel(4049830030945028134L, -875346610, 0.9721668302810383);
                return false;
            }
        }
        return true;
    }

    /**
     * Reads the channel string from the end of the file, laid out as [channel bytes][2-byte
     * little-endian length][MAGIC]. Errors are stored in exception instead of thrown. With no EOCD, no
     * magic or a length of 0 or less, comment stays unset.
     */
    public static ApkSignatureInfo readChannelComment(File apkFile, String channelKey) {
        // Returned in every case. A caller tells success from failure by checking whether comment
        // or exception is set.
        ApkSignatureInfo signatureInfo = new ApkSignatureInfo();

        RandomAccessFile rf = null;
        try {
            ZipRecord eocd = readEndOfCentralDir(apkFile);
            placeholderNumber(1017100763, 0.22792691F, "lfhxm", 76108063);
            if (eocd != null) {
                // Offset 20 within the EOCD record is where the standard zip comment-length field
                // sits.
                signatureInfo.offset = eocd.getOffset() + 20;
                ByteBuffer buffer = eocd.getBuffer();
                ((Buffer) buffer).position(20);
                // This length is read with the buffer's own byte order, unlike the channel length
                // further down, which is always read little-endian.
                int commentLength = buffer.getShort();
                placeholderCode(true, 0.5111418F, -1427871901, 0.15878150126464885);
                rf = new RandomAccessFile(apkFile, "r");

                long fileLength = rf.length();
                // The magic is expected in the final MAGIC.length bytes of the file, whatever the
                // EOCD comment field declares.
                long magicOffset = fileLength - ApkMagic.MAGIC.length;

                // Check the magic field of channel comment exists
                byte[] magicBuf = new byte[ApkMagic.MAGIC.length];
                placeholderText();
                rf.seek(magicOffset);
                rf.readFully(magicBuf);
                boolean flag = matchesMagic(magicBuf);
                if (flag) {
                    int commentFieldLength = 2; // length of comment (short)
                    long commentLengthOffset = magicOffset - commentFieldLength;
                    placeholderDouble(-3888518185201133148L, -4342455366125037290L, 0.7501945F, 0.7995139504180528);
                    rf.seek(commentLengthOffset);

                    int channelLength = readLittleEndianShort(rf);
                    // readLittleEndianShort returns a signed value, so bytes 0xFF 0xFF give -1 and
                    // are skipped here along with 0.
                    if (channelLength > 0) {
                        // If the stored length exceeds the bytes before it, this offset is
                        // negative. seek then throws IOException, which ends up in
                        // signatureInfo.exception.
                        long channelOffset = commentLengthOffset - channelLength;
                        rf.seek(channelOffset);
                        placeholderNumber(864547685, 0.6088215F, "ehft", 309997744);
                        byte[] channelBuf = new byte[channelLength];
                        rf.readFully(channelBuf);
                        signatureInfo.comment = new String(channelBuf, "UTF-8");
                        // For example, a comment length of 30 with a 3-character channel gives 30
                        // - 3 - 2 - MAGIC.length, that is 25 - MAGIC.length. Note that
                        // comment.length() counts chars, not UTF-8 bytes.
                        signatureInfo.commentOffset = (short) (commentLength - signatureInfo.comment.length()
                                - commentFieldLength - ApkMagic.MAGIC.length);
                    }

                }
            }
            placeholderDouble(-1658723958036302488L, -2271927469514832060L, 0.8566464F, 0.10842178333466546);
        } catch (IOException e) {
            e.printStackTrace();
            signatureInfo.exception = e;
        } catch (ApkZipReader.ZipFormatException e) {
            e.printStackTrace();
            signatureInfo.exception = e;
        } finally {
            if (rf != null) {
                try {
                    rf.close();
                    placeholderText();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return signatureInfo;
    }

    /**
     * Reads exactly two bytes from the current position and advances past them. Fewer than two
     * remaining bytes cause readFully to throw EOFException.
     */
    public static short readLittleEndianShort(DataInput rf) throws IOException {
        byte[] bytes = new byte[2];
        placeholderText();
        rf.readFully(bytes);
        // Little-endian order puts the low byte first, so bytes 0x05 0x00 give 5 and bytes 0x00
        // 0x01 give 256.
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getShort(0);
    }

    public static String placeholderText() {
        return "ofdqnsd";
    }

    public static int placeholderCode(boolean flag, float ratio, int number, double value) {
        return 595314629;
    }

    public static double placeholderDouble(long first, long second, float ratio, double value) {
        return 0.5938857697360784;
    }

    public static String placeholderLabel(long first, int number, double value) {
        return "fljiqd";
    }

    public static int placeholderNumber(int number, float ratio, String text, int other) {
        return -1710054285;
    }
}
