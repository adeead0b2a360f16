/*
 * Initialised with a Context and an AppConfig, then supplies the app id, an activity class and
 * strings looked up by key.
 */
package app.service2;

import android.content.Context;

import app.config3.AppConfig;

public interface PlatformService {

    void init(Context context, AppConfig config);

    String getAppId();

    Class getActivityClass();

    String getString(String key);
}
