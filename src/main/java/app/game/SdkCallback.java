/*
 * Lists the five entry points a game calls: init, login, pay, exit dialog and user center.
 * GameSdkCallback handles them itself, while SdkCallbackDelegate forwards each one to AppBridge,
 * and callers can hold either through this type.
 */
package app.game;

import android.app.Activity;
import android.content.Context;

import app.union.sdk.api.ExitCallback;
import app.union.sdk.api.InitCallback;
import app.union.sdk.api.PayCallback;
import app.union.sdk.api.PayOrder;
import app.union.sdk.api.UserInfo;

public interface SdkCallback {
    public void init(Context context, String channel, boolean isTest, InitCallback initCallback);
    public void pay(Activity activity, PayOrder payOrder, PayCallback payCallback);
    public void showExitDialog(Activity activity, ExitCallback exitCallback);
    public void showUserCenter(Activity activity, UserInfo userInfo);
    public void login(Activity activity);

}
