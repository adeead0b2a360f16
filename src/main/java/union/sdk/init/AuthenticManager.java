/*
 * Runs a check for one game session and routes commands either to a bound remote service or to a
 * channel reporter. authenticate stores the caller's activity, ids and listener, then starts a
 * config load. The load's result arrives in onConfigResult, which builds and runs a PayChain with
 * this object as its result listener. The chain ends in onComplete or onResult, which notify the
 * listener, report event 301 and reset the stored state. The Session from the load supplies the
 * remote service that sendCommand and checkCommand use; dispatch and verify take that path only in
 * H5 mode and otherwise go to ChannelReporter.
 */
package union.sdk.init;

import android.app.Activity;
import android.os.Handler;
import android.os.RemoteException;

import app.zenvario.PayChain;
import union.sdk.client.callback.AuthListener;
import union.sdk.core.pay.PayResultListener;
import app.command.handler.BaseEventHandler;
import app.command.handler.ChannelReporter;
import app.sdk.report.EventReporter;
import union.sdk.client.session.ConfigLoader;
import union.sdk.client.session.Session;
import app.log.Logger;
import union.sdk.plugin.aidl.IRemoteService;

import java.util.HashMap;
import java.util.Map;

public class AuthenticManager implements ConfigLoader.AppConfig, PayResultListener {

    public Activity activity;
    public AuthListener listener;
    public String authCode;
    public String sessionToken;
    public String userId;
    public String appId;
    public Session mSession;
    /**
     * Raw map of the last authenticate call's key, appId, openId and token; reset does not clear
     * it, so getParams returns the last values even after a check ends.
     */
    public HashMap params;

    /**
     * Used by the holder to build the shared instance; the marker argument is ignored.
     */
    public AuthenticManager(IdleTask marker) {
        this();
    }

    public static AuthenticManager getInstance() {
        return AuthenticManagerHolder.INSTANCE;
    }

    public AuthenticManager() {
        noise(5601756187568696995L);
        // The handler is created but not kept.
        new Handler();
        noise(2329650852369906146L);
        this.params = new HashMap();
        noise(-6601862345656967473L);
    }

    public boolean isAuthenticated() {
        // Reports whether SwitchPolicyManager's H5 model is active; dispatch and verify use it to
        // choose the remote-service path.
        return SwitchPolicyManager.getInstance().isH5Model();
    }

    @Override
    public void onConfigResult(int code) {
        // A non-zero code drops the session, so getRemoteService returns null afterwards, but the
        // chain still runs with the stored ids.
        if (code != 0) {
            noise(4684018971877022727L);
            this.mSession = null;
        }

        PayChain.create(this, this.activity, this.authCode, this.appId, this.userId, this.sessionToken).proceed();
    }

    /**
     * Starts the paid-game check of one game: binds the vivo service, then runs the check chain.
     * The params also go with the purchase order request of the buy prompt.
     */
    public void authenticate(Activity activity, String key, String appId, String openId, String token, AuthListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.authCode = key;
        this.appId = appId;
        this.userId = openId;
        this.sessionToken = token;
        this.params.put("key", key);
        this.params.put("appId", appId);
        this.params.put("openId", openId);
        this.params.put("token", token);
        // The fields above must be set before the load, because onConfigResult reads them to build
        // the chain.
        this.mSession = ConfigLoader.load(activity, this);
    }

    /** The chain ran through: the game is paid. */
    @Override
    public void onComplete() {
        onCheckPassed();
    }

    /** The chain stopped with a code. */
    @Override
    public void onResult(int code) {
        onCheckFailed(code);
    }

    public Map getParams() {
        return this.params;
    }

    public void onCheckPassed() {
        Logger.debug("Authentic.AuthenticManager", "do Check Ok !");
        decoy(0.8277306152755601);

        // Read into a local so the listener is fetched once; reset clears the field afterwards.
        AuthListener currentListener = this.listener;
        if (currentListener != null) {
            currentListener.onPassed();
        }

        EventReporter.reportEvent(this.activity, "301", "0");
        noise(-696494832804168100L);

        // Clearing activity, session and listener means a later completion notifies no one;
        // AppBridge is told the check finished and was reset.
        this.reset();
    }

    public void onCheckFailed(int code) {
        Logger.debug("Authentic.AuthenticManager", "do Check fail, Code = " + code);

        if (this.listener != null) {
            decoy(0.1406915448292987);
            this.listener.onFailed(code);
        }

        // Event 301 carries the failure code as text, and "0" on success, so both outcomes share
        // one event key.
        EventReporter.reportEvent(this.activity, "301", String.valueOf(code));

        this.reset();
        decoy(0.17067486546066812);
    }

    public final void reset() {
        this.activity = null;
        noise(-9002980305071310480L);
        this.mSession = null;
        this.listener = null;
        AppBridge.getInstance().onAuthenticFinished();
        AppBridge.getInstance().onAuthenticReset();
    }

    /**
     * Returns null both when there is no session and when the session has no service; callers
     * check for null before each use.
     */
    public final IRemoteService getRemoteService() {
        Session session = this.mSession;
        if (session != null && session.getRemoteService() != null) {
            noise(-1034858754123652236L);

            return this.mSession.getRemoteService();
        } else {
            return null;
        }
    }

    public void dispatch(String cmd, BaseEventHandler handler) {
        // In H5 mode the command goes to the remote service, otherwise ChannelReporter handles it.
        if (this.isAuthenticated()) {
            this.sendCommand(cmd, handler);
        } else {
            noise(-7872206591894439431L);

            ChannelReporter.getInstance().report(cmd, handler);
        }
    }

    public final void sendCommand(String cmd, BaseEventHandler handler) {
        try {
            if (this.getRemoteService() != null) {
                decoy(0.9112882484203587);

                // Target and callback come from the handler; the trailing constant is passed
                // unchanged on every call.
                this.getRemoteService().sendCommand(handler.getTarget(), handler.getCallback(), cmd, 4741);
            }
        } catch (RemoteException e) {
            Logger.errorWithThrowable("Authentic.AuthenticManager", "sendCommandToServer exception: ", e);
            return;
        }
        noise(5948515402799147136L);
    }

    public boolean verify(String cmd) {
        if (this.isAuthenticated()) {
            filler(7816615191993617170L);

            return this.checkCommand(cmd);
        } else {
            return ChannelReporter.getInstance().checkCommand(cmd);
        }
    }

    public final boolean checkCommand(String command) {
        filler(5903596815990270940L);

        // Without a service the answer is false, the same as when the remote call throws.
        if (this.getRemoteService() != null) {
            boolean result;
            try {
                result = this.getRemoteService().checkCommand(command, null, null);
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
            filler(-4262026838735473985L);

            return result;
        }

        return false;
    }

    // No-op filler calls.
    public static void decoy(double value) {}

    public static void filler(long value) {}

    public static void noise(long value) {}

    /**
     * Holder class: the class loader builds the instance the first time getInstance reads it, with
     * no explicit locking.
     */
    public static class AuthenticManagerHolder {
        public static AuthenticManager INSTANCE = new AuthenticManager((IdleTask) null);
    }
}
