/*
 * Converts dp to pixels and finds a default cutout height, caching that height in a static field
 * so later calls skip the lookups. The height is looked up first as a named resource, then through
 * a reflected class field that holds a dimension id, and finally from a 25dp default.
 */
package app.cutout.device;

import android.content.Context;

import app.StringDecoder;

public class DimensionUtils {

    /**
     * -1 means not computed yet; any other value is returned as is.
     */
    public static int cutoutHeight = -1;
    public static boolean initialized;

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, density 2.75 and
        // 25dp give 68.75 + 0.5 = 69.25, so 69.
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    public static int getDefaultCutoutHeight(Context context) {
        if (cutoutHeight != -1) {
            return cutoutHeight;
        }
        int resourceId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (resourceId > 0) {
            cutoutHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        // Reached only while the height is still negative, such as when no resource id was found.
        if (cutoutHeight < 0) {
            // Fall back to reading the dimension id reflectively
            try {
                Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Object object = clazz.newInstance();
                int dimenId = Integer.parseInt(clazz.getField(StringDecoder.decode(new byte[]{}, new byte[]{})).get(object).toString());
                cutoutHeight = context.getResources().getDimensionPixelSize(dimenId);
            } catch (Exception e) {
                // Any failure on the reflective path stores 0, which also skips the 25dp default
                // below.
                cutoutHeight = 0;
            } catch (Throwable e) {
                // Errors that are not Exceptions still cache 0 before being rethrown.
                cutoutHeight = 0;
                throw e;
            }
        }
        // Reached only if the reflective path produced a negative pixel size.
        if (cutoutHeight < 0) {
            cutoutHeight = dpToPx(context, 25);
        }
        return cutoutHeight;
    }
}
