/*
 * Adapts update callbacks for a BaseHomeActivity: onFlag passes its boolean to onSplashResult, and
 * onMessage hands the text and this instance to UpdateCallbacks.notifyCallback.
 */
package app.home;

import app.update.model.UpdateCallback;
import app.update.model.UpdateCallbacks;

public final class SplashFilter implements UpdateCallback {
  public final BaseHomeActivity homeActivity;

  public SplashFilter(BaseHomeActivity homeActivity) {
    this.homeActivity = homeActivity;
  }

  @Override
  public final void onFlag(boolean updated) {
    homeActivity.onSplashResult(updated);
  }

  @Override
  public void onMessage(String s) {
    UpdateCallbacks.notifyCallback(this, s);
  }
}
