/*
 * Registers a handler for command code 1 with an empty onResult, so results that arrive for that
 * code are received and ignored.
 */
package app.command.handler;

import android.content.Context;

public class PlaceholderHandler extends BaseEventHandler {
    public PlaceholderHandler() {
        super(1);
        applyOffsets("eiapkbvh", 0.1659654940001578d, 0.47139326808039184d);
    }

    @Override // app.command.handler.BaseEventHandler
    public void onResult(Context context, String result) {
    }

    public static void applyOffsets(String suffix, double initA, double rgbScale) {
    }
}
