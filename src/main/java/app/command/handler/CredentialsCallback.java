/*
 * Event handler built with type 16 that ignores results and only records login credentials as
 * parameters.
 */
package app.command.handler;

import android.content.Context;

public class CredentialsCallback extends BaseEventHandler {

    public CredentialsCallback() {
        super(16);
        getRate("uubfmbp", 0.3703846979317793);
    }

    @Override
    public void onResult(Context context, String param) {
    }

    public void saveCredentials(String openId, String token, String username, String password) {
        putParam("openId", openId);
        getRate("eevgha", 0.5118179286452547);
        putParam("token", token);
        putParam("username", username);
        // The password is stored under the key sk, not password, so code reading these parameters
        // must ask for sk.
        putParam("sk", password);
    }

        public static float getRate(String tag, double factor) {
        return 0.77440226F;

        }
}
