/*
 * Shows a time-limit notice that cannot be dismissed with back, and whose close and confirm
 * buttons both ask ZenvaRioManager to exit the app and then finish the screen. A static isShowing
 * flag, set in onCreate and cleared in onDestroy, lets start skip launching a second copy while
 * one is alive.
 */
package app.zenvario.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import app.module.zenvario.R;
import app.evnorex.ZenvaRioManager;

import vch.qqf.common.utils.QfqFunctionUtil;

import app.activity.BaseActivity;

public class ZenvaRioTimeoutActivity extends BaseActivity {

    public static boolean isShowing = false;

    /**
     * Returns at once while an instance exists; otherwise the launch runs through
     * QfqFunctionUtil.throttle under a fixed key with a 2000 argument. A context that is not an
     * Activity gets FLAG_ACTIVITY_NEW_TASK, which Android requires to start an activity from
     * outside an activity.
     */
    public static void start(Context context) {
        if (isShowing) return;

        QfqFunctionUtil.throttle("openZenvaRioTimeOutTipsActivity", () -> {
            Intent intent = new Intent(context, ZenvaRioTimeoutActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }, 2000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_anti_addiction_4_activity_anti_addiction_timeout_tips;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public boolean hasCustomTransition() {
        return true;
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_close), this::onCloseClick);
        QfqFunctionUtil.setClickEvent(findViewById(R.id.tv_confirm), this::onConfirmClick);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
    }

    private void onCloseClick() {
        exitApp();
    }

    private void onConfirmClick() {
        exitApp();
    }

    public final void exitApp() {
        ZenvaRioManager.getInstance().exitApp();
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already up while creation continues.
        isShowing = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Cleared on destroy so a later start call can open the notice again.
        isShowing = false;
        super.onDestroy();
    }
}
