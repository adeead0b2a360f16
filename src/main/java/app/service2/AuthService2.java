/*
 * Starts authentication from an Activity with either an int or a string argument; both forms
 * report success and a token through AuthCallback.
 */
package app.service2;

import android.app.Activity;

public interface AuthService2 {

    void startAuth(Activity context, int content, AuthCallback callback);

    void startAuthWithToken(Activity activity, String ss, AuthCallback callback);

    interface AuthCallback {

        void onAuthResult(boolean isSuccess, String token);
    }
}
