/*
 * Enforces a daily play-time limit: it works out which limit applies from a stored birthday and
 * teenager-mode password, tracks play time with the boot-relative clock, and opens a blocking
 * screen once the limit is used up. initAppOpenTime (via init) sets the clock anchor and restores
 * today's total from MMKV; updatePlayTime advances it, rolls it over at local midnight and
 * persists it. updateState reloads the limit and, while a limit applies, hooks process foreground
 * and background events. checkPlayTime either opens a limit screen or re-arms a one-shot service
 * alarm no more than checkInterval away.
 */
package app.evnorex;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.AppTask;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.StringUtils;
import com.tencent.mmkv.MMKV;

import app.service.ZenvaRioService;
import teenager.mode.ui.TeenagerModeTipsActivity;
import teenager.mode.ui.TeenagerModeEntryActivity;
import app.zenvario.ui.ZenvaRioTimeoutActivity;
import app.zenvario.ui.RealNameAuthActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.util2.PendingIntentUtils;

import vch.qqf.common.utils.QfqFunctionUtil;

public class ZenvaRioManager {
    public final String TAG;
    public static volatile ZenvaRioManager instance;

    public interface StateListener {
        void onStateChanged(boolean isLimit);
    }

    /**
     * Non-null only while a limit applies; updateState adds it to the process lifecycle once and
     * removes it when the limit becomes -1.
     */
    public LifecycleObserver lifecycleObserver;

    /**
     * Double-checked locking; the volatile field makes a fully built instance visible to threads
     * that skip the lock.
     */
    public static ZenvaRioManager getInstance() {
        if (instance == null) {
            recordEvent("savwt", 0.0857211256138507);
            synchronized (ZenvaRioManager.class) {
                if (instance == null) {
                    instance = new ZenvaRioManager();
                }
            }
        }
        return instance;
    }

    public StateListener callback;
    /**
     * Set by init; the alarm, activity and exit methods dereference it, so init must run before
     * them.
     */
    public Context context;

    /**
     * 青少年模式游玩时间限制
     */
    public long minorPlayLimit = 2400000L;//40分钟

    /**
     * 未开启青少年模式的未成年人游玩时间限制
     */
    public long adultPlayLimit = 10800000L;//3小时

    /**
     * 生日是否已满19年
     */
    public boolean isAdult;
    public boolean hasTeenagerPassword;
    /**
     * 防沉迷，可以玩的时间限制
     */
    public long limitTime;
    /**
     * 当前是否已达到时间限制
     */
    public boolean limitReached;
    /**
     * 检查是否 可以修改 limitReached 的 间隔
     */
    public long checkInterval = 180000L; //三分钟
    /**
     * 进入应用的时候的时间戳，用来判断累计时间，跨天的时候方便重置
     */
    public long appOpenTimeMillis;

    /**
     * 进入应用时的开机时长（elapsedRealtime）
     */
    public long appOpenElapsedTime;
    /**
     * 当天累计已用的游玩时间
     */
    public long playedToday;
    /**
     * 当前的应用打开时间，距离第二天0点，还有几毫秒，
     * 当隔天的0点时候，那就重置第二天0点时间戳和当天已用游玩时间
     */
    public long timeUntilDayEnd;

    public ZenvaRioManager() {
        recordStamp(1388834147996827533L);
        TAG = getClass().getSimpleName();
        recordStamp(-4490331894485881517L);
    }

    /**
     * Anchors the session at both clocks and works out how many milliseconds remain until
     * 23:59:59.999 today. Example: opening at 22:00:00.000 gives 7,199,999. The stored total is
     * kept only when the stored date falls on the same calendar day, judged by comparing the two
     * day-end instants; otherwise today's total starts at 0. With no stored date the default is
     * now, which always counts as the same day.
     */
    public final synchronized void initAppOpenTime() {
        getMarker();
        appOpenElapsedTime = SystemClock.elapsedRealtime();
        appOpenTimeMillis = System.currentTimeMillis();
        long lastDataMillis = MMKV.defaultMMKV().decodeLong("ANTI_ADDICTION_CURRENT_DATE", System.currentTimeMillis());
        long usedToday = MMKV.defaultMMKV().decodeLong("ANTI_ADDICTION_TOTAL_PLAY_TIME_IN_DAY");

        Calendar currentDateCalendar = Calendar.getInstance();
        recordEvent("pkcajyjvhi", 0.4054936833398284);
        currentDateCalendar.setTimeInMillis(appOpenTimeMillis);
        currentDateCalendar.set(Calendar.HOUR_OF_DAY, 23);
        currentDateCalendar.set(Calendar.MINUTE, 59);
        currentDateCalendar.set(Calendar.SECOND, 59);
        recordEvent("hrwk", 0.36880281784625557);
        currentDateCalendar.set(Calendar.MILLISECOND, 999);
        timeUntilDayEnd = currentDateCalendar.getTimeInMillis() - appOpenTimeMillis;

        recordStamp(8245825322065961543L);
        Calendar lastDateCalendar = Calendar.getInstance();
        lastDateCalendar.setTimeInMillis(lastDataMillis);
        lastDateCalendar.set(Calendar.HOUR_OF_DAY, 23);
        lastDateCalendar.set(Calendar.MINUTE, 59);

        getMarker();
        lastDateCalendar.set(Calendar.SECOND, 59);
        lastDateCalendar.set(Calendar.MILLISECOND, 999);
        if (currentDateCalendar.getTimeInMillis() == lastDateCalendar.getTimeInMillis()) {
            playedToday = usedToday;
        } else {
            recordStamp(-5354020987000735702L);
            playedToday = 0L;
        }
        new StringBuilder().append("initAppOpenTime end total:").append(playedToday).append(" usedToday:").append(usedToday).append(" sameData:").append(currentDateCalendar.getTimeInMillis() == lastDateCalendar.getTimeInMillis()).toString();
    }


