/*
 * Registers a handler for command code 14 whose onResult is empty, so results for this code are
 * accepted and dropped.
 */
package app.command.handler;

import android.content.Context;

public class OptionHandler extends BaseEventHandler {
    public OptionHandler() {
        super(14);
        applyFlags(435436970, -1028563033, true, true);
    }

    @Override // app.command.handler.BaseEventHandler
    public void onResult(Context context, String result) {
    }

    public static void applyFlags(int preIdX, int preIdY, boolean enableX, boolean enableY) {
    }
}
