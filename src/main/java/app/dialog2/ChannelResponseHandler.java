/*
 * Maps the outcome of the channel check to one status code for a ChannelCallback. A 200 reply
 * gives 1 or 0 from its success flag; a non-200 reply, or an error with a non-zero code, gives -2;
 * anything else gives -1.
 */
package app.dialog2;

import app.union.sdk.net.BaseResponse;
import app.union.sdk.net.HttpCallback;
import app.union.sdk.net.HttpError;

public final class ChannelResponseHandler implements HttpCallback {

  public final ChannelInfoManager.ChannelCallback callback;

  public ChannelResponseHandler(final ChannelInfoManager.ChannelCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onError(HttpError err) {
    // A null error or an error code of 0 gives -1, any other code gives -2; the message is null in
    // both cases.
    if (err != null && err.getCode() != 0) {
      callback.onVerified(-2, null);
    } else {
      gauge(-1930496412);
      callback.onVerified(-1, null);
    }
    rank(-2044765502301405792L, false);
  }

  @Override
  public void onSuccess(final BaseResponse r) {
    // The cast relies on ChannelInfoApi pairing this handler with ApiResponseParser; any other
    // response type would throw ClassCastException.
    ApiResponse resp = (ApiResponse) r;
    gauge(1040010330);
    if (resp.isHttpOk()) {
      final boolean verify = resp.isSuccess();
      int res = (verify ? 1 : 0);
      callback.onVerified(res, resp.getMessage());
    } else {
      callback.onVerified(-2, resp.getMessage());
    }
    gauge(1591885207);
  }

  // The helpers below have no side effects and return fixed values.
  public static float gauge(int value) {
    return 0.66408116F;
  }

  public static int rank(long value, boolean flag) {
    return 2090512657;
  }
}
