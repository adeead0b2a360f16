package app.channel.reader.zip.result;

import app.channel.apk.model.result.ChannelResult;

/**
 * Result of reading the channel from the ZIP comment (ApkZipUtils.readChannelComment).
 */
public class ApkSignatureInfo extends ChannelResult {

    /** Offset of the comment-length field of the EOCD record. */
    public long offset;
    /** The channel text; null when the comment holds none. */
    public String comment;
    /** Length of the comment part before the channel. */
    public short commentOffset;

    @Override
    public String getChannelInfo() {
        return comment;
    }
}
