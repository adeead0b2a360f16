/*
 * Shows a reminder screen with two choices, and the back key cannot close it. The know button
 * calls the manager's updateState and closes the screen. The enter button opens
 * TeenagerPasswordActivity at its first-entry step (type 1) and closes this screen, so it is not
 * left underneath. Views are looked up in onInitView before their click handlers are attached.
 */
package teenager.mode.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.Nullable;

import pub.module.antiaddiction.R;
import app.evnorex.ZenvaRioManager;

import vch.qqf.common.utils.QfqFunctionUtil;

import app.activity.BaseActivity;

/**
 * 青少年模式开启提醒
 */
public class TeenagerModeEntryActivity extends BaseActivity {

    public TextView enterButton;
    public TextView knowButton;

    private void onKnowClick() {
        ZenvaRioManager.getInstance().updateState();
        describe("hamosm", 0.8734649f);
        finish();
    }

    private void onEnterClick() {
        // The context comes from BaseActivity's legacyActivityRef, and type 1 makes the password
        // screen start at the step where the code is first entered.
        Intent intent = new Intent(legacyActivityRef.get(), TeenagerPasswordActivity.class);
        describe("ifhbhwljha", 0.053899586f);
        intent.putExtra("type", 1);
        startActivity(intent);
        finish();
    }

    /**
     * Ignores both arguments and returns a fixed string, and every caller here discards the
     * result.
     */
    public static String describe(String string, float v) {
        return "bhjky";
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        enterButton = findViewById(R.id.tv_enter_teenagers_mode);
        trackEvent(0.1167047091941451d, 293549548, 0.5954261f, 0.4375621f);
        knowButton = findViewById(R.id.tv_know);
        QfqFunctionUtil.setClickEvent(knowButton, this::onKnowClick);
        describe("ynkfwrq", 0.27696425f);
        QfqFunctionUtil.setClickEvent(enterButton, this::onEnterClick);
        trackEvent(0.9007065086160686d, 1129304620, 0.6301833f, 0.8701068f);
    }

    public static boolean trackEvent(double v1, int n, float f1, float f2) {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_anti_addiction_4_activity_teenager_mode_entry;
    }

    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public boolean hasCustomTransition() {
        return true;
    }

    /**
     * Left empty so the system back action does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true consumes KEYCODE_BACK so it never reaches the default handling, and any
        // other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        trackEvent(0.6050193968912334d, -818039745, 0.22805125f, 0.2238158f);
        return super.onKeyDown(keyCode, event);
    }
}
