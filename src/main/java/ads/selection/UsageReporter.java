package ads.selection;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import java.util.List;

import app.ad.listener.ActivityHost;
import app.client.sdk.ads.data.model.InstallTaskInfo;

/**
 * Answers a page's install task (install an app, then open it): host.reportEvent(task.callback, 1)
 * once the app has been used since the task's timestamp (seconds), else 0. Reading app usage needs
 * the usage-access grant; without it the user is sent to that setting with request code 17, and
 * the host asks again when it returns.
 */
public final class UsageReporter {

    public static final int REQUEST_USAGE_ACCESS = 17;

    private UsageReporter() {
    }

    public static void reportAppUsage(InstallTaskInfo task, ActivityHost host) {
        if (task == null || host == null || TextUtils.isEmpty(task.pkgName)) {
            return;
        }
        Activity activity = host.getActivity3();
        if (activity == null) {
            return;
        }
        if (!hasUsageAccess(activity)) {
            Intent settings = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            Fragment fragment = host.getFragment();
            if (fragment != null) {
                fragment.startActivityForResult(settings, REQUEST_USAGE_ACCESS);
            } else {
                activity.startActivityForResult(settings, REQUEST_USAGE_ACCESS);
            }
            return;
        }
        long since = task.timestamp * 1000L;
        UsageStatsManager usm = (UsageStatsManager) activity.getSystemService(Context.USAGE_STATS_SERVICE);
        List<UsageStats> stats = usm.queryUsageStats(UsageStatsManager.INTERVAL_BEST, since, System.currentTimeMillis());
        boolean used = false;
        if (stats != null) {
            for (UsageStats s : stats) {
                if (task.pkgName.equals(s.getPackageName()) && s.getLastTimeUsed() >= since) {
                    used = true;
                    break;
                }
            }
        }
        host.reportEvent(task.callback, used ? 1 : 0);
    }

    private static boolean hasUsageAccess(Context context) {
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return ops.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }
}
