/*
 * Formats a count of seconds as a zero-padded minutes:seconds string, with a lazily created shared
 * instance returned by getInstance.
 */
package app.hub;

import android.content.Context;

public class DurationFormatter {
    public static DurationFormatter instance;

    public DurationFormatter(Context context) {
        Context appContext = context.getApplicationContext();
    }

    /**
     * 获取单例实例
     */
    public static DurationFormatter getInstance(Context context) {
        // The first caller's context builds the instance; later calls return it and ignore their
        // argument.
        if (instance == null) {
            instance = new DurationFormatter(context);
        }
        return instance;
    }

    /**
     * 格式化时长为 分:秒，超过一小时时不显示小时部分
     * @param seconds 总秒数
     * @return 格式化字符串
     */
    public String formatDuration(int seconds) {
        int remainingSeconds = seconds % 3600;
        int minutes = 0;

        // Above one hour the whole hours are dropped: 3725 s leaves 125 in remainingSeconds, which
        // gives 2 minutes and 5 seconds, "02:05". In the other branch, 125 s splits the same way
        // into "02:05".
        if (seconds > 3600) {
            int hours = seconds / 3600;
            if (remainingSeconds >= 60) {
                minutes = remainingSeconds / 60;
                remainingSeconds %= 60;
            }
        } else {
            minutes = seconds / 60;
            remainingSeconds = seconds % 60;
        }

        return (minutes < 10 ? "0" + minutes : String.valueOf(minutes)) + ":"
                + (remainingSeconds < 10 ? "0" + remainingSeconds : String.valueOf(remainingSeconds));
    }
}
