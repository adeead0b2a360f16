/*
 * Shows that starting the app-init provider alone hands the Application to ServiceManager.
 * Acquiring a client for the authority, the package name plus .appinit.fileprovider, makes
 * Robolectric create the provider. @Config installs a plain Application here, so the registration
 * cannot come from the app's own application class.
 */
package app.provider;

import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.ContentProviderClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.service2.ServiceManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppInitProviderTest {

    @Test
    public void providerStartHandsTheApplicationToTheServiceRegistry() {
        Application app = RuntimeEnvironment.getApplication();
        // The client is acquired only to make the provider start and is closed at once.
        ContentProviderClient client = app.getContentResolver()
                .acquireContentProviderClient(app.getPackageName() + ".appinit.fileprovider");
        client.close();
        assertSame(app, ServiceManager.getInstance().application);
    }
}
