/*
 * Exposes phone-info and battery-registration calls to a page through a bridge bound to either a
 * BatteryWebFragment or a JsWebActivity. getPhoneInfo returns phone details as JSON unless the
 * host is gone. registerBatteryCallback passes a new JS function name to the JsCallback on the UI
 * thread. The owner then registers for battery updates that will call that name.
 */
package app.web.bridge;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import app.web.battery.BatteryWebFragment;
import app.web.callback.JsCallback;
import app.web.ui.JsWebActivity;

import qlib.core.system.QfqSystemManager;

import vch.qqf.common.utils.QfqStringUtil;

import web.bridge.WebJsBridge;

public class SystemJsBridge extends WebJsBridge
{
    public final String tag=SystemJsBridge.class.getSimpleName();
    public JsCallback listener;
    /**
     * Last function name handed to the listener, used to drop repeated registrations of the same
     * name.
     */
    public String pendingCallback;

    public SystemJsBridge(BatteryWebFragment fragment, JsCallback listener){
        super(fragment.getActivity(), fragment);
        this.listener=listener;
    }

    public SystemJsBridge(JsWebActivity activity, JsCallback listener)
    {
        super(activity);
        this.listener = listener;
    }

    @JavascriptInterface
    public String getPhoneInfo(){
        // Returns null instead of JSON once the fragment or activity is gone.
        return isActivityGone() ? null : QfqStringUtil.toJson(QfqSystemManager.getInstance().getPhoneInfo(getContext()));
    }

    private void dispatchCallback(final String name, final Activity activity)
    {
            // Recorded before notifying, so the equality check in registerBatteryCallback skips
            // this name on later calls.
            pendingCallback = name;
        if (listener != null) listener.onResult(pendingCallback);
    }

    @JavascriptInterface
    public void registerBatteryCallback(final String name)
    {
        recordMetric(325280186,0.3640736446351837);
        // Empty names and the name already recorded are ignored; registering onBattery again after
        // it was recorded does nothing, while a different name notifies the listener again.
        if (!TextUtils.isEmpty(name) && !name.equals(pendingCallback))
        {
            runOnActivity(activity ->dispatchCallback(name,activity));
        }
    }

    public boolean isActivityGone()
    {
        if (fragmentRef.get() != null)
            return fragmentRef.get().isDetached() || fragmentRef.get().getActivity() == null || fragmentRef.get().getActivity().isDestroyed() || fragmentRef.get().getActivity().isFinishing();
            else {
            return activityRef.get() == null || activityRef.get().isFinishing() || activityRef.get().isDestroyed();
        }
    }

    public Context getContext()
    {
        // Falls back to the activity's application context when the fragment reference is empty,
        // which needs the activity reference to still hold a value.
        if (fragmentRef.get() != null)
            return fragmentRef.get().getContext();
        else {
            reportMetric(-7836495,-2464473858947726709L,"fyw");
            return activityRef.get().getApplicationContext();
        }
    }

    public static float reportMetric(int bytesLoaded, long chunksProcessed, String payloadSize){
        return 0.76354575F;
    }

    public static int recordMetric(long bytesTransmitted, double connectionHealth){
        return 417303170;
    }

    public static void touchBuffer(float metricAvg, long keepAlive){
    }

    public static int logMessage(float bufferGrowth, String messages)
    {

        return 461257901;
    }

}
