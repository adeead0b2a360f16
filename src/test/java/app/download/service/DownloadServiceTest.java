package app.download.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.gzaideshen.ttxyx.vivo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;

import app.ads.sdk.AdSdkManager;
import app.shell.main.core.QfqSdkManager;
import app.testing.AppHost;
import backend.Backend;
import platform.sdk.base.entry.AppConfig;

/** H1, H2: the host offers the backend's newer release; its APK is downloaded and handed to the installer. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    private AppHost host;

    @Before
    public void newProcess() throws ReflectiveOperationException {
        AppHost.forgetFileProviderRoots();
        host = new AppHost();
    }

    @After
    public void tearDown() {
        Backend.reset();
    }

    @Test
    public void theOfferedUpdateIsDownloadedNotifiedAndHandedToTheInstaller() throws Exception {
        @SuppressWarnings("unchecked")
        Map<String, Object> release = (Map<String, Object>) Backend.config().get("appVersion");
        release.put("version", "9.0.0");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(host.app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), 1000, 1000, 1000);

        // the host after the splash, with the ad API off, shows its content and asks for updates
        host.launchApp();
        host.click(host.findText("同意并继续"));
        AdSdkManager.getInstance().sdkConfig = new AppConfig.Builder().setIgnored(false).build();
        QfqSdkManager.getInstance().notifyLoginResult(true, null);
        assertTrue(host.runUntil(() -> ShadowDialog.getLatestDialog() != null, 10_000));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("检测到新版本", ((android.widget.TextView) offer.findViewById(R.id.titleTv)).getText().toString());
        host.click(offer.findViewById(R.id.positiveButton));

        Intent start = shadowOf(host.app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(host.runUntil(() -> {
            Notification n = shadowOf(nm).getNotification(0);
            return n != null && String.valueOf(n.tickerText).endsWith("下载完成");
        }, 10_000));

        File apk = new File(new File(host.app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "daren"), "Game.apk");
        byte[] served = Files.readAllBytes(apk.toPath());
        assertEquals("PK", new String(served, 0, 2, "ISO-8859-1"));
        // the system's installer, outside the app
        Intent install = host.intentsLeavingTheApp().get(host.intentsLeavingTheApp().size() - 1);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(host.app.getPackageName() + ".component.fileprovider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = host.app.getContentResolver().openInputStream(install.getData())) {
            assertArrayEquals(served, in.readAllBytes());
        }
    }
}
