package union.sdk.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import app.sdk.plugin.aidl.callback.AidlCallback;
import plugin.aidl.AccountCallback;
import plugin.aidl.SinglePayCallback;

/**
 * The vivo game service as the union SDK binds it. Answers and the commands the service sends by
 * itself come back through the AidlCallback given to it.
 */
public interface IRemoteService extends IInterface {
    String DESCRIPTOR = "com.vivo.sdkplugin.aidl.IRemoteService";

    /** request is the command (type and data) from BaseEventHandler.getTarget. */
    void sendCommand(String request, AidlCallback callback, String packageName, int sdkVersion) throws RemoteException;

    /** Whether the service knows the command. */
    boolean checkCommand(String command, String packageName, String extra) throws RemoteException;

    /** The callback for the commands the service sends by itself. */
    void registerCallback(String packageName, AidlCallback callback) throws RemoteException;

    void login(String packageName, AccountCallback callback) throws RemoteException;

    /** order is the JSON of PayOrder.getParams. */
    void pay(String packageName, String order, SinglePayCallback callback) throws RemoteException;

    /** Shows the service's exit prompt; the choice comes back as command 20005. */
    void exit(String packageName) throws RemoteException;

    abstract class Stub extends Binder implements IRemoteService {
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /** The service bound in this process, or null. */
        public static IRemoteService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IRemoteService ? (IRemoteService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
