/*
 * Handler for command code 8 that ignores results and instead exposes its payload as a Settings2
 * object through toSettings.
 */
package app.command.handler;

import android.content.Context;

import app.union.sdk.model.Settings2;

public class SettingsHandler extends BaseEventHandler {
    public SettingsHandler() {
        super(8);
        computeRatio(false, false);
    }

    @Override
    public void onResult(Context context, String result) {
    }

    public static double computeRatio(boolean flag, boolean flag2) {
        return 0.34205403581768423d;
    }

    /**
     * Parses getPayload() again on every call; nothing is cached between calls.
     */
    public Settings2 toSettings() {
        return Settings2.parse(getPayload());
    }
}
