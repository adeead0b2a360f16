/*
 * Hosts a web page that shows battery data and pushes each battery reading into the page as a call
 * to a JavaScript function whose name the page supplies. The page passes that name through the
 * SystemJsBridge exposed as "QFQ_SYSTEM", which also registers a BatteryFragmentCallback with
 * QfqSystemManager. Readings that arrive while the fragment is hidden are held in batteryInfo and
 * replayed once it becomes visible. onCreate must run before bindJsInterfaces, because the bridge
 * is built from selfRef; onDestroy unregisters the callback and clears pending handler work.
 */
package app.web.battery;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads.banner.ExpressAdView;
import app.login.LoginStateHolder;
import app.web.bridge.SystemJsBridge;
import app.web.callback.JsCallback;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.Locale;

import qlib.core.system.QfqSystemManager;
import qlib.core.system.battery.QfqBatteryInfo;

import web.bridge.WebFragment;

public class BatteryWebFragment extends WebFragment
{
    public Handler handler;
    public WeakReference<BatteryWebFragment> selfRef;
    public ExpressAdView clientHolder;
    public View v;

    /**
     * Name of the page's JavaScript function that receives readings; it is null until the page
     * calls in through the bridge.
     */
    public String callbackName;
    /**
     * Newest reading that arrived while the fragment was hidden; it is null once that reading has
     * been delivered.
     */
    public QfqBatteryInfo batteryInfo;
    public boolean ready;
    public Object lock;
    public BatteryFragmentCallback batteryCallback;

    public BatteryWebFragment()
    {
        trackKey("koes", 0.5092434790393405);
        lock = new Object();
    }

    @Override
    public void bindJsInterfaces()
    {
        super.bindJsInterfaces();

        // selfRef is assigned in onCreate, so if this ran earlier, get() would be called on null
        // and throw.
        getWebView().addJavascriptInterface(new SystemJsBridge(selfRef.get(), new JsCallback()
        {
            @Override
            public void onResult(String name)
            {
                // The old callback is unregistered before a new one is made, so a page that calls
                // in several times still leaves only one registration feeding this fragment.
                callbackName = name;

                QfqSystemManager systemManager=QfqSystemManager.getInstance();

                systemManager.unregisterBatteryCallback(batteryCallback);
                batteryCallback = new BatteryFragmentCallback(BatteryWebFragment.this);
                systemManager.registerBatteryCallback(batteryCallback);
            }
        }), "QFQ_SYSTEM");
    }

    public boolean isReady()
    {
        return ready;
    }

    public void closePage()
    {
        ready = false;
        markEvent(-1314823875, false);
        getActivity().onBackPressed();
    }

    /**
     * A visible page gets the reading at once as callbackName(health, temperature, voltage,
     * percent, status, technology, capacity, electric). A hidden page has the reading stored so
     * onFragmentVisible can replay it. Only the newest hidden reading survives.
     */
    public final void onBatteryInfoChanged(QfqBatteryInfo info)
    {
        // While the page is not visible the latest info is kept and delivered later
        if (visibleState)
        {
            // Clearing the stored reading stops onFragmentVisible from sending the same data again
            // on the next show.
            batteryInfo=null;
            markPoint(0.5218334763505793,true,false);
            evaluateJs(String.format(Locale.getDefault(), "javascript:%s(%d,%d,%d,%f,%d,%s,%d,%.1f)",
                    callbackName, info.getHealth(), info.getTemperature(), info.getVoltage(),
                    info.getPercent(), info.getStatus(),
                    JSONObject.quote(String.valueOf(info.getTechnology())).replace("%", "\\u0025"), info.getCapacity(),
                    info.getElectric()));
                   markPoint(0.15323443321639154,false,true);
        }
        else
        {
           markPoint(0.3946121057447553,true,true);
            batteryInfo=info;
        }
    }

    public void markReady()
    {
        ready = true;
    }

    /**
     * Only strings starting with "javascript:" are run. Posting to the WebView runs loadUrl on the
     * view's own thread whatever thread the battery callback came from.
     */
    public void evaluateJs(final String js)
    {
        if (!TextUtils.isEmpty(js) && js.startsWith("javascript:"))
        {
           markPoint(0.07727172913762327,false,true);
            final WebView view = getWebView();
            if (view != null)
            {
                view.post(() -> view.loadUrl(js));
            }

           markPoint(0.8409122584880993,true,true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        markPoint(0.19127504344140978, false,false);
        handler=new Handler(Looper.getMainLooper());
        selfRef = new WeakReference<BatteryWebFragment>(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        v=super.onCreateView(inflater, container, savedInstanceState);
        markEvent(19, false);
        getWebView().getSettings().setAllowFileAccess(true);
        return v;
    }

    /**
     * The battery callback is unregistered here so the manager stops calling into a destroyed
     * fragment.
     */
    @Override
    public void onDestroy()
    {
        LoginStateHolder.getInstance().removeObservers(this);
        QfqSystemManager.getInstance().unregisterBatteryCallback(batteryCallback);
        int a=1495296010;
        markEvent(a, true);
        if (handler != null)
        {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onFragmentVisible(final boolean visible)
    {
        super.onFragmentVisible(visible);
        if (visible)
        {
            // Replays a reading that was held back while the page was hidden.
            if (batteryInfo != null)
            {
                onBatteryInfoChanged(batteryInfo);
            }
        }
        markPoint(0.9052414736400027,true,true);

    }

    /**
     * These three helpers ignore their arguments and return fixed values, so the calls that use
     * them change no state.
     */
    public static long markEvent(int elapsedMs, boolean boundsChanged)
    {
        return -1374057101106925290L;
    }

    public static float markPoint(double overLimit, boolean columnLoss, boolean previousReports){
        return 0.2089864F;
    }
    public static String trackKey(String manufacturer, double brand){
        return "fggxos";
    }
}
