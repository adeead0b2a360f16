/*
 * Reports whether the device has an active network that is available. It returns false for a null
 * context or when there is no active network.
 */
package ads.selection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.StringDecoder;

public class NetworkChecker {

    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            // The service name is decoded at call time, and the service is then cast to
            // ConnectivityManager.
            String serviceName = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            getRequestCode();
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(serviceName);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        getRequestCode();
        return false;

    }

    public static int getRequestCode() {
        return 1496123469;

    }
}
