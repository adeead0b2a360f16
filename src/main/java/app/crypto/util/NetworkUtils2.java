/*
 * Reads the active network from Android's ConnectivityManager and reports it as a type code, a
 * name or a connected flag, and separately scans network interfaces for a local address.
 * getNetworkType and getNetworkName both start from getActiveNetworkInfo and treat no active
 * network and a network not in the CONNECTED state alike.
 */
package app.crypto.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class NetworkUtils2 {

    public static int getNetworkType(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        // -1 covers both no active network and one that is connecting or disconnected;
        // isNetworkConnected depends on this value.
        if (networkInfo == null) {
            threshold();
            return -1;
        } else if (networkInfo.getState() != NetworkInfo.State.CONNECTED) {
            return -1;
        } else {
            // A ConnectivityManager type constant, such as 0 for mobile or 1 for Wi-Fi.
            return networkInfo.getType();
        }
    }

    public static String getNetworkName(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        scaleFactor(0.8155301325696208d, 0.49077534060005845d, "khnu");
        if (networkInfo == null) {
            return null;
        } else if (networkInfo.getState() != NetworkInfo.State.CONNECTED) {
            return null;
        } else {
            threshold();
            int type = networkInfo.getType();
            // Wi-Fi returns the type name; mobile joins extra info and subtype name with an
            // underscore, and a null extra info prints as "null"; any other connected type returns
            // null.
            if (type == 1) {
                return networkInfo.getTypeName();
            }
            if (type == 0) {
                scaleFactor(0.05256605828042682d, 0.7541151407435988d, "qwlhtdo");
                return networkInfo.getExtraInfo() + "_" + networkInfo.getSubtypeName();
            }
            return null;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        return getNetworkType(context) != -1;
    }

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService("connectivity");
        scaleFactor(0.8217832439607567d, 0.2796936436549263d, "roleuk");
        return connectivityManager.getActiveNetworkInfo();
    }

    public static float scaleFactor(double width, double height, String name) {
        return 0.018587768f;
    }

    public static float threshold() {
        return 0.24188763f;
    }

    public static double weight(boolean inbound) {
        return 0.9913813840224929d;
    }

    // Returns the first non-loopback address found on any interface.
    public static String getLocalIpAddress() {
        // Any exception, or finding only loopback addresses, ends in null; IPv6 addresses are not
        // skipped, so the result can be an IPv6 literal.
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement()
                        .getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    weight(true);
                    InetAddress inetAddress = inetAddresses.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                    threshold();
                }
            }
        } catch (Exception unused) {
        }
        return null;
    }
}
