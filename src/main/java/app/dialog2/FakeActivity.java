/*
 * onCreate compares the installed service version with the link's pluginVersion and shows one of
 * two non-cancelable dialogs. Its button listeners act through the static accessors and end with
 * notifyResult or startUpgrade, each of which finishes the screen. Traces: app not installed, so
 * -1 against a default of 0, gives the version dialog; versionCode 500 against "600" also gives
 * the version dialog; 600 against "600" gives the confirm dialog. onDismiss closes whichever
 * dialog exists.
 */
package app.dialog2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import app.crypto.util.AppUtils;
import app.log.Logger;
import app.permission.dialog.FakeActivityBase;

import java.util.Map;

/**
 * Checks the vivo game service app before a launch (union deep link type 0x1a). One older than
 * "pluginVersion" gets the version prompt (update at "upgradeUrl" or not), one new enough the
 * confirm prompt. Results: 0 go on, -2 declined, -3 (-4 with "alternate") update refused, -6
 * already new enough.
 */
public class FakeActivity extends FakeActivityBase {
    public AlertDialog confirmDialog;
    public AlertDialog versionDialog;
    /**
     * Set only by notifyResult; false and 0 until then.
     */
    public boolean success;
    public int result;

    public FakeActivity(Activity activity, Map params) {
        super(activity, params);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (AppUtils.getVersionCode(activity, AppUtils.SERVICE_PACKAGE) < getRequiredPluginVersion(this)) {
            // setCancelable(false) blocks the back key and outside touches, so only a button can
            // close it.
            versionDialog = new AlertDialog.Builder(activity)
                    .setMessage("游戏服务版本过低，请升级后再进入游戏")
                    .setPositiveButton("升级", new UpgradeClickListener(this))
                    .setNegativeButton("取消", new ReportClickListener(this))
                    .setCancelable(false).create();
            versionDialog.show();
        } else {
            confirmDialog = new AlertDialog.Builder(activity)
                    .setMessage("即将通过游戏服务进入游戏")
                    .setPositiveButton("继续", new ConfirmClickListener(this))
                    .setNegativeButton("取消", new CancelClickListener(this))
                    .setCancelable(false).create();
            confirmDialog.show();
        }
    }

    @Override
    public void onDismiss() {
        // Only one of the two dialogs is created in each onCreate, so both are null-checked.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        if (versionDialog != null) {
            versionDialog.dismiss();
        }
    }

    @Override
    public int getDialogType() {
        return 1;
    }

    public void proceed() {
        // Success with result 0.
        notifyResult(this, true, 0);
    }

    /** Keeps the result and closes the screen. */
    public static void notifyResult(FakeActivity page, boolean success, int result) {
        // Static so the listener classes can call it with the page; the fields are stored before
        // finishActivity runs.
        Logger.debug("FakeActivity", "result = " + result + ", success = " + success);
        page.success = success;
        page.result = result;
        page.finishActivity();
    }

    public static Dialog getConfirmDialog(FakeActivity page) {
        return page.confirmDialog;
    }

    public static Dialog getVersionDialog(FakeActivity page) {
        return page.versionDialog;
    }

    public static Context getLaunchContext(FakeActivity page) {
        return page.activity;
    }

    public static boolean isAlternateMode(FakeActivity page) {
        // Exact, case-sensitive match: "TRUE" gives false, unlike AppUtils.parseBoolean.
        return "true".equals(page.params.get("alternate"));
    }

    public static Context getAlternateReportContext(FakeActivity page) {
        return page.activity;
    }

    public static int getAlternateReportTarget(FakeActivity page) {
        return 1;
    }

    public static String getAlternateReportExtra(FakeActivity page) {
        return page.activity.getPackageName();
    }

    public static Context getDefaultReportContext(FakeActivity page) {
        return page.activity;
    }

    public static int getDefaultReportTarget(FakeActivity page) {
        return 1;
    }

    public static String getDefaultReportExtra(FakeActivity page) {
        return page.activity.getPackageName();
    }

    public static Context getUpgradeReportContext(FakeActivity page) {
        return page.activity;
    }

    public static int getUpgradeReportTarget(FakeActivity page) {
        return 1;
    }

    public static String getUpgradeReportExtra(FakeActivity page) {
        return page.activity.getPackageName();
    }

    public static Context getAppContext(FakeActivity page) {
        return page.activity.getApplicationContext();
    }

    /** 0 when the link names no version. */
    public static int getRequiredPluginVersion(FakeActivity page) {
        // parseInt trims the text; a missing or non-numeric value gives 0.
        return AppUtils.parseInt((String) page.params.get("pluginVersion"), 0);
    }

    public static String getUpgradeInfo(FakeActivity page) {
        // Null when the link has no "upgradeUrl".
        return (String) page.params.get("upgradeUrl");
    }

    /** Opens the update page and closes the screen. */
    public static void startUpgrade(FakeActivity page, String upgradeUrl) {
        // openUrl does nothing for a null or empty URL and logs a failed start; the screen closes
        // in either case.
        AppUtils.openUrl(page.activity, upgradeUrl);
        page.finishActivity();
    }
}
