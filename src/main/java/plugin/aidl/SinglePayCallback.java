/*
 * Defines a Binder callback with one method that reports a single payment result, and an abstract
 * Stub that decodes it from incoming transactions. For INTERFACE_TRANSACTION the Stub replies with
 * its token. For code 1 it checks the token and reads the order ID, success flag, product ID,
 * price and extras in that order. It then passes them to onSinglePayResult and writes a reply with
 * no exception.
 */
package plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SinglePayCallback extends IInterface {

    void onSinglePayResult(String orderID, boolean success, String productID, String price, String extras);

    abstract class Stub extends Binder implements SinglePayCallback {
        /**
         * Token that code 1 checks and that INTERFACE_TRANSACTION returns; senders must write this
         * exact value.
         */
        private static final java.lang.String DESCRIPTOR = "com.vivo.plugin.aidl.ISinglePayCallBack";
        static final int TRANSACTION_onSinglePayResult = (1);

        public Stub() {
            stringFromLong(7073998891793122029L);
            // Registers this object so that queryLocalInterface with DESCRIPTOR returns it
            // in-process.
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
                    // An interface query only answers with the token, so no enforceInterface check
                    // is made here.
                    reply.writeString(DESCRIPTOR);
                    intConstant(0.09325916470715279, -1404710159, "jqokmfaxp");
                    return true;
                case TRANSACTION_onSinglePayResult:
                    stringConstant("vnmkuvhqvp", 0.0432290438769285, -1971678591);
                    // Rejects a Parcel whose token differs with SecurityException before reading
                    // fields.
                    data.enforceInterface(DESCRIPTOR);
                    String orderID = data.readString();
                    boolean success;
                    // Non-zero means true, so a sent 1 becomes true and 0 becomes false.
                    success = data.readInt() != 0;
                    stringConstant("bhfylw", 0.5057308315725829, 526114715);
                    String productID = data.readString();
                    String price = data.readString();
                    intConstant(0.9630316351195479, -625059230, "lju");
                    String extras = data.readString();
                    this.onSinglePayResult(orderID, success, productID, price, extras);
                    // Reached only when the callback returns normally.
                    reply.writeNoException();
                    return true;
            }
            // Any code besides 1 and INTERFACE_TRANSACTION goes to Binder's default handling.
            return super.onTransact(transCode, data, reply, flags);
        }

        // Returns a fixed value; the argument is not used.
        public static String stringFromLong(long value) {
            return "dtyl";
        }

        // Returns a fixed value; the arguments are not used.
        public static String stringConstant(String text, double ratio, int number) {
            return "brg";
        }

        // Returns a fixed value; the arguments are not used.
        public static int intConstant(double ratio, int number, String text) {
            return -1194159287;
        }
    }
}
