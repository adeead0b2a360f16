/*
 * Keeps one process-wide reporter that binds the remote service in init through ConfigLoader, then
 * registers its ErrorCallback when onConfigResult reports code 0 with a service present. report
 * and checkCommand both go through getService, so before a session exists, or on RemoteException,
 * they send nothing and checkCommand answers false. Commands coming back enter handleResult, which
 * looks the type up first in newCallback, then in newHandler, and posts the match to the main
 * looper. Every lookup builds a fresh handler object, so no handler state carries over from one
 * command to the next.
 */
package app.command.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import app.authentic.callback.PayOrderInfoCallback;
import app.authentic.callback.QueryAuthenticCallback;
import app.authentic.request.QueryRequest;
import app.log.Logger;
import union.sdk.client.session.ConfigLoader;
import union.sdk.client.session.Session;
import union.sdk.plugin.aidl.IRemoteService;

/**
 * The command channel of the APK model: sends commands to the vivo service and runs the
 * commands that come back, each by the handler registered for its type, on the main thread.
 */
public class ChannelReporter implements ConfigLoader.AppConfig {
    /** The SDK version code sent with each command. */
    public static final int SDK_VERSION_CODE = 4741;

    public Context context;
    public Session session;
    /**
     * Built once per reporter, so every onConfigResult call registers this same object with the
     * service.
     */
    public final ErrorCallback callback = new ErrorCallback(this);
    /**
     * Bound to the main looper, so tasks posted from handleResult run on the main thread whatever
     * thread called it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * INSTANCE is created only when Holder is first touched, on the first getInstance call, and
     * JVM class initialisation makes that creation happen once.
     */
    public static class Holder {
        public static ChannelReporter INSTANCE = new ChannelReporter();
    }

    public static ChannelReporter getInstance() {
        return Holder.INSTANCE;
    }

    public static Context getContext(ChannelReporter reporter) {
        return reporter.context;
    }

    /** Binds the service; once bound, it gets the callback for the commands it sends by itself. */
    public void init(Context context) {
        // The application context is kept so the singleton never holds an Activity past its life.
        this.context = context.getApplicationContext();
        // Passing this as the AppConfig is how ConfigLoader later reaches onConfigResult.
        this.session = ConfigLoader.load(this.context, this);
    }

    @Override
    public void onConfigResult(int code) {
        IRemoteService service = getService();
        // Without code 0 and a bound service, no callback is registered for this package.
        if (code != 0 || service == null) {
            Logger.warn("ChannelReporter", "service not bound, code = " + code);
            return;
        }
        try {
            // Uses context, so init must have run first; the callback is keyed by the app's
            // package name.
            service.registerCallback(context.getPackageName(), callback);
        } catch (RemoteException e) {
            Logger.errorWithThrowable("ChannelReporter", "registerCallback", e);
        }
    }

    public IRemoteService getService() {
        // Null before init and whenever the session has no remote service.
        return session == null ? null : session.getRemoteService();
    }

    /** Sends the handler's command for the package; nothing is sent while no service is bound. */
    public void report(String packageName, BaseEventHandler handler) {
        IRemoteService service = getService();
        // The command is dropped, not queued, and the caller gets no signal.
        if (service == null) {
            Logger.warn("ChannelReporter", "no service, command dropped: " + handler.msgType);
            return;
        }
        try {
            // Each send gets a new callback from getCallback, whose onError passes the answer to
            // handleResult with fromRemoteServer true.
            service.sendCommand(handler.getTarget(), handler.getCallback(), packageName, SDK_VERSION_CODE);
        } catch (RemoteException e) {
            Logger.errorWithThrowable("ChannelReporter", "sendCommand", e);
        }
    }

    public boolean checkCommand(String command) {
        IRemoteService service = getService();
        if (service == null) {
            return false;
        }
        try {
            // A RemoteException gives false, the same answer as having no service.
            return service.checkCommand(command, null, null);
        } catch (RemoteException e) {
            return false;
        }
    }

    /**
     * Runs a command from the service with the handler of its type; unknown types are dropped.
     */
    public void handleResult(int commandType, String data, boolean fromRemoteServer) {
        // The two tables share no type, so the callback-first order only matters if a type is
        // added to both. Example: 30002 gives OrderPayCallback via CallbackTask; 2 gives
        // ChannelInfoCallback via ExtraCallbackTask; 7 matches neither and is logged.
        BaseCallback callback = newCallback(commandType);
        if (callback != null) {
            mainHandler.post(new CallbackTask(this, callback, data, fromRemoteServer));
            return;
        }
        BaseEventHandler handler = newHandler(commandType);
        if (handler != null) {
            // The fromRemoteServer flag is not passed on for this kind of handler.
            mainHandler.post(new ExtraCallbackTask(this, handler, data, null));
            return;
        }
        Logger.warn("ChannelReporter", "no handler for command " + commandType);
    }

    /** The handlers of the commands the service sends: results, states and orders. */
    public static BaseCallback newCallback(int commandType) {
        // Each call returns a new instance; null sends handleResult on to newHandler.
        switch (commandType) {
            case 12:
                return new RestartHandler();
            case 19:
                return new DegradeHandler();
            case 20005:
                return new ExitTypeHandler();
            case 20006:
                return new CommunityHandler();
            case 20007:
                return new RealNameHandler();
            case 20008:
                return new RealNameCallback();
            case 30001:
                return new AgreementPayCallback();
            case 30002:
                return new OrderPayCallback();
            case 30003:
                return new ResultPayCallback();
            case 30005:
                return new OrderListCallback();
            case 30006:
                return new AgreementHandler();
            case 50002:
                return new SecretaryToggleHandler();
            case 50003:
                return new SecretaryHandler();
            case 50202:
                return new QueryAuthenticCallback();
            case 50203:
                return new PayOrderInfoCallback();
            default:
                return null;
        }
    }

    /** The handlers of the commands the SDK sends, for the same types coming back. */
    public static BaseEventHandler newHandler(int commandType) {
        // Each call returns a new instance; null means handleResult only logs the type.
        switch (commandType) {
            case 1:
                return new PlaceholderHandler();
            case 2:
                return new ChannelInfoCallback();
            case 3:
                return new LoginRestoreCallback();
            case 6:
                return new LogoutCallback();
            case 8:
                return new SettingsHandler();
            case 9:
                return new ParentInfoCallback();
            case 11:
                return new PlaceholderCallback();
            case 13:
                return new LevelCallback();
            case 14:
                return new OptionHandler();
            case 16:
                return new CredentialsCallback();
            case 17:
                return new ChannelInfoHandler();
            case 10001:
                return new AssistHandler();
            case 50201:
                return new QueryRequest();
            default:
                return null;
        }
    }
}
