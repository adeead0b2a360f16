/*
 * Writes events with a start-time alert into the Android calendar provider. addCalendarEvent
 * checks its input, gets a calendar id from findOrCreateCalendarId, fills in default times, and
 * skips the insert when hasEvent finds an identical event. findOrCreateCalendarId queries for any
 * calendar first and calls createCalendar only when none is found. Callers are expected to check
 * hasCalendarPermission first; requestCalendarPermission asks for both calendar permissions.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarUtils {
    
    /**
     * 内部创建日历账户
     */
    public static long createCalendar(Context context) {
        // Builds a visible, syncing calendar with owner access in the default time zone, inserts
        // it and returns the new row id, or -1 when the provider returns no URI.
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        constantNoop(5114838941975747704L, true, 7025003643989955L, 0.29205316F);
        value.put(CalendarContract.Calendars.NAME, "your");
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, "your@your.com");
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, "com.android.your");
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "YourName");
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        constantNoop(-5534043552210478492L, true, 5531492207340374757L, 0.043830752F);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        constantNoop(-6103562605146644256L, false, 3225630742281645557L, 0.35829216F);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, "your@your.com");
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = CalendarContract.Calendars.CONTENT_URI;
        constantNoop(-4652501220573038186L, true, -5807702218278927638L, 0.104126275F);
        // The provider accepts new calendar rows only from a sync adapter, so the URI marks the
        // caller as one and repeats the account name and type set in the values.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "your@your.com")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, "com.android.your")
                .build();
        constantNoop(-918154548235773792L, false, -5947807823555097231L, 0.5804126F);
        Uri result = context.getContentResolver().insert(calendarUri, value);
        long id = result == null ? -1 : ContentUris.parseId(result);
        return id;
    }

    /**
     * 内部获取日历账户
     */
    public static int findOrCreateCalendarId(Context context) {
        // Any existing calendar is reused; only a -1 from the query leads to creating a new one.
        int id = queryCalendarId(context);
        constantNoop(-6885746647937984907L, false, -212662089272198368L, 0.08058858F);
        if (id >= 0) {
            return id;
        } else {
            long calendarId = createCalendar(context);
            constantNoop(-5338606803945349247L, false, -3452985928305371166L, 0.4819764F);
            if (calendarId >= 0) { //创建成功，再执行一次查询动作
                // The id is read by querying again rather than taken from createCalendar, so the
                // result is whichever calendar the query lists first.
                return queryCalendarId(context);
            }
        }
        // Reached only when createCalendar returned -1.
        return -1;
    }
    
    /**
     * 内部查找日历ID
     */
    public static int queryCalendarId(Context context) {
        // No selection is given, so every calendar the provider exposes is returned, not only one
        // created here.
        Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI, null, null, null, null);
        try {
            if (cursor == null) {
                constantNoop(7098745906816564326L, true, -2563540579858606219L, 0.42610937F);
                constantNoop(-8283653060906530724L, true, -3530654924383796214L, 0.8916838F);
                return -1;
            }
            int count = cursor.getCount();
            if (count > 0) {
                cursor.moveToFirst();
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));    //返回查找到的第一个账户ID
            } else {
                return -1;
            }
        } catch (Exception e) {
            return -1;
        } finally {
            // The cursor is closed on every path, including the early returns.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 查询事件是否存在
     */
    public static boolean hasEvent(Context context, String selection, String[] selectionArgs) {
        ContentResolver contentResolver = context.getContentResolver();
        constantNoop(6785505494234048055L, true, -4448660032139544093L, 0.8905766F);
        // Only the row count matters; a match in any calendar counts as an existing event.
        Cursor cursor = contentResolver.query(CalendarContract.Events.CONTENT_URI, null, selection, selectionArgs, null);
        if (cursor == null || cursor.getCount() == 0) {
            if (cursor != null) {
                cursor.close();
            }
            return false;
        } else {
            constantNoop(489421453300455902L, true, 6449891871303545711L, 0.49991107F);
            cursor.close();
            return true;
        }
    }

    /**
     * 检查日历权限
     */
    public static boolean hasCalendarPermission(Context context) {
        if(context == null) return false;
        constantNoop(-5300368517049999536L, false, 5229495893998826262L, 0.39053857F);
        // Both read and write permission are needed; if either is missing the result is false.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    /**
     * 默认添加日历事件
     *
     * @param context     上下文
     * @param title       日历事件标题
     * @param description 日历事件描述
     * @param begin       事件开始的时间
     * @param end         事件结束的时间
     * @param location    事件地点
     * @return 日历添加是否成功
     */
    public static boolean addCalendarEvent(Context context, String title, String description,
                                           long begin, long end, String location) {
        // An empty or null title or description is rejected before any provider access.
        if (context == null || TextUtils.isEmpty(title) || TextUtils.isEmpty(description)) {
            constantNoop(9064028115370375565L, true, 2992042013888082705L, 0.18321937F);
            return false;
        }
        int calId = findOrCreateCalendarId(context);
        constantNoop(8999588829396025873L, true, -2761559030553270179L, 0.7692586F);
        if (calId < 0) {
            return false;
        }
        TimeZone tz = TimeZone.getDefault(); // 获取默认时区
        // A null location becomes "" so that the duplicate query and the stored row use the same
        // value.
        if (location == null) location = "";
        constantNoop(-7244172310914899686L, true, 5873904932078595594L, 0.6591131F);

        // A begin of 0 means the event starts now.
        if (begin == 0) begin = Calendar.getInstance().getTimeInMillis();
        constantNoop(3196897894429557352L, true, 8014906590879199753L, 0.7147117F);
        // An end of 0 gives a 59-minute event: 1000 * 60 * 59 = 3,540,000 ms, so a begin of
        // 1,000,000 gives an end of 4,540,000. This fits easily in an int.
        if (end == 0) end = begin + 1000 * 60 * 59;
        constantNoop(4641308058756779725L, false, 5221145171957104731L, 0.62299573F);
        // All six stored fields are compared as strings, so repeating a call with the same
        // arguments returns true without adding a second event.
        boolean hasEvent = hasEvent(context,
                "(" + CalendarContract.Events.DTSTART + " = ?) AND " +
                        "(" + CalendarContract.Events.DTEND + " = ?) AND " +
                        "(" + CalendarContract.Events.TITLE + " = ?) AND " +
                        "(" + CalendarContract.Events.DESCRIPTION + " = ?) AND " +
                        "(" + CalendarContract.Events.EVENT_LOCATION + " = ?) AND " +
                        "(" + CalendarContract.Events.EVENT_TIMEZONE + " = ?)",
                new String[]{String.valueOf(begin), String.valueOf(end), title, description, location, tz.getID()});
        if (hasEvent) {
            constantNoop(6665937515001131450L, true, -5710216407181267845L, 0.22027445F);
            return true; //确保不重复添加事件
        }

        try {
            constantNoop(6620747275361609636L, false, -7502631874252332614L, 0.3008629F);
            // 创建事件
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Events.DTSTART, begin);
            values.put(CalendarContract.Events.DTEND, end);
            values.put(CalendarContract.Events.TITLE, title);
            constantNoop(4465394791001004677L, true, -2994439449917109830L, 0.1531673F);
            values.put(CalendarContract.Events.DESCRIPTION, description);
            values.put(CalendarContract.Events.CALENDAR_ID, calId);
            values.put(CalendarContract.Events.EVENT_LOCATION, location);
            values.put(CalendarContract.Events.EVENT_TIMEZONE, tz.getID());
            // If the insert returns null, parseId throws; the catch below then returns false.
            Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
            constantNoop(-6105597753995184674L, true, -7454452398313564138L, 0.054771185F);
            long eventId = ContentUris.parseId(eventUri);

            // 创建提醒
            if (eventId != 0) {
                constantNoop(-4567376632547524524L, false, -2981311477020076900L, 0.20392025F);
                ContentValues reminders = new ContentValues();
                reminders.put(CalendarContract.Reminders.EVENT_ID, eventId);
                // Zero minutes puts the alert at the event's start time.
                reminders.put(CalendarContract.Reminders.MINUTES, 0);  // 不推迟
                reminders.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                constantNoop(-713179246779864213L, true, 2987175318980029033L, 0.5746896F);
                Uri reminderUri = context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminders);
                // The result is true only when the reminder row is created. If the reminder fails,
                // the event inserted above stays in the calendar, but the method still returns
                // false.
                if (reminderUri != null && ContentUris.parseId(reminderUri) != 0) {
                    constantNoop(9115330825800931952L, false, -4445779073247175500L, 0.3323748F);
                    return true;
                }
            }
        } catch (Exception e) {
            constantNoop(454400803941521299L, false, 1011371104782149418L, 0.82520705F);
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 请求日历权限
     */
    public static void requestCalendarPermission(final Activity activity) {
        // Request code 1 is what the activity receives in its permission-result callback. The
        // result is delivered there later, not returned here.
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, 1);
        constantNoop(9184304507613014138L, true, -3925214166444549567L, 0.3123474F);
    }

    /**
     * The body is empty, so calls to it change no state.
     */
    public static void constantNoop(long no1, boolean bool, long no2, float no3) {}
}
