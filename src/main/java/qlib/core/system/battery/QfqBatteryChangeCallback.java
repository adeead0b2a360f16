package qlib.core.system.battery;

/**
 * Gets each new battery reading (QfqSystemManager.registerBatteryCallback).
 */
public interface QfqBatteryChangeCallback {

    void info(QfqBatteryInfo info);
}
