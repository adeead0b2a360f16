/*
 * Single shared bridge between the game and the vivo game service: init stores the app's settings,
 * the game's entry points (login, pay, exit, the paid-game check) go out through the binder that
 * ChannelReporter holds, and the handle and set methods record or forward what comes back. Each
 * one-shot callback (pay, exit, check result, pay info) is cleared before it is called, so one
 * answer reaches it once and a later answer finds null. Account callbacks are kept per screen in
 * activityCallbacks, and the static helpers read or write fields of a given bridge.
 */
package union.sdk.init;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.blankj.utilcode.util.Utils;

import app.authentic.callback.PayInfoCallback;
import app.authentic.callback.ResultCallback;
import app.authentic.request.ParamRequest;
import app.command.handler.BaseEventHandler;
import app.command.handler.ChannelReporter;
import app.crypto.util.AppUtils;
import app.crypto.util.JsonUtils;
import app.hub.SignatureUtil;
import app.log.Logger;
import app.reorder.ReOrderHelper;
import app.sdk.report.EventReporter;
import app.union.sdk.api.ExitCallback;
import app.union.sdk.api.InitCallback;
import app.union.sdk.api.OrderListener;
import app.union.sdk.api.PayCallback;
import app.union.sdk.api.PayOrder;
import app.union.sdk.api.PayResult;
import app.union.sdk.api.UserInfo;
import plugin.aidl.AccountCallback;
import plugin.aidl.SinglePayCallback;
import union.sdk.callback.LaunchCallback;
import union.sdk.callback.LaunchOptions;
import union.sdk.callback.ModelCallback;
import union.sdk.plugin.aidl.IRemoteService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The APK model: the game's calls go to the vivo game service through the command channel, and
 * what the service sends back (login, pay results, real-name and exit states) reaches the game's
 * callbacks here. Also holds the pending callbacks of the paid-game check.
 */
public class AppBridge {
    /**
     * Created lazily under the class lock by getInstance; being public, it can also be read or
     * replaced directly.
     */
    public static AppBridge instance;
    /**
     * Process-wide guard so repeated init or reinit calls add the shutdown hook only once.
     */
    public static boolean exitHookAdded;

    public Context context;
    public String appId;
    public boolean landscape;
    public InitCallback initCallback;
    /**
     * init sets it to 1; setState can change it from outside.
     */
    public int state;
    public Activity activity;
    public ModelCallback modelCallback;
    public PayCallback payCallback;
    public LaunchCallback launchCallback;
    public LaunchOptions launchOptions;
    /**
     * Raw map whose values are each a HashSet of UserInfo objects; notifyLogout and AccountResult
     * cast them that way, so any other value type throws ClassCastException there.
     */
    public HashMap activityCallbacks;
    public ExitCallback exitCallback;
    public OrderListener orderListener;
    public ResultCallback resultCallback;
    public PayInfoCallback payInfoCallback;

    public String agreementResult;
    public String agreementNo;
    public String cpAgreementNo;
    public boolean realName;
    public int age;
    public String realNamePackage;
    public String realNameType;
    public boolean communityJoined;
    public String communityNickname;
    public String communityAvatar;
    public String exitPackage;
    public int secretaryUnread;
    public boolean secretaryEnabled;
    public int secretaryIndex;

    public static synchronized AppBridge getInstance() {
        if (instance == null) {
            instance = new AppBridge();
        }
        return instance;
    }

    public void init(Context context, String appId, boolean landscape, InitCallback initCallback) {
        // Only the application context is kept, since the bridge lives as long as the process.
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.landscape = landscape;
        this.initCallback = initCallback;
        this.state = 1;
        // service() later takes its binder from this same ChannelReporter.
        ChannelReporter.getInstance().init(this.context);
        if (!exitHookAdded) {
            exitHookAdded = true;
            // The hook runs ExitHookTask with this bridge when the runtime shuts down normally.
            Runtime.getRuntime().addShutdownHook(new Thread(new ExitHookTask(this)));
        }
    }

    /** Runs init again with the values of the last call. */
    public void reinit() {
        // Needs an earlier init: with no stored context, the getApplicationContext call at the
        // start of init cannot run.
        init(context, appId, landscape, initCallback);
    }

    public final IRemoteService service() {
        return ChannelReporter.getInstance().getService();
    }

    /** The service's login page; its answer goes to every registered account callback. */
    public void login(Activity activity) {
        this.activity = activity;
        IRemoteService service = service();
        try {
            if (service != null) {
                service.login(activity.getPackageName(), new AccountResult());
                return;
            }
        } catch (RemoteException e) {
            Logger.errorWithThrowable("AppBridge", "login", e);
        }
        // Reached with no service or after a RemoteException: every account callback is told of a
        // logout with -1.
        notifyLogout(-1);
    }

