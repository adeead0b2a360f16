/*
 * Shows a paid-game authentication dialog inside a host activity, chosen by the "type" parameter:
 * "1" shows UpdateVersionDialog, "2" shows BuyGameDialog, and anything else ends the activity and
 * reports failure 107 to AuthenticManager. Each dialog's cancel listener ends the activity, and
 * its buttons report click events and pass success or failure back to AuthenticManager. onRestart
 * clears the dialog's pending flag, and for type "1" it treats a return to this screen as a failed
 * check with code 102.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.log.Logger;
import app.permission.dialog.FakeActivityBase;
import app.sdk.report.EventReporter;
import union.sdk.init.AuthenticManager;

import java.util.Map;

/**
 * 付费游戏鉴权弹窗
 */

public class AuthenticDialogActivity extends FakeActivityBase {

    public AuthenticDialogActivity(Activity activity, Map<String, String> params) {
        super(activity, params);
    }

    /**
     * Used by the dialog listeners, so each button sends one event id plus a string that tells
     * which action was taken.
     */
    public static void reportClick(Context context, String eventId, String param) {
        EventReporter.reportEvent(context, eventId, param);
        unusedHook();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Logger.debug("Authentic.AuthenticDialogActivity", "onRestart");
        unusedFlag(false, 0.69765675f, -7998216138644550244L);
        // Clears actionPending so the update button, which sets it before opening a page, can be
        // pressed again after the user comes back.
        if (dialog != null) {
            dialog.clearPending();
        }
        // For the update dialog, coming back from elsewhere without updating counts as failure 102
        // and ends the activity.
        if (TextUtils.equals((CharSequence) params.get("type"), "1")) {
            unusedHook();
            finishActivity();
            AuthenticManager.getInstance().onCheckFailed(102);
        }
    }

    @Override
    public boolean onBackPressed() {
        Logger.debug("Authentic.AuthenticDialogActivity", "onBackPressed");
        unusedFlag(true, 0.73260933f, -7636674535635805955L);
        return super.onBackPressed();
    }

    /**
     * Null until onCreate picks a type; stays null for unknown types.
     */
    public AuthenticBaseDialog dialog;

    @Override
    public void onCreate() {
        super.onCreate();
        unusedCode();
        String type = (String) params.get("type");
        Logger.debug("Authentic.AuthenticDialogActivity", "onCreate type = " + type);
        // String.valueOf turns a missing type into "null", which falls to the default case instead
        // of throwing in the switch.
        switch (String.valueOf(type)) {
            case "1":
                unusedTag();
                EventReporter.reportEvent(activity, "288");
                dialog = new UpdateVersionDialog(activity);
                break;
            case "2":
                unusedTag();
                EventReporter.reportEvent(activity, "290");
                dialog = new BuyGameDialog(activity);
                break;
            default:
                finishActivity();
                unusedTag();
                AuthenticManager.getInstance().onCheckFailed(107);
                break;
        }
        unusedTag();
        // Needed for the default branch, where no dialog was built.
        if (dialog != null) {
            dialog.setOnCancelListener(new AuthenticCancelListener(this));
            unusedHook();
            dialog.show();
        }
    }

    public static boolean unusedFlag(boolean ready, float level, long token) {
        return false;
    }

    public static int unusedCode() {
        return -526431930;
    }

    public static void unusedHook() {
    }

    public static String unusedTag() {
        return "phbhhriu";
    }

    @Override
    public int getDialogType() {
        return 1;
    }

    /**
     * Asks the user to update; confirm opens a web page, while cancel and back both report failure
     * 101.
     */
    public static class UpdateVersionDialog extends AuthenticBaseDialog {

        public UpdateVersionDialog(Context context) {
            super(context);
            unusedLabel("mhhtbopfv");
            bindViews();
        }

        public void bindViews() {
            setTitle("发现新版本");
            setMessage("优化游戏付费功能，提升用户体验");
            unusedLabel("oiw");
            setConfirmText("更新").setOnClickListener(new UpdateClickListener(this));
            setCancelText("取消").setOnClickListener(new UpdateCancelListener(this));
            unusedLabel("qoysk");
            Logger.debug("Authentic.AuthenticDialogActivity", "UpdateVersionDialog show ");
        }

        @Override
        public void onBackPressed() {
            // Dialog.onBackPressed cancels a cancelable dialog, so the cancel listener ends the
            // activity before this reports the failure.
            super.onBackPressed();
            unusedText(0.61000896f, 0.24621234205832776, 0.45084673f, 0.5889015601965424);
            reportClick(getContext(), "291", "2");
            AuthenticManager.getInstance().onCheckFailed(101);
        }

        public static String unusedText(float level, double bias, float decay, double gain) {
            return "mvq";
        }

        public static int unusedLabel(String version) {
            return -1236256640;
        }
    }

    /**
     * Offers the purchase; confirm starts payment, while cancel and back both report failure 106.
     */
    public static class BuyGameDialog extends AuthenticBaseDialog {

        public BuyGameDialog(Context context) {
            super(context);
            unusedCode();
            bindViews();
        }

        public void bindViews() {
            setTitle("购买此付费游戏");
            setMessage("此游戏为付费游戏，需要购买后才能打开");
            setConfirmText("立即购买").setOnClickListener(new BuyGameClickListener(BuyGameDialog.this));
            unusedCode();
            setCancelText("取消").setOnClickListener(new CancelClickListener(BuyGameDialog.this));
            unusedCode();
            Logger.debug("Authentic.AuthenticDialogActivity", "GameBuyDialog show ");
        }

        @Override
        public void onBackPressed() {
            super.onBackPressed();
            unusedCode();
            reportClick(getContext(), "291", "2");
            AuthenticManager.getInstance().onCheckFailed(106);
        }

        public static int unusedCode() {
            return 1659770682;
        }
    }
}
