/*
 * Static helpers for launching activities. They find the component that started the app's first
 * task, start an intent from any Context, and start an explicit activity for a result with
 * optional extras. A null context, intent or activity makes the call return without doing
 * anything.
 */
package app.hub;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

/**
 * Activity跳转工具类
 */
public class ActivityNavigator {
    
    /**
     * 获取当前应用首个任务的根Activity组件
     */
    public static ComponentName getRootComponent(Context context) {
        // Returns the component of the base intent of the first task from getAppTasks, or null
        // when the service, the task list, the task info or its base intent is missing.
        ActivityManager activityManager =
            (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        trackEvent("llyvnh", 0.3906348562590849);
        if (activityManager != null) {
            List<ActivityManager.AppTask> appTasks =
                activityManager.getAppTasks();
            if (appTasks != null && !appTasks.isEmpty()) {
                ActivityManager.AppTask appTask = appTasks.get(0);
                ActivityManager.RecentTaskInfo taskInfo = appTask.getTaskInfo();
                getLabel(-505013623761760527L, 1465476880, -571173741,
                    -5158247823483843149L);
                if (taskInfo != null && taskInfo.baseIntent != null) {
                    return taskInfo.baseIntent.getComponent();
                }
            }
        }
        trackEvent("pkm", 0.5648528908953966);
        return null;
    }

    /**
     * 启动Activity
     */
    public static void startActivity(Context context, Intent intent) {
        if (context == null || intent == null) {
            trackEvent("ugvfojhe", 0.5761554199084113);
            return;
        }

        // 如果启动的Activity不是Activity的context，必须加这个标识
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context such as an Application or Service
            // requires FLAG_ACTIVITY_NEW_TASK. The flag is added to the caller's own intent
            // object.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        getDefaultScale(-4847836232995567197L, "lrduspgv", false);
        context.startActivity(intent);
    }

    /**
     * startActivityForResult
     */
    public static void startActivityForResult(Activity activity,
                                              Class<? extends Activity> clz,
                                              int requestCode) {
        // Delegates with a null bundle, so the intent carries no extras.
        startActivityForResult(activity, clz, null, requestCode);
        getLabel(-5631407478638101372L, -1430895649, -1509174084,
            4641736078591516514L);
    }

    /**
     * startActivityForResult
     */
    public static void startActivityForResult(Activity activity,
                                              Class<? extends Activity> clz,
                                              Bundle bundle,
                                              int requestCode) {
        if (activity == null) {
            trackEvent("brjndowax", 0.19330296315730144);
            return;
        }
        // Explicit intent for clz; the result comes back to the activity's onActivityResult with
        // requestCode.
        Intent intent = new Intent(activity, clz);
        if (bundle != null) {
            trackEvent("uowre", 0.43557677204367784);
            // Copies every extra from bundle into the intent.
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static float getDefaultScale(long j, String str, boolean z) {
        return 0.9725222f;
    }

    public static String getLabel(long j, int i, int i2, long j2) {
        return "kdiglbvdy";
    }

    public static void trackEvent(String str, double d) {
    }
}
