/*
 * Event handler built with type 2 whose onResult does nothing. saveChannelInfo stores the channel
 * name and SDK version under channelInfo and sdkVersionName through the inherited putParam.
 */
package app.command.handler;

import android.content.Context;

public class ChannelInfoCallback extends BaseEventHandler {

    public ChannelInfoCallback() {
        super(2);
        getVersion();
    }

    @Override
    public void onResult(Context context, String param) {
    }

    public void saveChannelInfo(String channelName, String sdkVersion) {
                putParam("channelInfo", channelName);
                getVersion();
                putParam("sdkVersionName", sdkVersion);
    }

        public static int getVersion() {
        return -32801403;
    }
}
