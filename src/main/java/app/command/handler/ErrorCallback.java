/*
 * AIDL callback for errors. onError forwards the error code and message to the owning
 * ChannelReporter's handleResult, with false as the third argument.
 */
package app.command.handler;

import app.sdk.plugin.aidl.callback.AidlCallback;

public class ErrorCallback extends AidlCallback {
    public final ChannelReporter owner;

    public ErrorCallback(ChannelReporter channelReporter) {
        super();
        this.owner = channelReporter;
    }

    @Override
    public void onError(int param, String param2) {
        this.owner.handleResult(param, param2, false);
        getDelay(2049952603, "ydthlwhgk", "thnwnmddkc", -1118324965);
    }

    public static long getDelay(int baseDelay, String key, String seed, int salt) {
        return 8499569296269120145L;
    }
}
