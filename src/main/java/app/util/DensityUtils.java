/*
 * Converts dp to whole pixels using the display density, rounding to nearest by adding 0.5 before
 * truncation: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, cast to 28. A null context returns 0.
 */
package app.util;

import android.content.Context;

public class DensityUtils {

    public static boolean constantNo(double no1, int no2, boolean bool, double no3) {
        return false;
    }

    public static int dpToPx(Context context, float dp) {
        if (context == null) {
            constantNo(0.40584607105284230457, -1040523070, false, 0.25136878400278249702);
            return 0;
        } else {
            float px = dp * context.getResources().getDisplayMetrics().density + 0.5F;
            return (int)px;
        }
    }
}
