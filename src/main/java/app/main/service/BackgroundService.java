package app.main.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.game.module.service.CashNotifyService;

/**
 * Started once the calendar may be written: hands the cash reminder to CashNotifyService, which
 * adds today's reminder event, and stops.
 */
public class BackgroundService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startService(new Intent(this, CashNotifyService.class));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
