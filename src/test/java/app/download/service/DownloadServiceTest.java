package app.download.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.testing.AppHost;
import app.testing.LocalHttpServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadServiceTest {

    @Before
    public void newProcess() throws ReflectiveOperationException {
        AppHost.forgetFileProviderRoots();
    }

    @Test
    public void apkIsDownloadedNotifiedAndHandedToTheInstallerThroughTheFileProvider() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), 1000, 1000, 1000);
        String apkBody = "PK-a-small-apk-made-for-this-run";
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        try (LocalHttpServer server = new LocalHttpServer().answer(200, apkBody)) {
            Intent start = new Intent(app, DownloadService.class).putExtra("appurl", server.url("/game.apk"));
            Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
            LocalHttpServer.awaitMain(() -> {
                Notification n = shadowOf(nm).getNotification(0);
                return n != null && String.valueOf(n.tickerText).endsWith("下载完成");
            });
        }

        File apk = new File(new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "daren"), "Game.apk");
        assertEquals(apkBody, new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        assertEquals("Game下载完成", String.valueOf(shadowOf(nm).getNotification(0).tickerText));

        Intent install = shadowOf(app).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(app.getPackageName() + ".component.fileprovider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = app.getContentResolver().openInputStream(install.getData())) {
            assertArrayEquals(apkBody.getBytes(StandardCharsets.UTF_8), in.readAllBytes());
        }
    }
}
