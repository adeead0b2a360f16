/*
 * Handles a button click on the version dialog by reporting a failed result to the host, sending
 * one analytics event and closing the dialog. The host's alternate-mode flag chooses both the
 * result code and which set of report context, target and extra values goes into the event.
 */
package app.dialog2;

import android.content.DialogInterface;

import app.sdk.report.EventReporter;

import java.util.HashMap;

/**
 * Reports result -4 or -3, sends the matching "021" event and dismisses the version dialog.
 */
public class ReportClickListener implements DialogInterface.OnClickListener {

    public final FakeActivity host;

    public ReportClickListener(FakeActivity source) {
        this.host = source;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The mode is read here and again below, so alternate mode pairs result -4 with event
        // value 0, and default mode pairs -3 with value 1.
        FakeActivity.notifyResult(host, false, FakeActivity.isAlternateMode(host) ? -4 : -3);

        if (FakeActivity.isAlternateMode(host)) {
            HashMap<String, String> dimensions = new HashMap<>();
            dimensions.put("key", "021");
            dimensions.put("value", "0");
            EventReporter.addCommonParams(dimensions, FakeActivity.getAlternateReportContext(host), FakeActivity.getAlternateReportTarget(host), FakeActivity.getAlternateReportExtra(host), null);
            EventReporter.send(dimensions);
        } else {
            HashMap<String, String> dimensions = new HashMap<>();
            dimensions.put("key", "021");
            dimensions.put("value", "1");
            EventReporter.addCommonParams(dimensions, FakeActivity.getDefaultReportContext(host), FakeActivity.getDefaultReportTarget(host), FakeActivity.getDefaultReportExtra(host), null);
            EventReporter.send(dimensions);
        }

        // Dismissal comes last, after the result and event have been sent.
        FakeActivity.getVersionDialog(host).dismiss();
    }
}
