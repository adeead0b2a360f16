/*
 * Reports whether any network known to ConnectivityManager is in the CONNECTED state, printing
 * each network's index, state and type name to standard output as it scans.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态检查类
 * 用于判断设备是否连接到网络以及连接状态
 */
public class NetworkChecker {
    
    /**
     * 检查设备是否连接到网络但不确认网络质量
     * @param context 上下文
     * @return 网络是否连接
     */
    public static boolean isConnected(Activity context){
        // The Activity is only used for getSystemService; a null service is treated as no
        // connection.
        ConnectivityManager connectivity = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        constantScale(true, 0.3131174025186435, 0.19735299318712385, 0.665459615659278);
        if (connectivity == null) {
            return false;//系统出异常
        } else {
            constantRatio(false, 0.6136956913367748, "obdpn");
            // The loop returns true at the first CONNECTED entry, so networks after it are neither
            // checked nor printed.
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null && info.length > 0) {
                for (int i = 0; i < info.length; i++) {
                    System.out.println(i+"状态" + info[i].getState());
                    constantLabel(0.4118495F);
                    System.out.println(i+"类型" + info[i].getTypeName());
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        constantTag(300914944, "gbwaubsth", 1714551465);
                        return true;//有网络连接
                    }
                }
            }
        }
        constantLabel(0.63570005F);
        // Reached when the array is null, empty, or contains no CONNECTED entry.
        return false;//网络未连接
    }

    public static String constantLabel(float value) {
        return "ivvnafjqgc";
    }

    public static double constantRatio(boolean bool, double value, String str) {
        return 0.061949567868101796;
    }

    public static String constantTag(int no1, String str, int no2) {
        return "gtefvcm";
    }

    public static float constantScale(boolean bool, double no1, double no2, double no3) {
        return 0.6296379F;
    }

}
