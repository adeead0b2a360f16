/*
 * Drives the cash reminder from the page's DRQFQ bridge all the way to a calendar insert. Booking
 * asks for calendar permissions, and the grant is fed back by hand. The test then follows the
 * chain of started services, first BackgroundService and then CashNotifyService, and runs each one
 * itself, because Robolectric records startService calls instead of running them. A prepared
 * calendars cursor supplies calendar id 7, and the last insert into the events URI must carry the
 * title, today's noon start and that id.
 */
package app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.CalendarContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.Calendar;

import app.bridge.JsBridge;
import app.game.module.service.CashNotifyService;
import app.game.module.web.SplashWebActivity;
import app.main.service.BackgroundService;

/** I8: the page books the cash reminder; once the calendar may be written, today's event at 12:00 is added. */
@RunWith(RobolectricTestRunner.class)
public class ReservationTest {

    @Test
    public void appointmentAsksForTheCalendarThenWritesTodaysCashReminder() {
        SplashWebActivity page = Robolectric.buildActivity(SplashWebActivity.class,
                new Intent().putExtra("ext_webView_from_url", "https://web.prod.example/game")).setup().get();
        JsBridge drqfq = (JsBridge) shadowOf(page.getWebView()).getJavascriptInterface("DRQFQ");
        // The first read gives true and the second gives false, so the appointment check answers
        // yes only once per page.
        assertTrue(drqfq.isMakeAnAppointment());
        assertFalse(drqfq.isMakeAnAppointment());

        drqfq.makeAnAppointment();
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        // The request code must be 1, because the result below is delivered under that same code.
        assertEquals(1, asked.requestCode);
        // The shadow application now reports both calendar permissions as held, which matches the
        // grant results handed to the activity on the next line.
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        page.onRequestPermissionsResult(1, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        // Granting makes the page start BackgroundService, and its intent is taken from the
        // activity's record of started services.
        Intent background = shadowOf(page).getNextStartedService();
        assertEquals(BackgroundService.class.getName(), background.getComponent().getClassName());
        // The service is created and given one start command here, since the recorded intent alone
        // runs nothing.
        Robolectric.buildService(BackgroundService.class, background).create().startCommand(0, 1);
        // The service that BackgroundService starts in turn is read from the application's record
        // of started services.
        Intent cash = shadowOf(page.getApplication()).getNextStartedService();
        assertEquals(CashNotifyService.class.getName(), cash.getComponent().getClassName());

        ShadowContentResolver calendar = shadowOf(page.getContentResolver());
        // The calendars query gets one row whose _ID is 7, and the inserted event must reuse that
        // id (see the last assertion).
        RoboCursor calendars = new RoboCursor();
        calendars.setColumnNames(java.util.Collections.singletonList(CalendarContract.Calendars._ID));
        calendars.setResults(new Object[][]{{7}});
        calendar.setCursor(CalendarContract.Calendars.CONTENT_URI, calendars);
        // onHandleIntent is called directly on the test thread, so the calendar insert has already
        // happened when the checks below run.
        Robolectric.buildService(CashNotifyService.class, cash).create().get().onHandleIntent(cash);

        // Today's date at 12:00:00.000 in the default time zone, and DTSTART has to match these
        // milliseconds exactly.
        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        noon.set(Calendar.MINUTE, 0);
        noon.set(Calendar.SECOND, 0);
        noon.set(Calendar.MILLISECOND, 0);
        ContentValues event = null;
        // Only inserts into the events URI count, and a later one replaces an earlier one. If none
        // arrives, event stays null and the title check throws a NullPointerException.
        for (ShadowContentResolver.InsertStatement insert : calendar.getInsertStatements()) {
            if (insert.getUri().equals(CalendarContract.Events.CONTENT_URI)) {
                event = insert.getContentValues();
            }
        }
        assertEquals("您有游戏现金可提现，点击提现", event.getAsString(CalendarContract.Events.TITLE));
        // Casting to long selects assertEquals(long, long) rather than the Object overload.
        assertEquals(noon.getTimeInMillis(), (long) event.getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(7, (int) event.getAsInteger(CalendarContract.Events.CALENDAR_ID));
    }
}
