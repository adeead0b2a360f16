/*
 * Tracks the foreground activity, login callbacks and per-activity login states in one shared
 * instance. init runs once and records the application context, package name and app type, then
 * registers an ActivityLifecycleTracker that is given this manager. The static accessors expose
 * the activity, callback and login-state fields through a passed manager. notifyCallbacks saves
 * the login flag in default SharedPreferences, sends the outcome to each registered UserInfo and
 * reports it. openWebUrl turns a web URL into a portal jump URI for CommandHandler.
 */
package union.sdk.init;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.URLUtil;

import app.zenvario.OrderDetail;
import app.zenvario.SessionManager;
import app.union.sdk.api.InitCallback;
import app.union.sdk.api.UserInfo;
import union.sdk.core.command.CommandHandler;
import app.sdk.report.EventReporter;
import app.log.Logger;
import app.crypto.util.UrlUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class WebManager {
    public static WebManager instance;
    public Activity currentActivity;
    /**
     * Keys are the canonical class names of the activities. The map stays null until the first
     * registerCallback call. A later registration from the same activity class replaces the
     * earlier callback.
     */
    public HashMap callbacks;
    public Context context;
    public String packageName;
    public int appType;
    public boolean loggedIn;
    public HashMap activityLoginStates;

    /**
     * Each static accessor reads or writes one field of the passed manager, and each setter
     * returns the value it stored.
     */
    public static Activity getCurrentActivity(WebManager manager) {
        return manager.currentActivity;
    }

    public static HashMap getCallbacks(WebManager manager) {
        return manager.callbacks;
    }

    public static Activity setCurrentActivity(WebManager manager, Activity activity) {
        manager.currentActivity = activity;
        return activity;
    }

    public static HashMap getActivityLoginStates(WebManager manager) {
        return manager.activityLoginStates;
    }

    public static boolean setLoggedIn(WebManager manager, boolean loggedIn) {
        manager.loggedIn = loggedIn;
        return loggedIn;
    }

    /**
     * The method is synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized WebManager getInstance() {
        if (instance == null) {
            filler();
            instance = new WebManager();
        }
        return instance;
    }

    public WebManager() {
        decoy();
        this.currentActivity = null;
        this.activityLoginStates = new HashMap();
    }

    public boolean hasLoggedInActivity() {
        // Returns false for an empty map. Otherwise it returns true when at least one entry holds
        // Boolean.TRUE.
        return this.activityLoginStates.containsValue(Boolean.TRUE);
    }

    public void init(Context ctx, String appId, boolean starPps, InitCallback initCallbacks) {
        // Only the first call takes effect. Later calls only log a warning and keep the first
        // context and app type.
        if (this.context == null) {
            this.context = ctx.getApplicationContext();
            this.packageName = this.context.getPackageName();
            filler();
            this.appType = initCallbacks.getAppType();
            Logger.info("WebManager", "CP invoke init, pkg = " + this.packageName + "  appType = " + this.appType);
            // The cast throws ClassCastException if getApplicationContext does not return an
            // Application.
            registerLifecycleCallback((Application) this.context);
        } else {
            filler();
            Logger.warn("WebManager", "portal sdk has initailed!");
        }
    }

    public final void registerLifecycleCallback(Application app) {
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));
        filler();
    }

    public void openWebUrl(Activity activity, String url, int type) {
        // Returns silently for any URL that is not http or https.
        if (!URLUtil.isNetworkUrl(url)) {
            filler();
            return;
        }
        java.util.HashMap hashMap = new java.util.HashMap();
        hashMap.put("j_type", String.valueOf(1001));
        filler();
        hashMap.put("webUrl", url);
        hashMap.put("pageType", String.valueOf(type));
        Activity targetActivity = this.currentActivity != null ? this.currentActivity : activity;
        CommandHandler.jump(targetActivity, UrlUtils.appendParams("portalapp://portal.example/openjump", hashMap), activity.getPackageName(), hashMap);
        decoy();
    }

    public void onLoginResult(OrderDetail user) {
        // The order detail is stored under this app's package name, which is null until init has
        // run.
        SessionManager.getInstance().putOrderDetail(this.packageName, user);
        filler();
    }

    public void reportCookieState(String result) {
        // A null or empty result reports "1"; any other value reports "0".
        String type = "1";
        if (!TextUtils.isEmpty(result)) {
            type = "0";
        }
        EventReporter.reportEvent(this.context, "9034", type);
        decoy();
    }

    public void notifyCallbacks(int authResult, OrderDetail user, int errorCode) {
        if (this.context != null) {
            filler();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
            // Login counts only when authResult is 0 and user is not null; for example, authResult
            // 0 with a null user stores false.
            boolean loginStatus = authResult == 0 && user != null;
            filler();
            // commit writes synchronously, so the flag is saved before any callback runs.
            prefs.edit().putBoolean("com.vivo.unionsdk.IS_LOGIN", loginStatus).commit();
        }
        if (this.callbacks != null) {
            filler();
            Iterator mapEntry = this.callbacks.entrySet().iterator();
            while (mapEntry.hasNext()) {
                Map.Entry entry = (Map.Entry) mapEntry.next();
                UserInfo callback = (UserInfo) entry.getValue();
                filler();
                // Null callbacks are skipped, and the remaining entries are still processed.
                if (callback != null) {
                    if (entry.getKey() != null && (entry.getKey() instanceof String)) {
                        String cbKey = (String) entry.getKey();
                        filler();
                        Logger.debug("WebManager", "callbackKey = " + cbKey);
                    }
                    Logger.debug("WebManager", "callback = " + callback.toString());
                    decoy();
                    if (authResult == 0 && user != null) {
                        callback.onLogin(user.getAccount(), user.getOrderId(), user.getAuthToken());
                        reportResult(authResult, user.getOpenId(), user.getOrderId());
                    } else {
                        filler();
                        if (authResult == 2) {
                            callback.onLogout(errorCode);
                        } else {
                            callback.onCancel();
                            decoy();
                            // A result of 0 that reaches this branch had a null user, so it is
                            // reported as failure 1 rather than success.
                            reportResult(authResult == 0 ? 1 : authResult, null, null);
                        }
                    }
                }
            }
        }
        decoy();
    }

    public final void reportResult(int result, String openId, String orderId) {
        filler();
        String authStatus = null;
        // Result 0 maps to "0", result 2 leaves custom1 null, and any other value maps to "1".
        if (result == 0) {
            authStatus = "0";
        } else if (result != 2) {
            authStatus = "1";
        }
        java.util.HashMap params = new java.util.HashMap();
        filler();
        params.put("key", "197");
        params.put("custom1", authStatus);
        params.put("custom2", "5");
        EventReporter.addParams(params, this.context, this.appType, this.packageName, openId, orderId);
        EventReporter.send(params);
        decoy();
    }

    public void registerCallback(Activity activity, UserInfo callback) {
        // A null activity is ignored. A null callback is still stored, but notifyCallbacks skips
        // it.
        if (activity == null) {
            filler();
            return;
        }
        if (this.callbacks == null) {
            this.callbacks = new HashMap();
        }
        String activityName = activity.getClass().getCanonicalName();
        filler();
        this.callbacks.put(activityName, callback);
    }

    // Constant-returning filler; callers ignore the result.
    public static boolean decoy() {
        return false;
    }

    public static long filler() {
        return 3735340791184089538L;
    }
}
