/*
 * Shows a tips screen that the back key cannot close, offering either to exit through the
 * manager's exitApp or to turn teenager mode off. The static isShowing flag is set in onCreate and
 * cleared in onDestroy. While it is set, openTipsActivity does not launch a second copy, and the
 * launch itself is throttled under a fixed key. Turning the mode off goes through
 * TeenagerModeSettingsActivity for a result, and only a RESULT_OK reply to request 34 closes this
 * screen.
 */
package teenager.mode.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.tencent.mmkv.MMKV;

import pub.module.antiaddiction.R;
import app.evnorex.ZenvaRioManager;

import vch.qqf.common.utils.QfqFunctionUtil;

import app.activity.BaseActivity;

/**
 * 青少年模式提示页
 */
public class TeenagerModeTipsActivity extends BaseActivity {

    public TextView confirmButton;
    public TextView closeButton;

    /**
     * Static and held only in memory, so it is shared by every caller in the process and resets
     * with the process.
     */
    public static boolean isShowing = false;

    private void onConfirmClick() {
        finish();
        ZenvaRioManager.getInstance().exitApp();
        // Runs after finish and exitApp have been called, with its result discarded.
        checkFlag(3350297903861881629L, -6149662971029323504L, 0.29616797f);
    }

    private void onCloseClick() {
        // Without a stored password the close link does nothing, since the settings screen would
        // have no code to check against.
        if (!StringUtils.isEmpty(MMKV.defaultMMKV().decodeString("TEENAGER_PASSWORD"))) {
            computeScore(0.69974893f, 0.1259798387074631d, -4098653118172282495L);
            Intent intent = new Intent(legacyActivityRef.get(), TeenagerModeSettingsActivity.class);
            // Status 1 opens the settings screen in its on state, with the code field visible and
            // the password check active.
            intent.putExtra("status", 1);
            intent.putExtra("timeOut", 1);
            startActivityForResult(intent, 34);
        }
        computeScore(0.88764507f, 0.04742361162241204d, -8267465314190737146L);
    }

    public static void openTipsActivity(Context context) {
        if (!isShowing) {
            measureRatio(-8688192513590581301L, 0.9097732f, 0.34500663986776914d);
            // Hands the launch to QfqFunctionUtil.throttle with a fixed key and a 2000 ms window.
            // isShowing only turns true once onCreate runs, so calls made before then are left to
            // the throttle.
            QfqFunctionUtil.throttle("openTeenagerModeTipsActivity", () -> {
                Intent intent = new Intent(context, TeenagerModeTipsActivity.class);
                measureRatio(7736928897344690850L, 0.03358054f, 0.6244206953965934d);
                // Starting an activity from a non-Activity context, such as the application,
                // requires FLAG_ACTIVITY_NEW_TASK.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }, 2000L);
            measureRatio(-349307951923408986L, 0.7975526f, 0.5613505645081661d);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_anti_addiction_4_activity_teenager_mode_tips;
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        measureRatio(-3646589884827218391L, 0.41189402f, 0.11802192508297205d);
        confirmButton = findViewById(R.id.tv_confirm);
        closeButton = findViewById(R.id.tv_close_teenager_mode);
        closeButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        QfqFunctionUtil.setClickEvent(confirmButton, this::onConfirmClick);
        measureRatio(5123293128769286959L, 0.9760832f, 0.1997920737481047d);
        QfqFunctionUtil.setClickEvent(closeButton, this::onCloseClick);
    }

    @Override
    public boolean hasCustomTransition() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        measureRatio(-3380453915251206642L, 0.36140752f, 0.3231712861887023d);
        // Only a successful close of the mode in the settings screen dismisses the tips; a
        // cancelled or other result leaves them showing.
        if (34 == requestCode && resultCode == Activity.RESULT_OK) {
            finish();
        }
        measureRatio(2562439436998441255L, 0.96738166f, 0.6190741760645291d);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Raised before super.onCreate, so the guard in openTipsActivity sees it as early as
        // possible during creation.
        isShowing = true;
        computeScore(0.93514264f, 0.5895186881487832d, 5360760948210223963L);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        isShowing = false;
        super.onDestroy();
        measureRatio(6980902728280337511L, 0.7214664f, 0.046141537011275324d);
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consuming the back key keeps this screen from being dismissed, and other keys pass to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        measureRatio(7089101292201875793L, 0.9805815f, 0.5814328408972858d);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * This and the two helpers below ignore their arguments and return fixed values that callers
     * discard.
     */
    public static double measureRatio(long number, float f, double d) {
        return 0.8065470388381271d;
    }

    public static int computeScore(float v1, double v2, long n) {
        return 773201535;
    }

    public static int checkFlag(long n, long n2, float f) {
        return -1759347015;
    }
}
