/*
 * Handles the upgrade choice on the version dialog by comparing the installed plugin's version
 * code with the host's required version. It then either reports a successful result or starts an
 * upgrade, sends one analytics event and closes the dialog.
 */
package app.dialog2;

import android.content.DialogInterface;

import app.sdk.report.EventReporter;
import app.crypto.util.AppUtils;

import java.util.HashMap;

/**
 * Reports result -6 if the installed plugin is newer than required, otherwise starts the upgrade;
 * then sends the "021" event and dismisses the version dialog.
 */
public class UpgradeClickListener implements DialogInterface.OnClickListener {

    public final FakeActivity host;

    public UpgradeClickListener(FakeActivity source) {
        this.host = source;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The comparison is strict, so an installed version equal to the required one still starts
        // the upgrade; for example, 5 against 5 takes the else branch.
        if (AppUtils.getVersionCode(FakeActivity.getAppContext(host), "com.vivo.sdkplugin")
                > FakeActivity.getRequiredPluginVersion(host)) {
            FakeActivity.notifyResult(host, true, -6);
        } else {
            FakeActivity.startUpgrade(host, FakeActivity.getUpgradeInfo(host));
        }

        // The event value is 2 whichever branch ran above.
        HashMap<String, String> dimensions = new HashMap<>();
        dimensions.put("key", "021");
        dimensions.put("value", "2");
        EventReporter.addCommonParams(dimensions, FakeActivity.getUpgradeReportContext(host), FakeActivity.getUpgradeReportTarget(host), FakeActivity.getUpgradeReportExtra(host), null);
        EventReporter.send(dimensions);

        FakeActivity.getVersionDialog(host).dismiss();
    }
}
