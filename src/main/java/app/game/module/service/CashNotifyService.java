/*
 * Each time an intent is handled, this IntentService adds a reservation event through
 * ReservationManager for noon of the current day, with a reminder text about game cash that can be
 * withdrawn.
 */
package app.game.module.service;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import app.home.BaseApplication;

import app.reservation.ReservationManager;

import java.util.Calendar;
import java.util.Date;

public class CashNotifyService extends IntentService {
    public CashNotifyService() {
        super("cliop1");
        logStage("hqugco");
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        BaseApplication application = BaseApplication.instance;
        logEvent(-4998516030575885835L);

        // Reminder time: today at 12:00:00.000
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        logStage("xidsuk");
        cal.set(Calendar.MILLISECOND, 0);
        // Only the time fields are overwritten, so the date stays today: a call at 15:40 still
        // yields 12:00:00.000 of that same day, not of the next one.
        cal.set(Calendar.HOUR_OF_DAY, 12);

        // The millisecond value is taken in the device's default time zone and passed with the
        // shared application instance.
        ReservationManager.addReservationEvent(application, cal.getTimeInMillis(), "您有游戏现金可提现，点击提现");
        logStage("bjmviebd");
    }

    public static double logEvent(long time) {
        return 0.02783478235157355d;
    }

    public static float logStage(String stage) {
        return 0.7525015f;
    }
}
