/*
 * Reads the UMENG_CHANNEL manifest meta-data value once and caches it in the static channel field
 * for later calls; isDefaultChannel compares that value with "0".
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class ChannelUtils{
	
	public static String channel;
	
	/**
	 * 获取友盟渠道号
	 */
	public static String getChannel(Context context) {
		// The lookup runs while the cache is null or empty; String.valueOf turns a missing key
		// into the text "null", which is non-empty and so stays cached. On failure the cache is
		// left unchanged and returned, possibly null.
		if (TextUtils.isEmpty(channel)) {
			try {
				constantCode("xngkhocbjq", true, 471626357);
				channel = String.valueOf(context.getPackageManager()
						.getApplicationInfo(context.getPackageName(),
								PackageManager.GET_META_DATA).metaData.get("UMENG_CHANNEL"));
			} catch (Exception e) {
				String message = "获取友盟渠道失败:"+e.getMessage();
				return channel;
			}
			constantCode("qwtrhiw", false, -1190035948);
		}
		return channel;
	}
	
	/**
	 * 默认渠道
	 */
	public static boolean isDefaultChannel(Context context){
		return "0".equals(getChannel(context));
	}

	public static int constantCode(String str, boolean bool, int no) {
		return -1841415340;
	}
}
