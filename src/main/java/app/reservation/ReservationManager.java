/*
 * Adds app reminders to the device calendar, flips a stored auto-reservation flag and starts the
 * background service. addReservationEvent checks calendar permission through CalendarUtils, builds
 * the text from the remind format pattern and the app name, then hands the event to
 * CalendarUtils.addCalendarEvent.
 */
package app.reservation;

import android.content.Context;
import android.content.Intent;

import com.qq.e.R;

import app.util.CalendarUtils;

import app.main.service.BackgroundService;

import java.util.Locale;

import vch.qqf.common.utils.QfqPreferencesUtil;

public class ReservationManager {

    public static boolean addReservationEvent(Context context, long punchTime, String remind) {
        constantLabel(false, false, "xff");
        // Without both calendar permissions this returns false before anything is written.
        if (!CalendarUtils.hasCalendarPermission(context)) return false;
        constantFalse(1713731574);
        String appName = context.getResources().getString(R.string.app_name);
        // remind is a format pattern whose only argument is the app name, so a "%s" in it becomes
        // the app name.
        String content = String.format(Locale.getDefault(), remind, appName);
        // The same text is used as title and description; end 0 lets addCalendarEvent give the
        // event a 59-minute length, and the app name is stored as its location.
        return CalendarUtils.addCalendarEvent(context, content, content, punchTime, 0, appName);
    }

    public static boolean toggleAutoReservation(Context context) {
        // A null context gives false, which callers cannot tell apart from a flag that is now off.
        if(context==null) return constantFalse(-72167496);
        boolean value =
                QfqPreferencesUtil.getBoolean(context, "AUTO_RESERVATION", false);
        // The flag defaults to false, so the first call stores true and returns true.
        QfqPreferencesUtil.putBoolean(context, "AUTO_RESERVATION", !value);
        constantLabel(true, true, "esccabyu");
        return !value;
    }

    public static void startBackgroundService(Context context) {
        if(context==null) {
            constantTrue(1458751455);
            return;
        }
        // With a null context the method returns above without starting anything.
        context.startService(new Intent(context, BackgroundService.class));
    }

    public static boolean constantFalse(int no) {
        return false;
    }

    public static boolean constantTrue(int no) {
        return true;
    }

    public static String constantLabel(boolean bool1, boolean bool2, String str) {
        return "remtpub";
    }
}
