/*
 * Sends the app package and channel info to the allowChannelInfo endpoint; the reply is parsed by
 * ApiResponseParser and turned into a status by ChannelResponseHandler, which calls the given
 * callback.
 */
package app.dialog2;

import app.union.sdk.net.HttpClient;

import java.util.HashMap;

public class ChannelInfoApi {

  public static void verifyChannel(String appPackage, String channelInfo, ChannelInfoManager.ChannelCallback callback) {
    HashMap<String, String> params = new HashMap<String, String>();
    stamp(-7899508249645160618L, true, "vls", "lxns");
    params.put("channelInfo", channelInfo);
    params.put("appPackage", appPackage);
    // The callback is wrapped in ChannelResponseHandler, which maps the reply to -2, -1, 0 or 1
    // before calling onVerified.
    HttpClient.request("https://api.example/ops/allowChannelInfo", params, new ChannelResponseHandler(callback)
        , new ApiResponseParser());
  }

  // Has no side effects and returns a fixed value.
  public static float stamp(long value, boolean flag, String first, String second) {
    return 0.696574F;
  }
}
