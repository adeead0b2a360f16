package qlib.core.system;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;

import com.blankj.utilcode.util.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import qlib.core.system.battery.QfqBatteryChangeCallback;
import qlib.core.system.battery.QfqBatteryInfo;

/**
 * Device state for the web pages: battery readings pushed to registered callbacks, and a summary
 * of the phone. The battery receiver is registered with the first callback and stays for the
 * life of the process; a callback registered later gets the latest reading at once.
 */
public class QfqSystemManager {

    private static final QfqSystemManager INSTANCE = new QfqSystemManager();

    private final List<QfqBatteryChangeCallback> batteryCallbacks = new CopyOnWriteArrayList<>();
    private BroadcastReceiver batteryReceiver;
    private QfqBatteryInfo lastBatteryInfo;

    public static QfqSystemManager getInstance() {
        return INSTANCE;
    }

    public void registerBatteryCallback(QfqBatteryChangeCallback callback) {
        batteryCallbacks.add(callback);
        QfqBatteryInfo latest;
        synchronized (this) {
            if (batteryReceiver == null) {
                batteryReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        QfqBatteryInfo info = new QfqBatteryInfo(context, intent);
                        synchronized (QfqSystemManager.this) {
                            lastBatteryInfo = info;
                        }
                        for (QfqBatteryChangeCallback batteryCallback : batteryCallbacks) {
                            batteryCallback.info(info);
                        }
                    }
                };
                // The battery broadcast is sticky: the receiver gets the current state right away.
                Utils.getApp().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                return;
            }
            latest = lastBatteryInfo;
        }
        if (latest != null) {
            callback.info(latest);
        }
    }

    public void unregisterBatteryCallback(QfqBatteryChangeCallback callback) {
        batteryCallbacks.remove(callback);
    }

    /**
     * Brand, model, system version, screen size in pixels, and memory and storage in bytes.
     */
    public Map<String, Object> getPhoneInfo(Context context) {
        Map<String, Object> info = new HashMap<>();
        info.put("manufacturer", Build.MANUFACTURER);
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        info.put("systemVersion", Build.VERSION.RELEASE);
        info.put("sdkInt", Build.VERSION.SDK_INT);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        info.put("screenWidth", metrics.widthPixels);
        info.put("screenHeight", metrics.heightPixels);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        info.put("totalMemory", memoryInfo.totalMem);
        info.put("availMemory", memoryInfo.availMem);
        StatFs storage = new StatFs(Environment.getDataDirectory().getPath());
        info.put("totalStorage", storage.getTotalBytes());
        info.put("availStorage", storage.getAvailableBytes());
        return info;
    }
}
