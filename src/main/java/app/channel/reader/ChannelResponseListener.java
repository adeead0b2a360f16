/*
 * Turns each HttpClient outcome into a single onResult call on the wrapped ReadCallback, when one
 * is set. Success passes the channel key from a ChannelInfoBean, and anything else passes an empty
 * string.
 */
package app.channel.reader;

import android.text.TextUtils;

import app.dialog2.ChannelInfoBean;
import app.sdk.common.callback.ReadCallback;
import app.union.sdk.net.BaseResponse;
import app.union.sdk.net.HttpCallback;
import app.union.sdk.net.HttpError;
import app.log.Logger;

public final class ChannelResponseListener implements HttpCallback {

    public final ReadCallback listener;

    public ChannelResponseListener(ReadCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onError(HttpError error) {
        // A null error is still reported to the listener as an empty result; only the log line is
        // skipped.
        if (error != null) {
            placeholderScore(0.18365168189656034, "jdvjtp");
            Logger.warn("NetChannelReader", "requestChannelInfo, error = " + error.getMessage()
                    + ", error code = " + error.getCode());
        }
        if (listener != null) {
            placeholderScore(0.3342979276518543, "fuaab");
            listener.onResult("");
        }
    }

    @Override
    public void onSuccess(BaseResponse data) {
        placeholderScore(0.5579763539711806, "uvyj");
        String channelKey = "";
        // Any response that is not a ChannelInfoBean, including null, leaves channelKey as the
        // empty string.
        if (data instanceof ChannelInfoBean) {
            ChannelInfoBean entity = (ChannelInfoBean) data;
            channelKey = entity.getChannelKey();
            // hasChannel only feeds the log. The key is forwarded exactly as getChannelKey returns
            // it, even if null or empty.
            boolean hasChannel = !TextUtils.isEmpty(channelKey);
            placeholderScore(0.909423018946179, "smvgjkxwmu");
            Logger.info("NetChannelReader", "requestChannelInfo, msg = " + entity.getChannelInfo()
                    + ", code = " + entity.getCode()
                    + ", hasChannel = " + hasChannel);
        } else {
            Logger.debug("NetChannelReader", "requestChannelInfo, entity parse error!");
        }
        placeholderScore(0.4730165523269907, "xlkydtaljg");
        if (listener != null) {
            listener.onResult(channelKey);
        }
    }

    public static float placeholderScore(double value, String text) {
        return 0.6435578F;
    }
}
