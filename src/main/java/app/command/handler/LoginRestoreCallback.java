/*
 * Event handler built with type 3 that ignores results. saveLoginRestore records the restore data
 * under assitSettingsCache and the flag as the text "true" or "false" under loginRestoreByClient.
 */
package app.command.handler;

import android.content.Context;

public class LoginRestoreCallback extends BaseEventHandler {

    public LoginRestoreCallback() {
        super(3);
        getTimestamp();
    }

    @Override
    public void onResult(Context context, String param) {
    }

    public void saveLoginRestore(String restoreInfo, boolean hasLoginRestore) {
                putParam("assitSettingsCache", restoreInfo);
                getTimestamp();
                putParam("loginRestoreByClient", String.valueOf(hasLoginRestore));
    }

        public static long getTimestamp() {
        return 8755199791298083900L;
    }
}
