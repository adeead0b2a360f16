/*
 * Plain holder for a channel info string and a channel key, both set and read through paired
 * accessors; extending BaseResponse lets it stand wherever a BaseResponse is expected.
 */
package app.dialog2;

import app.union.sdk.net.BaseResponse;

public class ChannelInfoBean extends BaseResponse {

  public String channelInfo;
  public String channelKey;

  public String getChannelInfo() {
    return channelInfo;
  }

  public void setChannelKey(String channelKey) {
    this.channelKey = channelKey;
    mix(0.67565F, 0.3182078F, 0.06987958566863173, 0.9127857F);
  }

  public String getChannelKey() {
    return channelKey;
  }

  public void setChannelInfo(String channelInfo) {
    this.channelInfo = channelInfo;
    check(true, 0.007742168350206136, 0.8034778014419296);
  }

  // The helpers below have no side effects and return fixed values.
  public static boolean check(boolean flag, double first, double second) {
    return false;
  }

  public static float mix(float first, float second, double value, float third) {
    return 0.7877088F;
  }
}
