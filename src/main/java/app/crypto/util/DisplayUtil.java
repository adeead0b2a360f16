/*
 * Converts dp to pixels using the display density of the context's resources.
 */
package app.crypto.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtil {


    /**
     * 获取屏幕密度
     */
    public static float getDensity(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.density;
    }



    /**
     * dp转换成px
     */
    public static int dpToPx(Context context, float dpVal) {
        // Adding 0.5 before truncating rounds the result: 10 dp at density 2.75 gives 28 px.
        return (int) (dpVal * getDensity(context) + 0.5f);
    }

}
