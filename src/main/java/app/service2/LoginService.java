/*
 * Starts login or logout from an Activity, each call labelled by a tag.
 */
package app.service2;

import android.app.Activity;

public interface LoginService {

    void startLogin(Activity activity, String tag);

    void startLogout(Activity activity, String tag);
}
