package app.channel.apk.model.result;

import android.text.TextUtils;

/**
 * What a channel reader found in an APK: the channel text, or the exception that stopped the read.
 */
public class ChannelResult {

    public Exception exception;

    /**
     * The channel text; the base result holds none.
     */
    public String getChannelInfo() {
        return null;
    }

    /**
     * A channel was read and nothing failed.
     */
    public boolean isSuccess() {
        return exception == null && !TextUtils.isEmpty(getChannelInfo());
    }
}
