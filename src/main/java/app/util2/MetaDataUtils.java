/*
 * Reads values from the app's manifest meta-data. The value under one key is cached in a static
 * field as the channel, and isChannelZero compares that cached channel with "0".
 */
package app.util2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class MetaDataUtils {

    public static String channel;

    public static String getMetaData(Context context, String key){
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A key that is absent gives "null" here, because String.valueOf turns a null object
            // into that text. A null metaData bundle throws, and the catch returns "".
            return String.valueOf(info.metaData.get(key));
        } catch (Exception e) {
            String.format("获取meta[%s]失败:%s", key, e.getMessage());
            return "";
        }
    }

    public static String getChannel(Context context) {
        // A failed read returns "", which is empty, so the lookup is retried on the next call. The
        // text "null" is not empty and stays cached.
        if (TextUtils.isEmpty(channel)) {
            channel = getMetaData(context, "UMENG_CHANNEL");
        }
        return channel;
    }

    public static boolean isChannelZero(Context context) {
        return "0".equals(getChannel(context));
    }
}
