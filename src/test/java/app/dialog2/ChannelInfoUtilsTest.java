/*
 * Reads the channel of the app's installed APK through ChannelInfoUtils. A channel in the APK's
 * ZIP comment is returned as written. Without one, the channel Backend attributes to the package
 * name is returned.
 */
package app.dialog2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.channel.reader.ApkChannelFiles;
import app.testing.LocalHttpServer;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChannelInfoUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Points the package's sourceDir at the written file, so the reader opens it as the installed
     * APK, then waits for the asynchronous callback.
     */
    private String readInstalledApk(byte[] apk) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = ApkChannelFiles.write(tmp.getRoot(), "base.apk", apk);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.sourceDir = file.getPath();
        AtomicReference<String> channel = new AtomicReference<>();
        ChannelInfoUtils.readChannelInfo(app, channel::set);
        LocalHttpServer.awaitMain(() -> channel.get() != null);
        return channel.get();
    }

    @Test
    public void channelWrittenIntoTheApkCommentIsRead() throws Exception {
        assertEquals("30000", readInstalledApk(ApkChannelFiles.withCommentChannel(ApkChannelFiles.zip(), "30000")));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void apkWithoutChannelAsksTheServerForTheAttribution() throws Exception {
        // Backend is reset before and after, so the added channel does not leak into other tests.
        Backend.reset();
        ((Map<String, Object>) Backend.config().get("channels"))
                .put(RuntimeEnvironment.getApplication().getPackageName(), "21000");
        assertEquals("21000", readInstalledApk(ApkChannelFiles.zip()));
        Backend.reset();
    }
}
