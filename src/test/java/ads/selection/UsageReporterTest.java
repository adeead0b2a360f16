/*
 * Drives UsageReporter.reportAppUsage through a fake ActivityHost that records each reported event
 * as key=value. The same install task is sent three times: first without usage access, then with
 * access but no usage records, and then with a usage record for the task's package. The test
 * therefore sees a request for access first and then the two answers in order.
 */
package ads.selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Process;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

import java.util.ArrayList;
import java.util.List;

import app.ad.listener.ActivityHost;
import app.client.sdk.ads.data.model.InstallTaskInfo;

/**
 * JUnit builds a new instance for each test, so reports starts empty.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UsageReporterTest {

    private final List<String> reports = new ArrayList<>();

    /**
     * Only reportEvent and the activity matter here; the host has no fragment.
     */
    private ActivityHost host(Activity activity) {
        return new ActivityHost() {
            @Override
            public void reportEvent(String methodKey, int value) {
                reports.add(methodKey + "=" + value);
            }

            @Override
            public Activity getActivity3() {
                return activity;
            }

            @Override
            public Fragment getFragment() {
                return null;
            }
        };
    }

    @Test
    public void installTaskIsAnsweredFromAppUsageOnceUsageAccessIsGranted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        long now = System.currentTimeMillis();
        InstallTaskInfo task = new InstallTaskInfo();
        task.pkgName = "com.example.game";
        task.callback = "onInstallTask";
        // The task time is in seconds, one minute before now, so the usage record added later,
        // last used 10 seconds ago, falls after it.
        task.timestamp = (int) (now / 1000) - 60;

        AppOpsManager ops = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        // MODE_DEFAULT means usage access has not been granted, so the reporter has to open the
        // usage access settings instead of reporting.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), activity.getPackageName(),
                AppOpsManager.MODE_DEFAULT);
        UsageReporter.reportAppUsage(task, host(activity));
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, asked.intent.getAction());
        // Request code 17 is the one reportAppUsage uses when it opens this settings screen.
        assertEquals(17, asked.requestCode);
        // Asking for access sends no report.
        assertTrue(reports.isEmpty());

        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), activity.getPackageName(),
                AppOpsManager.MODE_ALLOWED);
        // Access is granted but no usage stats exist yet, so this call reports 0.
        UsageReporter.reportAppUsage(task, host(activity));

        UsageStatsManager usm = (UsageStatsManager) activity.getSystemService(Context.USAGE_STATS_SERVICE);
        // This adds a record for the task's package, last used 10 seconds ago, which is after the
        // task time, so the third call reports 1.
        shadowOf(usm).addUsageStats(UsageStatsManager.INTERVAL_BEST, UsageStatsBuilder.newBuilder()
                .setPackageName("com.example.game").setFirstTimeStamp(now - 30000).setLastTimeStamp(now)
                .setLastTimeUsed(now - 10000).build());
        UsageReporter.reportAppUsage(task, host(activity));

        // Exactly two reports arrive, in order; the first call added none.
        assertEquals(List.of("onInstallTask=0", "onInstallTask=1"), reports);
    }
}
