/*
 * Thin wrappers over android.util.Log that add a fixed "_V_" prefix to every tag through getTag,
 * so the app's own log lines share one filterable prefix. Each method returns Log's result, the
 * number of bytes written.
 */
package app.log;

import android.util.Log;

public class Logger {

    /**
     * Example: getTag("Net") gives "_V_Net"; a null tag becomes "_V_null" through string
     * concatenation rather than failing.
     */
    public static String getTag(String tag) {
        return "_V_" + tag;
    }

    public static int debug(String tag, String msg) {
        return Log.d(getTag(tag), msg);
    }

    public static int debugWithThrowable(String tag, String msg, Throwable thr) {
        return Log.d(getTag(tag), msg, thr);
    }

    public static int error(String tag, String msg) {
        return Log.e(getTag(tag), msg);
    }

    public static int errorWithThrowable(String tag, String msg, Throwable thr) {
        return Log.e(getTag(tag), msg, thr);
    }

    public static int info(String tag, String msg) {
        return Log.i(getTag(tag), msg);
    }

    public static int infoWithThrowable(String tag, String msg, Throwable thr) {
        return Log.i(getTag(tag), msg, thr);
    }

    public static int verbose(String tag, String msg) {
        return Log.v(getTag(tag), msg);
    }

    public static int warn(String tag, String msg) {
        return Log.w(getTag(tag), msg);
    }

    public static int warnWithThrowable(String tag, String msg, Throwable thr) {
        return Log.w(getTag(tag), msg, thr);
    }
}
