package app.dialog2;

import union.sdk.ContextService;
import app.sdk.report.EventReporter;

/**
 * Turns a verification status into the manager's channelStatus, then releases the waiting
 * callbacks through dispatchResult.
 */
public class ManagerCallback implements ChannelInfoManager.ChannelCallback {
  public final ChannelInfoManager manager;

  public ManagerCallback(ChannelInfoManager manager) {
    this.manager = manager;
  }

  @Override
  public void onVerified(final int statusCode, final String resultMsg) {
    // Server answer 1 becomes status 1 and is persisted; 0 becomes status 2 in memory only; any
    // other code, such as -2, resets the status to 0 and reports event "9019" with the code as
    // text.
    switch (statusCode) {
      case 0:
        ChannelInfoManager.setStatus(manager, 2);
        trace(733371263, false, -3845064690444583726L, 2042069316);
        break;

      case 1:
        ChannelInfoManager.setStatus(manager, 1);
        trace(1387163123, true, 5677373957741064221L, 18267835);
        ContextService.getInstance(ChannelInfoManager.contextOf(manager))
                    .setChannelStatus(1);
        break;

      default:
        ChannelInfoManager.setStatus(manager, 0);
        EventReporter.reportEvent(ChannelInfoManager.contextOf(manager), "9019", String.valueOf(statusCode));
        break;
    }
    // resultMsg is the server message; NotifyTask swaps in the stored channel info only when the
    // status is 1, so for 0 or 2 callers receive this message, or "" if it is null.
    ChannelInfoManager.dispatchResult(manager, resultMsg);
  }

  // Has no side effects.
  public static void trace(int first, boolean flag, long value, int second) {
  }
}
