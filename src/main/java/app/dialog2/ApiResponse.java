/*
 * Holds the code, message and success flag read from a JSON reply; ChannelResponseHandler reads
 * them through the getters to turn a reply into a verification status.
 */
package app.dialog2;

import app.union.sdk.net.BaseResponse;

public class ApiResponse extends BaseResponse {

  public int code;
  public String message;
  public boolean success;

  @Override public int getCode() {
    return code;
  }

  @Override public void setCode(int code) {
    this.code = code;
    notifyUpdate();
  }

  public String getMessage() {
    return message;
  }

  public boolean isSuccess() {
    return success;
  }

  /**
   * Only a code of exactly 200 counts as OK, so a code of 0 or 201 makes ChannelResponseHandler
   * report -2.
   */
  public boolean isHttpOk() {
    return code == 200;
  }

  public void setMessage(String message) {
    this.message = message;
    notifyUpdate();
  }

  public void setSuccess(boolean success) {
    this.success = success;
    notifyUpdate();
  }

  public static void notifyUpdate() {

  }
}
