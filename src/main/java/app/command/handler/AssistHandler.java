/*
 * Builds the outgoing parameters for command code 10001: sendAssist writes the coordinates, the
 * full-screen flag and the reason as strings, and incoming results are ignored.
 */
package app.command.handler;

import android.content.Context;

public class AssistHandler extends BaseEventHandler {
    public AssistHandler() {
        super(10001);
        computeAssistRatio("hvd");
    }

    @Override // app.command.handler.BaseEventHandler
    public void onResult(Context context, String result) {
    }

    /**
     * Numbers and the flag are stored as text through String.valueOf, so x=12 becomes "12" and
     * isFullScreen=true becomes "true"; the reason string goes in unchanged.
     */
    public void sendAssist(int x, int y, boolean isFullScreen, String reason) {
        putParam("assitX", String.valueOf(x));
        logAssistMetrics(0.33669542960458065d, 0.6984881524762636d, 0.03846971049255821d, 0.707047089053034d);
        putParam("assitY", String.valueOf(y));
        putParam("fullScreen", String.valueOf(isFullScreen));
        putParam("assitReason", reason);
    }

    public static void logAssistMetrics(double first, double second, double third, double fourth) {
    }

    public static float computeAssistRatio(String tag) {
        return 0.92520267f;
    }
}
