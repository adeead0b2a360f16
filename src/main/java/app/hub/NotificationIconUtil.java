/*
 * Loads a notification large icon as a Bitmap. It tries a cached file first, then a named drawable
 * or mipmap resource, then a fixed default drawable name, and finally the app's own icon.
 */
package app.hub;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

public class NotificationIconUtil {
    public static Bitmap loadIcon(Context context, String iconPath) {
        return loadIcon(context, false, null, null, iconPath);
    }


    public static Bitmap loadIcon(Context context, boolean isCacheImage, String cachePath, String cacheKey, String iconPath) {
        Bitmap largeIcon = null;
        try {
            if (isCacheImage) {
                // The file path is cachePath followed by the decimal hashCode of cacheKey; for
                // example, a key hash of 12345 reads cachePath + "12345". A null cacheKey throws,
                // and the method returns null.
                largeIcon = BitmapFactory.decodeFile(cachePath + cacheKey.hashCode());
            }

            if (largeIcon == null) {
                int drawable = 0;
                if (!TextUtils.isEmpty(iconPath)) {
                    drawable = getDrawableId(context, iconPath);
                    // Drawable resources are searched before mipmap for the same name, and 0 means
                    // not found.
                    if (drawable == 0) {
                        drawable = getMipmapId(context, iconPath);
                    }
                }

                if (drawable == 0) {
                    drawable = getDrawableId(context, "umeng_push_notification_default_large_icon");
                }

                if (drawable == 0) {
                    // Last resort: the application icon taken from the package's own info.
                    PackageInfo appInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    drawable = appInfo.applicationInfo.icon;
                }

                if (drawable != 0) {
                    largeIcon = BitmapFactory.decodeResource(context.getResources(), drawable);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return largeIcon;
    }

    /**
     * Returns 0 for a null context, a missing resource or any lookup exception, and callers treat
     * 0 as not found.
     */
    private static int getIdentifier(Context context, String resName, String resType) {
        try {
            if (null != context) {
                return context.getResources().getIdentifier(resName, resType, context.getPackageName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int getDrawableId(Context context, String resName) {
        return getIdentifier(context, resName, "drawable");
    }

    public static int getMipmapId(Context context, String resName) {
        return getIdentifier(context, resName, "mipmap");
    }

}
