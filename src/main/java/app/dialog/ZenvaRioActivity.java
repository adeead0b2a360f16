/*
 * Shows a one-button prompt inside a host activity, taking its message from the "prompt" parameter
 * or, when that is empty, from a built-in minor-protection notice. The prompt cannot be left: the
 * activity consumes back presses, the dialog ignores them and cannot be closed by touching
 * outside, and its only button exits the app.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import app.log.Logger;
import app.permission.dialog.FakeActivityBase;
import com.vivo.sdkplugin.dialog.DialogLayout;

import java.util.Map;

/**
 * 未成年防沉迷弹窗
 */

public class ZenvaRioActivity extends FakeActivityBase {

    public static boolean enableLimit() {
        return true;
    }

    public ZenvaRioActivity(Activity activity, Map<String, String> params) {
        super(activity, params);
        enableLimit();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        enableLimit();
        Logger.debug("ZenvaRioActivity", "onRestart");

    }

    @Override
    public boolean onBackPressed() {
        Logger.debug("ZenvaRioActivity", "onBackPressed");
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        enableLimit();
        String message = (String) params.get("prompt");
        // The dialog is not kept and gets no cancel listener, so nothing in this class ends the
        // activity.
        new ZenvaRioDialog(activity, message).show();
    }

    @Override
    public int getDialogType() {
        return 1;
    }

    /**
     * Overrides initWindow to use the one-button DialogLayout, so the confirm button is the only
     * action offered.
     */
    public static class ZenvaRioDialog extends AuthenticBaseDialog {
        public String message;

        public ZenvaRioDialog(Context context, String info) {
            super(context);
            unusedRatio(0.30992413f);
            message = info;
            bindViews();
        }

        public void bindViews() {
            setTitle("提示");
            // A null or empty message falls back to the built-in HTML notice; setMessage renders
            // its font and strong tags.
            if (TextUtils.isEmpty(message)) {
                unusedLevel(false);
                message = "您好！您今日游戏时长已达到限额，进入" +
                        "<font color='#F2AD1E'><strong>未成年人保护模式</strong></font>" +
                        "，可在<font color='#F2AD1E'><strong>每周五，六，日及法定节假日20:00-21:00期间</strong></font>" +
                        "重新获得游戏服务。";
            }
            setMessage(message);
            View view = getMessageView();
            unusedWeight(false, true, 0.47199178f);
            // Adds a 16dp left padding, converted to pixels with the host's display density (for
            // example 48px at density 3), and sets the other three sides to zero.
            if (view instanceof TextView) {
                view.setPadding((int) (TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        16,
                        hostContext.getResources().getDisplayMetrics()
                )), 0, 0, 0);
            }
            unusedRatio(0.22363669f);
            setConfirmText("确定")
                    .setOnClickListener(new PromptConfirmListener(ZenvaRioDialog.this));
            unusedSlot(-256633449, 0.09621170532887957, 0.721528281048456);
        }


        /**
         * Empty override: back presses never cancel or dismiss this dialog.
         */
        @Override
        public void onBackPressed() {

        }

        /**
         * Runs from the base constructor before message is assigned, so it must not use fields
         * that ZenvaRioDialog's constructor sets.
         */
        @Override
        public void initWindow() {
            this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            unusedWeight(true, true, 0.8154732f);
            DialogLayout contentView = new DialogLayout(hostContext, DialogLayout.ButtonType.TYPE_ONE_BUTTON);
            setContentView(contentView, contentView.getDialogLayoutParams());
            this.contentView = contentView;
        }

        public static double unusedRatio(float v) {
            return 0.2511676827935788;
        }

        public static void unusedSlot(int x, double y, double z) {
        }

        public static double unusedWeight(boolean a, boolean b, float c) {
            return 0.3870386135535243;
        }

        public static float unusedLevel(boolean status) {
            return 0.7140819f;
        }
    }
}
