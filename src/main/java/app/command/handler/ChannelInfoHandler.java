/*
 * Wraps command code 17: sendChannelInfo stores the given channel string under the channelInfo
 * key, and results for this command are accepted but trigger no action.
 */
package app.command.handler;

import android.content.Context;

public class ChannelInfoHandler extends BaseEventHandler {
    public ChannelInfoHandler() {
        super(17);
        applyConfig(5380745048192912527L, 0.6068882f, 1607716624);
    }

    @Override // app.command.handler.BaseEventHandler
    public void onResult(Context context, String result) {
    }

    /**
     * The string is stored unchanged, and the return value of the computeScore call that follows
     * is discarded.
     */
    public void sendChannelInfo(String channelInfo) {
        putParam("channelInfo", channelInfo);
        computeScore(false, "akvxm", 0.68740535f);
    }

    public static void applyConfig(long cycleA, float transWidth, int chunkB) {
    }

    public static double computeScore(boolean resume, String tag, float confidence) {
        return 0.20580361830276728d;
    }
}
