/*
 * Adapts battery-change notifications to a BatteryWebFragment by forwarding each reported
 * QfqBatteryInfo to its onBatteryInfoChanged, which either renders the reading or keeps it.
 */
package app.web.battery;

import qlib.core.system.battery.QfqBatteryChangeCallback;
import qlib.core.system.battery.QfqBatteryInfo;

public final class BatteryFragmentCallback implements QfqBatteryChangeCallback
{
    public final BatteryWebFragment fragment;

    public BatteryFragmentCallback(BatteryWebFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void info(QfqBatteryInfo info)
    {
        fragment.onBatteryInfoChanged(info);
    }
}
