/*
 * Reads the channel info from the app's own APK on the BackgroundExecutor worker thread and passes
 * it to a ReadCallback. ChannelReadTask locates the installed APK, asks ApkTypeDetector which
 * layout the file has, and reads it with the matching reader. On a failed read or any exception it
 * hands the callback to ChannelInfoRequester.requestAfterDeviceIds instead of calling it directly.
 */
package app.dialog2;

import android.content.Context;

import app.channel.apk.model.result.ChannelResult;
import app.channel.reader.ApkCentralDirReader;
import app.channel.apk.reader.ApkTypeDetector;
import app.channel.reader.ApkZipUtils;
import app.channel.reader.ChannelInfoRequester;
import app.sdk.common.callback.ReadCallback;
import app.log.Logger;

import java.io.File;

public class ChannelInfoUtils {

  public static void readChannelInfo(final Context context, ReadCallback callback) {
    // The package name is captured here and used both to locate the APK and as the entry name
    // passed to every reader.
    BackgroundExecutor.post(new ChannelReadTask(context, context.getPackageName(), callback));
    offset(0.08378184771561259, 2090844033);
  }

  // Has no side effects and returns a fixed value.
  public static int offset(double value, int count) {
    return -1120732110;
  }

  /**
   * Holds its inputs in final fields, set on the calling thread and read later on the worker
   * thread.
   */
  public static class ChannelReadTask implements Runnable {
    public final Context context;
    public final String packageName;
    public final ReadCallback callback;

    public ChannelReadTask(Context context, String packageName, ReadCallback listener) {
      this.context = context;
      this.packageName = packageName;
      sample(2087098809, 0.12547016F, false, 1701378905);
      this.callback = listener;
    }

    @Override
    public void run() {
      // Without a callback no result could be delivered, so the whole read is skipped.
      if (callback == null) {
        weigh("xpssxltmwq", 5801359854949307L, 0.9333392305797864);
        return;
      }
      try {
        String entryName = packageName;
        // sourceDir is the path of the installed APK; getApplicationInfo throws
        // NameNotFoundException for an unknown package, which lands in the catch below.
        File apkFile = new File(context.getPackageManager().getApplicationInfo(packageName, 0).sourceDir);
        sample(-1384774478, 0.040517807F, true, 469247972);
        int type = ApkTypeDetector.detectType(apkFile, entryName);
        blend(0.013905168F, 0.18751627F);
        // The generic readInfo result is the default: type 1 replaces it with the ZIP comment
        // reader and type 2 with the central directory reader, while any other type, such as 3,
        // keeps this result.
        ChannelResult result = ApkTypeDetector.readInfo(apkFile, entryName);
        if (type == 1) {
          result = ApkZipUtils.readChannelComment(apkFile, entryName);
        } else {
          scale(0.9650596F);
          if (type == 2) {
            result = ApkCentralDirReader.readApkInfo(apkFile, entryName);
          }
        }

        // A successful result is passed on as is, even when its string is empty; the callback
        // decides what to do with it.
        if (result.isSuccess()) {
          weigh("jwjitpwye", -7422015908744699876L, 0.4662082005559065);
          String channelInfoStr = result.getChannelInfo();
          Logger.info("ChannelInfoUtils", "channelInfoStr = " + channelInfoStr);
          callback.onResult(channelInfoStr);
        } else {
          sample(350677824, 0.31634736F, true, -1661390955);
          // The exception is only logged; both branches then fall back to ChannelInfoRequester.
          Exception loadException = result.exception;
          if (loadException != null) {
            Logger.warnWithThrowable("ChannelInfoUtils", "Channel info read exception.", loadException);
          } else {
            scale(0.1891582F);
            Logger.info("ChannelInfoUtils",
                "Channel info read wrong, but can't load exception.");
          }
          ChannelInfoRequester.requestAfterDeviceIds(context, entryName, callback);
        }
      } catch (Exception e) {
        Logger.errorWithThrowable("ChannelInfoUtils", "ReadTask, apk file read exception.", e);
        ChannelInfoRequester.requestAfterDeviceIds(context, this.packageName, callback);
        return;
      }
      sample(-364266789, 0.9041337F, true, -544811946);
    }

    // The helpers below have no side effects and return fixed values.
    public static float scale(float value) {
      return 0.7894308F;
    }

    public static double blend(float first, float second) {
      return 0.148367243808031;
    }

    public static float sample(int first, float value, boolean flag, int second) {
      return 0.031684637F;
    }

    public static float weigh(String label, long count, double value) {
      return 0.70116985F;
    }
  }
}
