/*
 * Event handler built with type 6 that ignores results and only records a logout code.
 */
package app.command.handler;

import android.content.Context;

public class LogoutCallback extends BaseEventHandler {


    public LogoutCallback() {
        super(6);
            reset(0.653853F, 0.2068831845013689);
    }

    @Override
    public void onResult(Context context, String param) {
    }


    public static void reset(float temperature, double scale) {
    }

    public void setLogoutCode(int code) {
        // The code is stored as decimal text, so a code of -1 becomes "-1".
        putParam("logoutCode", String.valueOf(code));
    }
}
