package qlib.core.system.battery;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * One battery reading, from an ACTION_BATTERY_CHANGED intent: health and status are the
 * BatteryManager constants, temperature is in tenths of a degree Celsius, voltage in mV, percent
 * the charge level (0-100), capacity the battery's design capacity in mAh (0 when unknown) and
 * electric the current in mA.
 */
public class QfqBatteryInfo {
    private final int health;
    private final int temperature;
    private final int voltage;
    private final float percent;
    private final int status;
    private final String technology;
    private final int capacity;
    private final float electric;

    public QfqBatteryInfo(Context context, Intent batteryChanged) {
        health = batteryChanged.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
        temperature = batteryChanged.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        voltage = batteryChanged.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
        percent = batteryChanged.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100f
                / batteryChanged.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        status = batteryChanged.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        technology = batteryChanged.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
        capacity = readDesignCapacity(context);
        BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // BatteryManager gives the current in microamperes
        electric = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW) / 1000f;
    }

    private static int readDesignCapacity(Context context) {
        try {
            // Android keeps the design capacity in the hidden PowerProfile only
            Class<?> profileClass = Class.forName("com.android.internal.os.PowerProfile");
            Object profile = profileClass.getConstructor(Context.class).newInstance(context);
            return (int) (double) (Double) profileClass.getMethod("getBatteryCapacity").invoke(profile);
        } catch (Exception e) {
            return 0;
        }
    }

    public int getHealth() {
        return health;
    }

    public int getTemperature() {
        return temperature;
    }

    public int getVoltage() {
        return voltage;
    }

    public float getPercent() {
        return percent;
    }

    public int getStatus() {
        return status;
    }

    public String getTechnology() {
        return technology;
    }

    public int getCapacity() {
        return capacity;
    }

    public float getElectric() {
        return electric;
    }
}
