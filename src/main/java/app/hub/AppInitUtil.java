/*
 * Starts AdManager with the given application, doing nothing when the application is null.
 */
package app.hub;

import android.app.Application;

import ad.core.AdManager;

public class AppInitUtil {
    public static void init(Application application) {
        if (application == null)
            return;
        AdManager.init(application);
    }
}