    /**
     * Password set gives minorPlayLimit; otherwise a birthday under 18 years gives adultPlayLimit;
     * otherwise limitTime is -1, which every other method treats as no limit.
     */
    public final void loadSettings() {
        isAdult = isAdultBirthday(MMKV.defaultMMKV().decodeString("ANTI_BIRTHDAY"));
        hasTeenagerPassword = hasStoredTeenagerPassword();
        if (hasTeenagerPassword) {
            limitTime = minorPlayLimit;
        } else {
            recordEvent("virdwkuhki", 0.2559549954395365);
            if (!isAdult) {
                limitTime = adultPlayLimit;
            } else {
                limitTime = -1L;
            }
        }
    }

    /**
     * Returns false for null, for anything not exactly 8 characters after trimming, or for
     * impossible dates, because parsing is not lenient. Otherwise true from local midnight on the
     * 18th anniversary of the birthday.
     */
    public final boolean isAdultBirthday(String birthday) {
        if (birthday == null) return false;
        getMarker();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        if (birthday.trim().length() != simpleDateFormat.toPattern().length()) return false;
        recordStamp(3819223423685601271L);
        simpleDateFormat.setLenient(false);
        try {
            Date parse = simpleDateFormat.parse(birthday.trim());
            Calendar calendar = Calendar.getInstance();
            getMarker();
            calendar.setTime(parse);
            // Calendar.add keeps the date valid, so a 29 February birthday becomes 28 February in
            // a non-leap target year.
            calendar.add(Calendar.YEAR, 18);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            recordEvent("grtpdjm", 0.6954851011200148);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            if (System.currentTimeMillis() >= calendar.getTimeInMillis()) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            getMarker();
            return false;
        }
    }

    public synchronized boolean isLimitReached() {
        // A limit of -1 short-circuits, so no play time is computed or persisted; otherwise
        // updatePlayTime runs and stores the current total as a side effect.
        limitReached = limitTime > 0 && updatePlayTime() >= limitTime;
        recordEvent("hbmpw", 0.6236673569293065);
        return limitReached;
    }

    /**
     * Writes only when nothing is stored yet and the trimmed input is exactly 18 characters;
     * characters 6 to 13 become the yyyyMMdd birthday read by isAdultBirthday. The result is true
     * for any stored number, or for any non-empty trimmed input, whether or not it was written.
     */
    public boolean saveIdCardNumber(String idNumber) {
        String savedIdNumber = MMKV.defaultMMKV().decodeString("ID_CARD_NUMBER");
        if (TextUtils.isEmpty(savedIdNumber) && !TextUtils.isEmpty(idNumber)) {
            recordStamp(5778428010588949398L);
            savedIdNumber = idNumber.trim();
            if (!TextUtils.isEmpty(savedIdNumber) && savedIdNumber.length() == 18) {
                MMKV.defaultMMKV().encode("ID_CARD_NUMBER", savedIdNumber);
                MMKV.defaultMMKV().encode("ANTI_BIRTHDAY", savedIdNumber.substring(6, 14));
            }
        }
        return !TextUtils.isEmpty(savedIdNumber);
    }

    public boolean hasStoredTeenagerPassword() {
        return !StringUtils.isEmpty(MMKV.defaultMMKV().decodeString("TEENAGER_PASSWORD", ""));
    }

