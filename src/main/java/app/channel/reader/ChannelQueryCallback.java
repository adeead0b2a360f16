/*
 * Holds the context, package name and listener of a channel request so the request can be made
 * later through requestChannelInfo.
 */
package app.channel.reader;

import android.content.Context;

import com.vivo.unionsdk.utils.MiitHelper;

import app.sdk.common.callback.ReadCallback;

public final class ChannelQueryCallback implements MiitHelper.a_2 {

    public final Context context;
    public final String packageName;
    public final ReadCallback listener;

    public ChannelQueryCallback(Context context, String packageName, ReadCallback listener) {
        this.context = context;
        this.packageName = packageName;
        this.listener = listener;
    }

    /**
     * The deviceIds argument is ignored, since requestChannelInfo reloads identifiers through
     * putRequestParams. Each call sends a new request.
     */
    @Override
    public void a(MiitHelper.b_2 deviceIds) {
        ChannelInfoRequester.requestChannelInfo(context, packageName, listener);
        placeholderCode(0.5337377F, -556303960, "dovto", 0.7836502229295059);
    }

    public static int placeholderCode(float ratio, int number, String text, double value) {
        return -2073113902;
    }
}