    /** The service's cashier; the result comes through the pay callback or as a pay command. */
    public void pay(Activity activity, PayOrder payOrder, PayCallback payCallback) {
        this.activity = activity;
        this.payCallback = payCallback;
        IRemoteService service = service();
        try {
            if (service != null) {
                // The order's params go to the service as one JSON text.
                service.pay(activity.getPackageName(), JsonUtils.mapToJson(payOrder.getParams()), new SinglePayResult());
                return;
            }
        } catch (RemoteException e) {
            Logger.errorWithThrowable("AppBridge", "pay", e);
        }
        // Without a service the payment fails at once, with the CP order number, a null second
        // field, the order amount and code -1.
        PayResult result = new PayResult.PayResultBuilder(payOrder.getCpOrderNumber(), null, payOrder.getAmount())
                .setResultCode(-1).build();
        payCallback.onPayResult(-1, result);
    }

    /** Registers the account callback of the activity's screen. */
    public void showUserCenter(Activity activity, UserInfo userInfo) {
        new CallbackRegistrar(this, activity, userInfo).run();
    }

    /** The service's exit prompt; the choice comes back as command 20005. Without it the game exits. */
    public void showExitDialog(Activity activity, ExitCallback exitCallback) {
        this.exitCallback = exitCallback;
        IRemoteService service = service();
        try {
            if (service != null) {
                service.exit(activity.getPackageName());
                return;
            }
        } catch (RemoteException e) {
            Logger.errorWithThrowable("AppBridge", "exit", e);
        }
        // Cleared before confirming, so a later exit command finds no callback and cannot confirm
        // a second time.
        this.exitCallback = null;
        exitCallback.onExitConfirm();
    }

    /** A request of the paid-game check; the service's answer reaches resultCallback. */
    public void sendRequest(BaseEventHandler request, ResultCallback resultCallback, String packageName) {
        this.resultCallback = resultCallback;
        // Only one check request is tracked: a second sendRequest replaces the callback of the
        // first.
        AuthenticManager.getInstance().dispatch(packageName, request);
    }

    /** The purchase order request of the buy prompt; the order reaches payInfoCallback. */
    public void startPay(ParamRequest request, PayInfoCallback payInfoCallback, String packageName) {
        this.payInfoCallback = payInfoCallback;
        AuthenticManager.getInstance().dispatch(packageName, request);
    }

    public void onAuthenticResult(int code) {
        ResultCallback callback = this.resultCallback;
        // Taken and cleared before the call, so each callback hears one result and a result with
        // no pending request is dropped.
        this.resultCallback = null;
        if (callback != null) {
            callback.onResult(code);
        }
    }

    public void onPayOrder(PayOrder payOrder) {
        PayInfoCallback callback = this.payInfoCallback;
        this.payInfoCallback = null;
        if (callback != null) {
            callback.onPayInfo(payOrder);
        }
    }

    /** The check is over: a late answer to its query finds no callback. */
    public void onAuthenticFinished() {
        this.resultCallback = null;
    }

    /** Nor does a late purchase order. */
    public void onAuthenticReset() {
        this.payInfoCallback = null;
    }

    public void setAgreement(String resultCode, String agreementNo, String cpAgreementNo) {
        this.agreementResult = resultCode;
        this.agreementNo = agreementNo;
        this.cpAgreementNo = cpAgreementNo;
    }

    /** An agreement payment the service made counts as paid. */
    public void handleAgreementPayResult(PayResult result, boolean pushBySdk) {
        // Overwrites whatever code the result arrived with.
        result.resultCode = 0;
        deliverPayResult(result);
    }

    /**
     * A paid order: for the payment under way it goes to the pay callback, otherwise it is an
     * earlier order that the order listener gets.
     */
    public void handlePayResult(PayResult result, boolean isSame, boolean pushBySdk) {
        result.resultCode = 0;
        // With isSame false and no order listener the result goes nowhere, and the pending pay
        // callback stays set.
        if (isSame) {
            deliverPayResult(result);
        } else if (orderListener != null) {
            ArrayList<PayResult> orders = new ArrayList<>();
            orders.add(result);
            orderListener.onOrders(orders);
        }
    }

    /** An unreadable code counts as failed (-1). */
    public void handlePayResultCode(PayResult result, String resultCode, boolean pushBySdk) {
        result.resultCode = AppUtils.parseInt(resultCode, -1);
        deliverPayResult(result);
    }

    public final void deliverPayResult(PayResult result) {
        // Read and cleared: the first answer for a payment, from the cashier or from a pay
        // command, wins; later ones find null.
        PayCallback callback = this.payCallback;
        this.payCallback = null;
        if (callback != null) {
            callback.onPayResult(result.resultCode, result);
        }
    }

    public void handleOrderList(String orderList) {
        // A new helper on each call, given the current order listener, which may be null.
        new ReOrderHelper(context, orderListener).handleOrders(orderList);
    }

