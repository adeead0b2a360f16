/*
 * Implements LoginService by passing each call's activity and scenes string to a static AdManager
 * loader: startLogin calls loadFullscreen and startLogout calls loadInteraction.
 */
package app.data;

import android.app.Activity;

import app.service2.LoginService;

import app.hub.AdManager;

public class SettingsRouterImpl implements LoginService {

    @Override
    public void startLogin(Activity activity, String scenes) {
        AdManager.loadFullscreen(activity, scenes);
    }

    @Override
    public void startLogout(Activity activity, String scenes) {
        AdManager.loadInteraction(activity, scenes);
    }
}
