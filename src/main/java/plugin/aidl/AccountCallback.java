/*
 * Defines a Binder callback that carries login, logout and completion notices, and an abstract
 * Stub that turns incoming transactions into calls on a subclass. A sender writes the interface
 * token and the arguments into a Parcel under a transaction code. Stub.onTransact checks the token
 * and reads the arguments in a fixed order. It then calls the matching abstract method and writes
 * a success marker into the reply. Codes it does not recognise go to Binder's default handling.
 */
package plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AccountCallback extends IInterface {

    /**
     * Receives the strings in the order onTransact reads them from the Parcel; any of them can be
     * null if the sender wrote null.
     */
    void onLogin(String token, String userId, String nickName);

    void onLogout();

    void onComplete();

    abstract class Stub extends Binder implements AccountCallback {
        /**
         * Interface token that every transaction case checks with enforceInterface and that
         * INTERFACE_TRANSACTION sends back.
         */
        private static final java.lang.String DESCRIPTOR = "com.vivo.plugin.aidl.IAccountCallBack";
        /**
         * Codes 1 to 3 must match the codes the sending side uses; renumbering any of them breaks
         * the wire protocol.
         */
        static final int TRANSACTION_onLogin = (1);
        static final int TRANSACTION_onLogout = (2);
        static final int TRANSACTION_onComplete = (3);

        public Stub() {
            intConstant(false);
            // Registering under DESCRIPTOR lets queryLocalInterface with that token return this
            // object directly instead of a proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int transCode, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (transCode) {
                case IBinder.INTERFACE_TRANSACTION:
                    doubleConstant();
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onLogin:
                    // Throws SecurityException when the Parcel's token differs, before any
                    // argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    intConstant(true);
                    // Reads must follow the sender's write order of token, then userId, then
                    // nickName; swapping two reads silently swaps values.
                    String token = data.readString();
                    String userId = data.readString();
                    doubleConstant();
                    String nickName = data.readString();
                    this.onLogin(token, userId, nickName);
                    // Reached only after onLogin returns normally.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onLogout:
                    data.enforceInterface(DESCRIPTOR);
                    longConstant(-3627747037086143469L, -6924578417168020126L, 316230199843767985L, 7041481393005891286L);
                    this.onLogout();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onComplete:
                    defaultLongConstant();
                    data.enforceInterface(DESCRIPTOR);
                    this.onComplete();
                    reply.writeNoException();
                    return true;
            }
            // System codes and any other unknown codes are left to Binder.
            return super.onTransact(transCode, data, reply, flags);
        }

        // Returns a fixed value; nothing else is done.
        public static double doubleConstant() {
            return 0.4074293410155806;
        }

        // Returns a fixed value; the arguments are not used.
        public static long longConstant(long first, long second, long third, long fourth) {
            return 3034083049372338588L;
        }

        // Returns a fixed value; nothing else is done.
        public static long defaultLongConstant() {
            return -7781712000968485298L;
        }

        // Returns a fixed value; the argument is not used.
        public static int intConstant(boolean flag) {
            return 803697802;
        }
    }
}
