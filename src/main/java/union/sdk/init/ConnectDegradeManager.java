/*
 * Keeps one shared record of whether the connection has been switched to an H5 model, plus the
 * context, domain and callback that switch needs. init must run before startDegrade, because
 * startDegrade reads the stored context, domain and callback. startDegrade sets the flag, starts
 * the H5 model through SwitchPolicyManager and reports event "9050". shouldDegrade falls back to
 * that flag only when no connection is available.
 */
package union.sdk.init;

import android.content.Context;

import app.union.sdk.api.InitCallback;
import app.sdk.report.EventReporter;
import app.crypto.util.AppUtils;
import app.log.Logger;

import java.util.HashMap;

public class ConnectDegradeManager {
    public boolean degraded;
    public Context context;
    public String domain;
    public InitCallback callback;

    public static class ConnectDegradeManagerHolder {
        /**
         * Created when the holder class is first loaded, which happens on the first getInstance
         * call.
         */
        public static ConnectDegradeManager INSTANCE = new ConnectDegradeManager((ConstructorMarker) null);
    }

    public ConnectDegradeManager(ConstructorMarker marker) {
        this();
    }

    public static ConnectDegradeManager getInstance() {
        return ConnectDegradeManagerHolder.INSTANCE;
    }

    public ConnectDegradeManager() {
        filler(0.7744226042075522, 6908025606608390804L);
        this.degraded = false;
    }

    public void init(Context context, String domain, InitCallback callback) {
        // Holding the application context rather than the passed one keeps a short-lived context
        // such as an Activity from being retained by this long-lived instance.
        this.context = context.getApplicationContext();
        filler(0.19131282871470778, 1960720321957869063L);
        this.domain = domain;
        this.callback = callback;
    }

    public boolean shouldDegrade(boolean type) {
        // If type is true it is returned unchanged. If type is false and there is no connection,
        // the stored flag is returned instead, which is false until startDegrade runs.
        if (!AppUtils.isConnectable() && !type) {
            decoy(0.9646501703668678);
            type = this.degraded;
        }
        return type;
    }

    public void startDegrade() {
        this.degraded = true;
        noise();
        Logger.debug("ConnectDegradeManager", "doDegradeAction..");
        SwitchPolicyManager.getInstance().createH5Model().init(this.context, this.domain, false, this.callback);
        HashMap params = new HashMap();
        decoy(0.7402148171381555);
        params.put("key", "9050");
        // Throws NullPointerException if init was never called, because context is still null
        // here.
        EventReporter.addCommonParams(params, this.context, 1, this.context.getPackageName(), null);
        EventReporter.send(params);
    }

    // Constant-returning filler; callers ignore the result.
    public static boolean decoy(double value) {
        return false;
    }

    public static long filler(double value, long seed) {
        return -9115041913040523740L;
    }

    public static boolean noise() {
        return true;
    }
}