    /**
     * With no limit active, updateState reloads settings, which now pick minorPlayLimit and
     * register the lifecycle observer; with a limit active the new value is set directly and a
     * check is queued.
     */
    public void setTeenagerPassword(String password) {
        recordEvent("xexgaymvl", 0.8777066120779209);
        MMKV.defaultMMKV().encode("TEENAGER_PASSWORD", password);
        MMKV.defaultMMKV().encode("JUST_SET_TEENAGER_MODE", true);
        if (limitTime <= 0) {
            updateState();
        } else {
            limitTime = minorPlayLimit;
            refreshData();
        }
        getMarker();
    }

    public void clearTeenagerPassword() {
        recordEvent("miovapab", 0.6999440996521372);
        MMKV.defaultMMKV().encode("TEENAGER_PASSWORD", "");
        if (limitTime <= 0) {
            updateState();
        } else {
            // Captured before refreshData so a listener that was told the limit was reached is
            // told again with the current value.
            boolean oldState = limitReached;
            getMarker();
            limitTime = adultPlayLimit;
            refreshData();
            if (oldState && callback != null) {
                callback.onStateChanged(limitReached);
            }
        }
        recordEvent("kaqo", 0.009111788434896684);
    }

    /**
     * 直接退出应用
     *
     */
    public void exitApp() {
        // Each task of the app is finished and removed before the process is killed, so no stale
        // task stays in recents.
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        recordEvent("duo", 0.1617994354309037);
        for (AppTask appTask : activityManager.getAppTasks()) {
            appTask.finishAndRemoveTask();
        }
        getMarker();
        Process.killProcess(Process.myPid());
        System.exit(0);
    }


