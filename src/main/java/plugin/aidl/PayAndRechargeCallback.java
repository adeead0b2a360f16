/*
 * Defines a Binder callback that reports the outcome of a payment or a recharge, and an abstract
 * Stub that decodes incoming transactions for it. Both results carry an order ID, a success flag,
 * a product ID, a price and extras. They share one Parcel layout and differ only in transaction
 * code, 1 or 2. onTransact checks the interface token, reads the five fields in order and passes
 * them to onPayResult or onRechargeResult. It then writes a reply with no exception. Price and
 * extras arrive as strings and are passed on unparsed.
 */
package plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PayAndRechargeCallback extends IInterface {

    void onPayResult(String orderID, boolean success, String productID, String price, String extras);

    void onRechargeResult(String orderID, boolean success, String productID, String price, String extras);

    abstract class Stub extends Binder implements PayAndRechargeCallback {
        /**
         * Token checked by each result case and returned for INTERFACE_TRANSACTION; senders must
         * write exactly this value.
         */
        private static final java.lang.String DESCRIPTOR = "com.vivo.plugin.aidl.IPayAndRechargeCallBack";
        static final int TRANSACTION_onPayResult = (1);
        static final int TRANSACTION_onRechargeResult = (2);

        public Stub() {
            longConstant(0.4745570171415442, -242371776, 0.34428895F, 0.7915254F);
            // Makes queryLocalInterface with DESCRIPTOR return this object for same-process
            // callers.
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
                    longConstant(0.8762729594762076, 1259183520, 0.19859368F, 0.8608329F);
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onPayResult:
                    longConstant(0.8844010034849191, 1990367234, 0.055526197F, 0.54908204F);
                    // Fails with SecurityException on a mismatched token before any field is
                    // consumed.
                    data.enforceInterface(DESCRIPTOR);
                    String orderID = data.readString();
                    longConstant(0.20981893486769687, 220601636, 0.9792947F, 0.4616791F);
                    boolean success;
                    // The flag travels as an int, and any non-zero value counts as true: a sent 1
                    // or -1 gives true, and 0 gives false.
                    success = data.readInt() != 0;
                    String productID = data.readString();
                    longConstant(0.9013880790061962, 266433413, 0.3910429F, 0.5269864F);
                    String price = data.readString();
                    String extras = data.readString();
                    // Called only after all five fields are read, so a short Parcel yields default
                    // values rather than a partial call.
                    this.onPayResult(orderID, success, productID, price, extras);
                    longConstant(0.8358614149389324, -1370945794, 0.7126119F, 0.17609555F);
                    // Written only once onPayResult has returned without throwing.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onRechargeResult:
                    longConstant(0.007899450615568626, -1187664611, 0.18366873F, 0.107920766F);
                    data.enforceInterface(DESCRIPTOR);
                    // Same field order as the payment case: order ID, flag, product ID, price,
                    // extras.
                    String orderID2 = data.readString();
                    boolean success2 = data.readInt() != 0;
                    longConstant(0.8929644697936798, 317805488, 0.18488246F, 0.09665376F);
                    String productID2 = data.readString();
                    String price2 = data.readString();
                    longConstant(0.8394679287700317, 46974521, 0.8780299F, 0.28714848F);
                    String extras2 = data.readString();
                    this.onRechargeResult(orderID2, success2, productID2, price2, extras2);
                    reply.writeNoException();
                    return true;
            }
            longConstant(0.862184041612596, -1832024419, 0.1601041F, 0.6941954F);
            // Codes other than 1, 2 and INTERFACE_TRANSACTION fall through to Binder's own
            // handling.
            return super.onTransact(transCode, data, reply, flags);
        }

        // Returns a fixed value; the arguments are not used.
        public static long longConstant(double ratio, int number, float first, float second) {
            return -6112085260286037535L;
        }
    }
}
