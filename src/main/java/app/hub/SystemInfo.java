/*
 * Process, package and clipboard queries built on ActivityManager, PackageManager and
 * ClipboardManager. isMainProcess picks one of two ways to find the current process name,
 * depending on PrivacyActivity.hasShownPrivacy. getClipboardCode filters the text from
 * getClipboardText down to short alphanumeric codes. The version name is cached in a static field
 * after the first successful lookup and reused by later calls.
 */
package app.hub;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;

import app.privacy.PrivacyActivity;

public class SystemInfo {

    /**
     * Filled by getVersionName. It stays empty until a lookup succeeds, so a failed lookup is
     * retried on the next call.
     */
    public static String cachedVersionName;

    //支持AndroidQ
    // 检测当前 App 是否有活跃的任务（任务栈）
    public static boolean hasActiveTask(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        if (activityManager == null) {

            return false;
        }

        // 获取 App 的任务列表（每个 AppTask 代表一个任务栈）
        List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();

        if (appTasks == null || appTasks.isEmpty()) {

            return false;
        }

        boolean result = false;

        // The loop does not stop at the first match, but the result only ever turns true, so it is
        // true when any task qualifies.
        for (ActivityManager.AppTask task : appTasks) {
            ActivityManager.RecentTaskInfo taskInfo = task.getTaskInfo();
            if (taskInfo == null) {

                continue;
            }


            // From Android Q on, the task must be running with at least one activity; on earlier
            // versions, any task whose id is not -1 counts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (taskInfo.isRunning && taskInfo.numActivities > 0) {


                    result = true;
                }
            } else {
                if (taskInfo.id != -1) {


                    result = true;
                }
            }


        }


        return result;
    }


    public static String getClipboardText(Context context) {


        // API 11 and later read the first item of the primary clip. The result is never null,
        // which getClipboardCode depends on when it calls matches.
        if (Build.VERSION.SDK_INT >= 11) {
            ClipboardManager clipboard = (ClipboardManager)
                    context.getSystemService(Context.CLIPBOARD_SERVICE);

            ClipData data = null;
            if (clipboard != null) {
                data = clipboard.getPrimaryClip();
            }


            if (data == null || data.getItemCount() <= 0) {
                return "";
            }

            ClipData.Item item = data.getItemAt(0);
            // An item holding only a URI or intent has no text and yields "".
            if (item == null || item.getText() == null) {
                return "";
            }

            String _content = item.getText().toString();

            return _content;
        } else {
            // This older path reads the plain-text clipboard directly.
            ClipboardManager clipboard = (ClipboardManager)
                    context.getSystemService(Context.CLIPBOARD_SERVICE);

            if (clipboard == null || clipboard.getText() == null) {
                return "";
            }

            String _content = clipboard.getText().toString();

            return _content;
        }
    }

    public static String getProcessName(Context context) {
        try {
            // Reads this process's command line, and trim() strips the trailing NUL characters so
            // only the name remains. Any failure, including an empty file where readLine returns
            // null, falls back to the package name.
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            BufferedReader reader = null;

            reader = new BufferedReader(new FileReader(file));
            String processName = reader.readLine().trim();
            reader.close();
            return processName;
        } catch (Exception e) {

            e.printStackTrace();
        }
        return context.getPackageName();
    }

    public static String getMetaData(Context context, String key) {
        String result = null;
        try {

            // Reads the application's manifest meta-data and returns any value through toString,
            // so an integer 5 becomes "5". A missing key, a missing bundle or a failed lookup
            // returns null.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                Object valueObj = appInfo.metaData.get(key);

                if (valueObj != null) {
                    result = valueObj.toString();
                }
            }
        } catch (Exception e) {
            return result;
        }

        return result;
    }

    public static String getCurrentProcessName(Context context) {
        String processName = "";
        try {

            // Looks for this process's pid in the running-process list. Returns "" when nothing
            // matches or anything throws, such as a null list in the loop.
            ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
                    if (appProcess.pid == android.os.Process.myPid()) {
                        processName = appProcess.processName;

                        break;
                    }
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        return processName;
    }

    public static String getVersionName(Context context) {
        try {
            // Queries PackageManager only while the cache is empty. On failure the method returns
            // whatever was cached, which may be null.
            if (TextUtils.isEmpty(cachedVersionName)) {

                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), 0);
                cachedVersionName = packageInfo.versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        return cachedVersionName;
    }

    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);


        String app_packname = context.getPackageName();

        // Only a process named exactly like the package (not one with a :suffix) at
        // IMPORTANCE_FOREGROUND counts, and a null list reads as background.
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();

        if (runningAppProcesses == null) return false;

        boolean result = false;

        // 检查当前应用进程
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
            if (appProcess == null) continue;

            if (appProcess.processName.equals(app_packname) &&
                    appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {

                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * 是否位于主进程中
     */
    public static boolean isMainProcess(Context context) {
        boolean result = false;

        if (context == null) {
            return false;
        }

        String _curProcessName = "";

        // When hasShownPrivacy is true the name comes from the ActivityManager lookup, otherwise
        // from the /proc read. Either result is compared with the package name, so an empty name
        // from getCurrentProcessName gives false.
        _curProcessName = PrivacyActivity.hasShownPrivacy(context) ? getCurrentProcessName(context) : getProcessName(context);

        result = _curProcessName.equals(context.getPackageName());

        return result;
    }

    /**
     * 获取剪切板的口令
     *
     * @return 剪切板内容为1到10位字母或数字时返回该内容，否则返回空串
     */
    public static String getClipboardCode(Context context) {
        String _content = getClipboardText(context);
        String result = "";

        // The whole string must match: "Ab12" is returned, while "Ab 12" or an 11-character code
        // gives "".
        boolean _matched = _content.matches("^[0-9a-zA-Z]{1,10}$");

        if (_matched)
            result = _content;

        return result;
    }


}
