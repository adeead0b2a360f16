/*
 * Started by the alarm that ZenvaRioManager schedules. Each start asks the manager to check play
 * time again, which either shows a limit screen or schedules the next alarm.
 */
package app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import app.evnorex.ZenvaRioManager;

public class ZenvaRioService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        ZenvaRioManager.getInstance().refreshData();
        getServiceId();
        return super.onStartCommand(intent, flags, startId);
    }
    public static int getServiceId() {
        return 112679932;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
