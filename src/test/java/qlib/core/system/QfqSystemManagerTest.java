/*
 * Checks that battery readings from ACTION_BATTERY_CHANGED broadcasts reach every callback
 * registered on QfqSystemManager, with each field copied across. The percent is computed from
 * level and scale. A callback registered after the first reading gets that reading straight away
 * and then each later change, alongside the callbacks registered earlier.
 */
package qlib.core.system;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import qlib.core.system.battery.QfqBatteryInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QfqSystemManagerTest {

    /**
     * The scale is 200, so the percent is level * 100 / 200: 150 gives 75 and 40 gives 20.
     */
    private static Intent batteryChanged(int level) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 200)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4210)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
    }

    @Test
    public void batteryReadingsReachEveryCallback() {
        Application app = RuntimeEnvironment.getApplication();
        // Utils.init hands the utility library the application before the manager uses it.
        Utils.init(app);
        // The sticky broadcast is already there when the first callback registers.
        app.sendStickyBroadcast(batteryChanged(150));
        List<QfqBatteryInfo> page = new ArrayList<>();
        List<QfqBatteryInfo> laterPage = new ArrayList<>();

        QfqSystemManager.getInstance().registerBatteryCallback(page::add);
        shadowOf(Looper.getMainLooper()).idle();
        // The last reading is used, so the check does not depend on how many readings arrived by
        // then.
        QfqBatteryInfo info = page.get(page.size() - 1);
        assertEquals(75f, info.getPercent(), 0.001f);
        assertEquals(BatteryManager.BATTERY_HEALTH_GOOD, info.getHealth());
        assertEquals(BatteryManager.BATTERY_STATUS_CHARGING, info.getStatus());
        assertEquals(315, info.getTemperature());
        assertEquals(4210, info.getVoltage());
        assertEquals("Li-ion", info.getTechnology());

        // a page that registers later gets the current reading at once, then the changes
        QfqSystemManager.getInstance().registerBatteryCallback(laterPage::add);
        // One reading arrives with no idling, so the current reading is delivered inside
        // registerBatteryCallback.
        assertEquals(1, laterPage.size());
        app.sendStickyBroadcast(batteryChanged(40));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(20f, page.get(page.size() - 1).getPercent(), 0.001f);
        // Index 1 is the first change after the reading given at registration. Both lists get it,
        // so the earlier callback stays registered.
        assertEquals(20f, laterPage.get(1).getPercent(), 0.001f);
    }
}
