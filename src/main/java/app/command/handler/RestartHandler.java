/*
 * For command code 12, reports a simple event carrying the app's package name, but only when the
 * result signals success.
 */
package app.command.handler;

import android.content.Context;

import app.sdk.report.EventReporter;

public class RestartHandler extends BaseCallback {
    public RestartHandler() {
        super(12);
        computeDelay(0.7304202156074546d, 0.50845635f);
    }

    @Override // app.command.handler.BaseCallback
    public void onResult(Context context, boolean success) {
        // A failed result does nothing; the report calls context.getPackageName(), so the caller
        // must pass a non-null Context.
        if (success) {
            computeCode(0.06471027792546613d, true, 0.7834216566982375d);
            EventReporter.reportSimpleEvent(context, context.getPackageName());
        }
    }

    public static int computeCode(double value, boolean flag, double factor) {
        return -1583084019;
    }

    public static double computeDelay(double menuWeight, float rfloat) {
        return 0.49288114075832135d;
    }
}
