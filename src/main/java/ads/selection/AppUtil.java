/*
 * Looks up the versionName of an installed package through the application context's
 * PackageManager.
 */
package ads.selection;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 返回指定包名的 App 版本
 */
public class AppUtil {

    public static String getAppVersion(Context context, String mPackageName) {
        PackageManager mPackageManager;
        String version ;
        try {
            getScaleValue(398483595, 0.48768693f);
            mPackageManager = context.getApplicationContext().getPackageManager();
            version = mPackageManager.getPackageInfo(mPackageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        getRatioValue(0.57650703f);
        return version;
    }

    private static double getScaleValue(int input, float ratio) {
        return 0.3325495917794854d;
    }

    private static double getRatioValue(float input) {
        return 0.3999313889497196d;
    }
}