    public void handleRealNameResult(String packageName, String realNameType) {
        this.realNamePackage = packageName;
        this.realNameType = realNameType;
    }

    public void setRealName(boolean realName, int age) {
        this.realName = realName;
        this.age = age;
    }

    public void setCommunityInfo(boolean joined, String nickname, String avatar) {
        this.communityJoined = joined;
        this.communityNickname = nickname;
        this.communityAvatar = avatar;
    }

    /** The player confirmed the exit in the service's prompt. */
    public void setUnionExit(String packageName) {
        // The package is stored even when no exit prompt is pending.
        this.exitPackage = packageName;
        ExitCallback callback = this.exitCallback;
        this.exitCallback = null;
        if (callback != null) {
            callback.onExitConfirm();
        }
    }

    public void setExitPackage(String packageName) {
        this.exitPackage = packageName;
    }

    public void setSecretaryUnread(int count) {
        this.secretaryUnread = count;
    }

    public void setSecretaryEnabled(boolean enabled, int index) {
        this.secretaryEnabled = enabled;
        this.secretaryIndex = index;
    }

    /** SHA-256 of the app's signing certificate. */
    public String getFingerCode() {
        // Falls back to the Utils application when init has not stored a context.
        return SignatureUtil.getSignatureHash(context != null ? context : Utils.getApp(), "SHA-256");
    }

    public final void notifyLogout(int code) {
        // Nothing to notify until setActivityCallbacks has stored a map.
        if (activityCallbacks == null) {
            return;
        }
        for (Object set : activityCallbacks.values()) {
            for (Object callback : (HashSet) set) {
                ((UserInfo) callback).onLogout(code);
            }
        }
    }

    public static boolean isInvalid(AppBridge bridge) {
        // A bridge counts as invalid until init stores a context.
        return bridge.context == null;
    }

    public static int getInvalidCode() {
        return -1;
    }

    public static void setState(AppBridge bridge, int state) {
        bridge.state = state;
    }

    public static void setActivity(AppBridge bridge, Activity activity) {
        bridge.activity = activity;
    }

    public static void setModelCallback(AppBridge bridge, ModelCallback callback) {
        bridge.modelCallback = callback;
    }

    public static void setPayCallback(AppBridge bridge, PayCallback callback) {
        bridge.payCallback = callback;
    }

    public static void setLaunchCallback(AppBridge bridge, LaunchCallback callback) {
        bridge.launchCallback = callback;
    }

    public static void setLaunchOptions(AppBridge bridge, LaunchOptions options) {
        bridge.launchOptions = options;
    }

    /** Opens the vivo game service app. */
    public static void launch(AppBridge bridge, Activity activity) {
        // getLaunchIntentForPackage gives null when the package is missing or has no launcher
        // activity; then nothing opens and nothing is reported.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(AppUtils.SERVICE_PACKAGE);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    public static HashMap getActivityCallbacks(AppBridge bridge) {
        return bridge.activityCallbacks;
    }

    public static void setActivityCallbacks(AppBridge bridge, HashMap callbacks) {
        bridge.activityCallbacks = callbacks;
    }

    public static AppBridge getInitHelper(AppBridge bridge) {
        return bridge;
    }

    /** The exit event 109 with the time and where it came from. */
    public static void reportExit(AppBridge bridge, Context context, long time, String from) {
        if (context != null) {
            // Skipped without a context; the time is sent as its decimal text.
            EventReporter.reportEvent(context, "109", String.valueOf(time), from);
        }
    }

    public static Context getExitContext(AppBridge bridge) {
        return bridge.context;
    }

    public static int getVersionCode(Context context, String packageName) {
        return AppUtils.getVersionCode(context, packageName);
    }

    /** The service's login answer, to every registered account callback. */
    public class AccountResult extends AccountCallback.Stub {
        @Override
        public void onLogin(String token, String userId, String nickName) {
            // Same guard as notifyLogout: no map, no one to tell.
            if (activityCallbacks == null) {
                return;
            }
            for (Object set : activityCallbacks.values()) {
                for (Object callback : (HashSet) set) {
                    ((UserInfo) callback).onLogin(nickName, userId, token);
                }
            }
        }

        @Override
        public void onLogout() {
            // Uses the same code -1 as a login that could not start.
            notifyLogout(-1);
        }

        /** The login page closed; its answer came before. */
        @Override
        public void onComplete() {
        }
    }

    /** The service cashier's answer for the payment under way. */
    public class SinglePayResult extends SinglePayCallback.Stub {
        @Override
        public void onSinglePayResult(String orderID, boolean success, String productID, String price, String extras) {
            // success maps to code 0 and failure to -1; the price string fills the amount field
            // and the second field stays null.
            PayResult result = new PayResult.PayResultBuilder(orderID, null, price)
                    .setResultCode(success ? 0 : -1).build();
            deliverPayResult(result);
        }
    }
}
