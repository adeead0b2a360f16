/*
 * Checks the permission info page. Each test hands it rows through the static setItems before
 * launching it, then reads and taps what it shows through AppHost.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import app.data.model.TitleDescription;
import app.testing.AppHost;

/**
 * A8: the permission info page lists the rows it is given; a row opens the app's page in the
 * system settings.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    private final AppHost host = new AppHost();

    @Test
    public void aRowOpensTheAppsDetailsInTheSystemSettings() {
        // the rows the main page hands over (BaseMainActivity.getPermissionItems)
        PermissionActivity.setItems(Arrays.asList(new TitleDescription("管理文件存储授权", ""),
                new TitleDescription("日历权限", "")));
        host.launch(new Intent(host.app, PermissionActivity.class));
        // The tap goes to the title's parent, the row view, not to the label itself.
        host.click((View) host.findText("日历权限").getParent());
        // The first intent leaving the app must be the system's app-details screen, addressed to
        // this package by a package: URI.
        Intent settings = host.intentsLeavingTheApp().get(0);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + host.app.getPackageName(), settings.getDataString());
    }

    @Test
    public void withoutRowsThePageSaysSo() {
        PermissionActivity.setItems(Collections.emptyList());
        host.launch(new Intent(host.app, PermissionActivity.class));
        // An empty list shows a placeholder text and none of the row titles.
        assertNotNull(host.findText("暂无权限信息"));
        assertNull(host.findText("日历权限"));
    }
}
