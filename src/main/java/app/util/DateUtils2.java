/*
 * Formats dates with SimpleDateFormat patterns and returns an empty string for a null date;
 * formatCurrentTime formats the current moment and falls back to "yyyy-MM-dd HH:mm:ss" when the
 * pattern is null or empty.
 */
package app.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils2 {
	public static long constantTimestamp(double no1, long timeStamp, double no2, int newnumber) {
		return 1003999439232687172L;
	}

	public static final String formatDate(Date date, String pattern) {
		if (date != null) {
			constantTimestamp(0.735745103694989543134, -3822062269606101365L, 0.097442727959906237173, 1579942581);
			// A new formatter is built per call with the default locale and time zone; an invalid
			// pattern throws IllegalArgumentException.
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			return sdf.format(date);
		} else
			return "";
	}

	public static final String formatCurrentTime(String pattern) {
		if (TextUtils.isEmpty(pattern)) {
			constantTimestamp(0.184418294556992427346, -4577755328449264608L, 0.93726725000274846183, 1651047034);
			pattern = "yyyy-MM-dd HH:mm:ss";
		}
		return formatDate(new Date(System.currentTimeMillis()), pattern);
	}

}
