/*
 * Implements SdkCallback by handing each call to WebManager, PayManager or a background LoginTask.
 * init stores the context and the start time and sends event "108". ExitConfirmListener later
 * reads both fields to report how long the session ran, so init must precede the exit dialog.
 */
package app.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;

import app.dialog2.BackgroundExecutor;
import app.pay.PayManager;
import app.sdk.report.EventReporter;
import union.sdk.init.WebManager;
import app.union.sdk.api.InitCallback;
import app.union.sdk.api.ExitCallback;
import app.union.sdk.api.PayCallback;
import app.union.sdk.api.PayOrder;
import app.union.sdk.api.UserInfo;

import java.util.HashMap;

/**
 * <游戏SDK接口实现类>
 */
public class GameSdkCallback implements SdkCallback {
    /**
     * Set only by init; stays null until then.
     */
    public Context context;
    //用于SDK启动时长统计
    public long startTime;

    @Override
    public void init(Context context, String appId, boolean isLandscape, InitCallback initCallback) {
        // WebManager is initialised before the context is stored.
        WebManager.getInstance().init(context, appId, isLandscape, initCallback);
        this.context = context;
        new Handler(this.context.getMainLooper());
        // Basis of the duration sent with event "109" on confirmed exit.
        startTime = System.currentTimeMillis();
        HashMap<String, String> params = new HashMap<>();
        params.put("startTime", String.valueOf(startTime));
        params.put("key", "108");
        // The start event carries the fixed value "--".
        params.put("value", "--");
        EventReporter.addCommonParams(params, this.context, 1, this.context.getPackageName(), null);
        EventReporter.send(params);
    }


    @Override
    public void login(Activity activity) {
        // Login runs off the caller's thread, and the task gets this instance for its callbacks.
        BackgroundExecutor.post(new LoginTask(this, activity));
    }


    @Override
    public void showExitDialog(Activity activity, ExitCallback exitCallback) {
        // With a null argument no dialog appears and the callback is never called.
        if (activity == null || exitCallback == null) {
            return;
        }
        // Not cancelable and not closed by touches outside, so only the two buttons dismiss it.
        AlertDialog exitAlertDialog = new AlertDialog.Builder(activity).setTitle("确定要退出游戏吗？")
                .setNegativeButton("取消", new ExitCancelListener(exitCallback))
                .setPositiveButton("确认退出", new ExitConfirmListener(this, exitCallback))
                .setCancelable(false).create();
        exitAlertDialog.setCanceledOnTouchOutside(false);
        exitAlertDialog.show();
    }

    @Override
    public void pay(Activity activity, PayOrder payOrder, PayCallback payCallback) {
        PayManager.getInstance().startPay(activity, payOrder, payCallback);
    }

    @Override
    public void showUserCenter(Activity activity, UserInfo userInfo) {
        WebManager.getInstance().registerCallback(activity, userInfo);
    }

}
