/*
 * Forwards each battery-change notification to a JsWebActivity through pushBatteryInfo, so the
 * activity rather than a fragment delivers battery readings to its page.
 */
package app.web.battery;

import app.web.ui.JsWebActivity;

import qlib.core.system.battery.QfqBatteryChangeCallback;
import qlib.core.system.battery.QfqBatteryInfo;

public final class BatteryHolderCallback implements QfqBatteryChangeCallback
{
    public final JsWebActivity target;

    public BatteryHolderCallback(JsWebActivity activity)
    {
        target = activity;
    }

    @Override
    public void info(QfqBatteryInfo info)
    {
        target.pushBatteryInfo(info);
    }
}
