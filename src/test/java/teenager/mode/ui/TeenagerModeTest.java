package teenager.mode.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.EditText;

import com.gzaideshen.ttxyx.vivo.R;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.evnorex.ZenvaRioManager;
import app.service.ZenvaRioService;
import app.testing.AppHost;
import app.zenvario.ui.ZenvaRioTimeoutActivity;
import user.testing.UserRig;

/** C7-C9: teenager mode on, unlocking it when blocked, and the daily play-time limit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TeenagerModeTest {
    private static final long MINUTE = 60_000L;

    private AppHost host;
    private ShadowAlarmManager alarms;

    @Before
    public void freshDevice() {
        host = new AppHost();
        UserRig.reset(host.app);
        alarms = shadowOf((AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE));
    }

    /** What the splash does before it hands on: the manager starts with today's stored play time. */
    private ZenvaRioManager startManager(String birthday, long playedMinutes, String password) {
        MMKV kv = MMKV.defaultMMKV();
        if (birthday != null) {
            kv.encode("ANTI_BIRTHDAY", birthday);
        }
        if (password != null) {
            kv.encode("TEENAGER_PASSWORD", password);
        }
        kv.encode("ANTI_ADDICTION_CURRENT_DATE", System.currentTimeMillis());
        kv.encode("ANTI_ADDICTION_TOTAL_PLAY_TIME_IN_DAY", playedMinutes * MINUTE);
        ZenvaRioManager manager = ZenvaRioManager.getInstance();
        manager.init(host.app, isLimit -> { });
        return manager;
    }

    private static String yearsAgo(int years) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -years);
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(c.getTime());
    }

    private void typeCodeAndTap(String code) {
        ((EditText) host.top().findViewById(R.id.code_edit_text)).setText(code);
        host.advance(600); // a user's taps are further apart than a double tap
        host.click(host.top().findViewById(R.id.tv_next));
    }

    @Test
    public void fourDigitsTwiceTurnTheModeOnWithItsDailyLimit() {
        ZenvaRioManager manager = startManager(yearsAgo(30), 0, null);
        host.launch(new Intent(host.app, TeenagerModeEntryActivity.class));
        host.click(host.top().findViewById(R.id.tv_enter_teenagers_mode));

        typeCodeAndTap("2580");
        assertEquals(2, ((TeenagerPasswordActivity) host.top()).type);
        typeCodeAndTap("2580");

        assertEquals("青少年模式已开启", UserRig.toast());
        assertEquals("2580", MMKV.defaultMMKV().decodeString("TEENAGER_PASSWORD"));
        assertEquals(40 * MINUTE, manager.limitTime);
        assertNotNull(alarms.getNextScheduledAlarm());
        assertFalse(host.top() instanceof TeenagerPasswordActivity);
    }

    @Test
    public void aSecondEntryThatDiffersKeepsTheModeOff() {
        startManager(yearsAgo(30), 0, null);
        host.launch(new Intent(host.app, TeenagerPasswordActivity.class).putExtra("type", 1));
        typeCodeAndTap("2580");
        typeCodeAndTap("2581");

        assertEquals("与第一次输入的密码不一致", UserRig.toast());
        assertTrue(host.top() instanceof TeenagerPasswordActivity);
        assertFalse(ZenvaRioManager.getInstance().hasStoredTeenagerPassword());
        // the back key does not skip the setup
        host.pressBack();
        assertTrue(host.top() instanceof TeenagerPasswordActivity);
    }

    @Test
    public void aBlockedTeenUnlocksWithThePasswordOnly() {
        startManager(yearsAgo(30), 40, "2580").updateState();
        host.run(50);
        assertTrue(host.top() instanceof TeenagerModeTipsActivity);

        host.click(host.top().findViewById(R.id.tv_close_teenager_mode));
        assertTrue(host.top() instanceof TeenagerModeSettingsActivity);
        typeCodeAndTap("1111");
        assertEquals("密码错误", UserRig.toast());
        assertTrue(host.top() instanceof TeenagerModeSettingsActivity);

        typeCodeAndTap("2580");
        assertEquals("青少年模式已关闭", UserRig.toast());
        assertFalse(host.top() instanceof TeenagerModeTipsActivity);
        assertFalse(host.top() instanceof TeenagerModeSettingsActivity);
    }

    @Test
    public void dailyLimitsAreFortyMinutesForTeensThreeHoursForMinorsNoneForAdults() {
        ZenvaRioManager manager = startManager(yearsAgo(12), 0, "2580");
        manager.loadSettings();
        assertEquals(40 * MINUTE, manager.limitTime);

        MMKV.defaultMMKV().encode("TEENAGER_PASSWORD", "");
        manager.loadSettings();
        assertEquals(180 * MINUTE, manager.limitTime);

        MMKV.defaultMMKV().encode("ANTI_BIRTHDAY", yearsAgo(18)); // eighteen today
        manager.loadSettings();
        assertEquals(-1L, manager.limitTime);
        MMKV.defaultMMKV().encode("ANTI_ADDICTION_TOTAL_PLAY_TIME_IN_DAY", 600 * MINUTE);
        manager.initAppOpenTime();
        manager.updateState();
        assertFalse(manager.isLimitReached());
        assertNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void theAlarmRechecksBeforeTheLimitAndAMinorAtThreeHoursIsSentOff() {
        ZenvaRioManager manager = startManager(yearsAgo(15), 179, null);
        manager.updateState();
        assertFalse(manager.limitReached);
        // one minute is left, so the check comes back in a minute rather than three
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(SystemClock.elapsedRealtime() + MINUTE, alarm.triggerAtTime);

        host.advance(MINUTE + 1000);
        Robolectric.buildService(ZenvaRioService.class, new Intent()).create().startCommand(0, 1);
        host.run(100);

        assertTrue(manager.limitReached);
        assertTrue(host.top() instanceof ZenvaRioTimeoutActivity);
        host.pressBack();
        assertTrue(host.top() instanceof ZenvaRioTimeoutActivity);
    }
}
