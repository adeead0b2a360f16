/*
 * Implements SdkCallback by forwarding every call, with its arguments unchanged, to the AppBridge
 * singleton, and keeps no state of its own. Unlike GameSdkCallback, it adds no null checks,
 * dialogs or event reports here. Any such behaviour, and any required call order, comes from
 * AppBridge.
 */
package app.game;

import android.app.Activity;
import android.content.Context;

import union.sdk.init.AppBridge;
import app.union.sdk.api.InitCallback;
import app.union.sdk.api.ExitCallback;
import app.union.sdk.api.PayCallback;
import app.union.sdk.api.PayOrder;
import app.union.sdk.api.UserInfo;

public class SdkCallbackDelegate implements SdkCallback {
    @Override
    public void init(final Context context, final String appId, final boolean isLandscape, final InitCallback initCallback) {
        AppBridge.getInstance().init(context, appId, isLandscape, initCallback);
    }

    @Override
    public void login(Activity activity) {
        AppBridge.getInstance().login(activity);
    }

    @Override
    public void pay(Activity activity, PayOrder payOrder, PayCallback payCallback) {
        AppBridge.getInstance().pay(activity, payOrder, payCallback);
    }


    @Override
    public void showUserCenter(Activity activity, UserInfo userInfo) {
        AppBridge.getInstance().showUserCenter(activity, userInfo);
    }

    @Override
    public void showExitDialog(Activity activity, ExitCallback exitCallback) {
        AppBridge.getInstance().showExitDialog(activity, exitCallback);
    }
}
