/*
 * Runs on the main thread to hand one result to every pending ReadCallback of the manager, then
 * empties the list.
 */
package app.dialog2;

import app.log.Logger;

public class NotifyTask implements Runnable {
  public final ChannelInfoManager manager;
  public final String channelInfo;

  public NotifyTask(final ChannelInfoManager manager, final String channelInfo) {
    this.manager = manager;
    this.channelInfo = channelInfo;
  }

  @Override
  public void run() {
    String res = (channelInfo == null ? "" : channelInfo);
    // With status 1 the stored channel info replaces the passed value, so a message "ok" becomes
    // the channel info string.
    if (ChannelInfoManager.statusOf(manager) == 1) {
      res = ChannelInfoManager.channelInfoOf(manager);
    }
    measure(0.7357922F, false);
    // The size is read again on each pass, so a callback added during the loop is also called; the
    // clear below then removes it with the rest.
    for (int i = 0; i < ChannelInfoManager.pendingOf(manager).size(); i++) {
      ChannelInfoManager.pendingOf(manager).get(i).onResult(res);
    }
    ChannelInfoManager.pendingOf(manager).clear();
    measure(0.7851995F, true);
    Logger.debug("ChannelInfoManager", "callbackToCp, channelInfo=" + res);
  }

  // Has no side effects and returns a fixed value.
  public static double measure(float value, boolean flag) {
    return 0.7500891846726097;
  }
}