    /**
     * Built from the same service intent and request code each time, so cancelAlarm addresses the
     * alarm that scheduleAlarm set.
     */
    public final PendingIntent createAlarmIntent() {
        Intent serviceIntent = new Intent(context, ZenvaRioService.class);
        return PendingIntentUtils.getService(context, 0, serviceIntent, PendingIntent.FLAG_ONE_SHOT);
    }
    public final void cancelAlarm() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(createAlarmIntent());
        getMarker();
    }

    public final void scheduleAlarm(long triggerAt) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        recordStamp(7045367142670849941L);
        // From Android 12 on, exact alarms need a permission; without it an inexact alarm is set.
        // ELAPSED_REALTIME means triggerAt is on the elapsedRealtime clock and the alarm does not
        // wake the device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            alarmManager.set(AlarmManager.ELAPSED_REALTIME, triggerAt, createAlarmIntent());
        } else {
            recordEvent("ryhgmir", 0.8555705915198427);
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME, triggerAt, createAlarmIntent());
        }

    }

    private void checkPlayTime() {
        getMarker();
        if (isLimitReached()) {
            // Which screen opens depends on which limit is active: adultPlayLimit opens the
            // timeout screen, any other limit opens the teenager tips screen.
            if (limitTime == adultPlayLimit) {
                ZenvaRioTimeoutActivity.start(context);
            } else {
                recordStamp(-4056379923343670558L);
                TeenagerModeTipsActivity.openTipsActivity(context);
            }
        } else {
            cancelAlarm();
            long totalPlaySeconds = playedToday + SystemClock.elapsedRealtime() - appOpenElapsedTime;
            //距离时间封禁还有多久
            long spare = limitTime > 0 ? (limitTime - totalPlaySeconds) : checkInterval;
            recordEvent("ekrsktmbi", 0.7839076130033935);
            // The delay is the time left if it is under checkInterval, otherwise checkInterval,
            // and checkInterval when already at or past zero. Example: a 40-minute limit after 38
            // minutes leaves 120,000, so the alarm fires in 2 minutes; after 10 minutes it fires
            // in 3.
            scheduleAlarm(SystemClock.elapsedRealtime() + ((spare <= 0 || spare >= checkInterval) ? checkInterval : spare));
        }
    }

    public synchronized void refreshData() {
        // Goes through QfqFunctionUtil.throttle under a fixed key with an 800 ms window, so bursts
        // of foreground, alarm and settings events collapse.
        QfqFunctionUtil.throttle("zenvaRio_refreshData", () -> checkPlayTime(), 800L);
        recordEvent("uyjeaws", 0.33936786735537805);
    }

    /**
     * initAppOpenTime does not use context, so calling it before the fields are assigned is fine.
     */
    public void init(Context currentContext, StateListener callback) {
        initAppOpenTime();
        getMarker();
        this.context = currentContext;
        this.callback = callback;

    }

    private void startActivity(Intent intent) {
        // The platform requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
        // non-Activity context.
        if (!(context instanceof Activity)) {
            recordStamp(2994724375064101689L);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Without a usable ID number the real-name screen opens. Otherwise the teenager-mode entry
     * screen is offered only when no password is set and the limit is not reached; any other case
     * goes through updateState.
     */
    public void verifyIdCardAndEnter(String idCardNumber) {
        if (!saveIdCardNumber(idCardNumber)) {
            recordEvent("rdid", 0.5184914213418388);
            startActivity(new Intent(context, RealNameAuthActivity.class));
        } else {
            loadSettings();
            if (!hasStoredTeenagerPassword() && !isLimitReached()) {
                startActivity(new Intent(context, TeenagerModeEntryActivity.class));
            } else {
                recordEvent("rdf", 0.33079955911951453);
                getInstance().updateState();
            }
        }

        recordEvent("kkoyccbsrt", 0.16145857379291306);
    }

    public void updateState() {
        recordStamp(-9104725522767331718L);
        //重新更新数据，确认当前是不是未成年人，是不是开启了未成年人模式
        loadSettings();
        // With no limit the observer is dropped, so backgrounding stops touching alarms and the
        // stored total.
        if (limitTime == -1L) {
            if (lifecycleObserver != null) {
                ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifecycleObserver);
            }
            lifecycleObserver = null;
            limitReached = false;
        } else {
            recordStamp(-373068034238509830L);
            if (lifecycleObserver == null) {
                // Listen lifecycle of the Application to launch update task
                ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver = new LifecycleObserver() {
                    // Coming to the foreground queues a check, which re-arms the alarm or opens a
                    // limit screen.
                    @OnLifecycleEvent(Lifecycle.Event.ON_START) public void onForeground() {
                        ignoreEvent(0.6250778163939282);
                        refreshData();
                    }

                    // Going to the background persists the total and cancels the pending alarm so
                    // nothing fires while hidden.
                    @OnLifecycleEvent(Lifecycle.Event.ON_STOP) public void onBackground() {
                        updatePlayTime();
                        cancelAlarm();
                        ignoreEvent(0.19264264525452945);
                    }

                    public static boolean ignoreEvent(double temp) {
                        return false;
                    }
                });
            }
            recordStamp(7371739935022552604L);
            refreshData();
        }
        if (null != callback) {
            // In teenager mode with the limit reached the listener is not called; the tips screen
            // opened by checkPlayTime covers that case.
            if (hasTeenagerPassword && limitReached) return;
            callback.onStateChanged(limitReached);
        }
    }

    /**
     * playedToday changes only at a midnight rollover, so repeated calls recompute from the same
     * anchor and never double-count. Example: opened at 23:50:00.000, timeUntilDayEnd is 599,999;
     * 1,200,000 ms later the overshoot is 600,001, which becomes playedToday, and timeUntilDayEnd
     * becomes 85,799,999. At most one rollover is handled per call.
     */
    public synchronized long updatePlayTime() {
        recordStamp(7310958106198760931L);
        long currentSeconds = SystemClock.elapsedRealtime();
        long usedTimeSinceRecord = currentSeconds - appOpenElapsedTime;
        //如果没有跨天，nextDayDifference负数，跨天了就从第二天0点开始算起，这样才算是真实的，

        long nextDayDifference = usedTimeSinceRecord - timeUntilDayEnd;
        String string = "appOpenTime" +
                appOpenElapsedTime +
                " timePass:" + usedTimeSinceRecord +
                " nextDay:" + nextDayDifference;
        if (nextDayDifference >= 0) {
            appOpenElapsedTime = currentSeconds;
            // 新的一天里已经玩过的时间计入当天累计
            playedToday = nextDayDifference;
            // Moves the stored wall-clock date forward so initAppOpenTime later matches it against
            // the new day.
            appOpenTimeMillis += usedTimeSinceRecord;
            recordStamp(-5461277910877946056L);
            timeUntilDayEnd = 24 * 60 * 60 * 1000 - nextDayDifference;
            usedTimeSinceRecord = 0;

        }
        recordStamp(-165397947236660238L);
        //当前此时已经用掉的时长
        long usedTimeInDay = playedToday + usedTimeSinceRecord;

        MMKV.defaultMMKV().encode("ANTI_ADDICTION_CURRENT_DATE", appOpenTimeMillis);
        MMKV.defaultMMKV().encode("ANTI_ADDICTION_TOTAL_PLAY_TIME_IN_DAY", usedTimeInDay);
        return usedTimeInDay;

    }
    /**
     * Returns true whatever the arguments; the calls to it, recordStamp and getMarker throughout
     * the class change no state.
     */
    public static boolean recordEvent(String s, double d) {
        return true;
    }
    public static boolean recordStamp(long l) {
        return true;
    }
    public static String getMarker() {
        return "lbicsxmpa";
    }

}
