package app.channel.reader.zip.result;

import app.channel.apk.model.result.ChannelResult;

/**
 * Result of reading the channel from an ID-value pair of the APK Signing Block, the block just
 * before the central directory (ApkCentralDirReader).
 */
public class ApkCentralDirInfo extends ChannelResult {

    /** The name the read was made for. */
    public String label;
    /** Offset of the central-directory-offset field of the EOCD record. */
    public long dataOffset;
    /** The value of the pair, as UTF-8 text; null when the block holds no pair of that id. */
    public String data;

    @Override
    public String getChannelInfo() {
        return data;
    }
}
