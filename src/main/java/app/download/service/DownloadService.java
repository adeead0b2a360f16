/*
 * Downloads an APK from a URL passed in the start intent, shows progress in a custom notification,
 * and then opens the package installer. onStartCommand reads the URL, builds the notification and
 * starts DownloadTask. The task's background step calls downloadFile, which picks storage through
 * checkSpace and prepareDir and updates the notification as bytes arrive. The fields set in
 * onStartCommand and the apkFile set by prepareDir are shared across these steps and with the
 * task's main-thread onPostExecute, so onStartCommand must run first. downloadFile returns 1, -1
 * or -2, and onPostExecute turns each into a final notification and stops the service.
 */
package app.download.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import app.hub.NotificationIconUtil;
import app.hub.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

import app.download.core.R;

public class DownloadService extends Service {
    /**
     * Set from the app_name string in onStartCommand; it names the saved file and fills the
     * notification text, so it must be set before prepareDir runs.
     */
    public String appName = null;
    public String appUrl = null;
    /**
     * Both are assigned only by prepareDir, which checkSpace calls once the content length is
     * known; downloadFile writes to apkFile and onPostExecute hands it to the installer.
     */
    public File downloadDir = null;
    public File apkFile = null;

    public NotificationManager notificationManager = null;
    public Notification notification = null;
    public Intent intent = null;

    public PendingIntent pendingIntent = null;

    /**
     * Joins size and percent, e.g. formatProgress(1536, 3072) gives "1.5KB/3.0KB (50.0%)".
     */
    public static String formatProgress(long m1, long m2) {
        StringBuffer sb = new StringBuffer();
        sb.append(formatSize(m1)).append("/").append(formatSize(m2)).append(" ").append(formatPercent(m1, m2));
        return sb.toString();
    }

    /**
     * A zero total yields "(0.0%)" instead of dividing by zero; otherwise one decimal, e.g. 512 of
     * 2048 gives "(25.0%)".
     */
    public static String formatPercent(long m1, long m2) {
        String result = "0.0";
        if(m2 != 0) {
            DecimalFormat df = new DecimalFormat("0.0");
            result = df.format(((double)m1)/m2*100);
        }
        return "(" + result + "%" + ")";
    }

    /**
     * Rounds to one decimal in the largest fitting unit, e.g. 1536 becomes 1536/1024 = 1.5 and
     * then "1.5KB". Negative sizes and sizes of 1024 MB or more match no branch and return an
     * empty string.
     */
    public static String formatSize(long size) {
        String result = "";
        if(size>=0 && size<1*1024) {
            result = Math.round(size*10)/10.0 + "B";
        }else if(size>=1*1024 && size<1*1024*1024) {
            result = Math.round(1F*size/1024*10)/10.0 + "KB";
        }else if(size>=1*1024*1024 && size<1*1024*1024*1024) {
            result = Math.round(1F*size/1024/1024*10)/10.0 + "MB";
        }
        return result;
    }

    /**
     * Requires length plus one MB of headroom, strictly exceeded: a 10 MB file needs more than 11
     * MB free. External storage is tried first when mounted, then internal storage. On success it
     * calls prepareDir, so a true result also means apkFile is ready.
     */
    public final boolean checkSpace(long length) {
        final int MB = 1024 * 1024;
        long need = length + 1 * MB;
        if (StorageUtil.isExternalMounted()) {
            // 外部sd卡存在
            long esk = StorageUtil.getExternalAvailableBytes(getApplicationContext());
            if (esk > need) {
                prepareDir(true);
                return true;
            }
            long rom = StorageUtil.getInternalAvailableBytes();
            if (rom > need) {
                prepareDir(false);
                return true;
            }
            return false;
        } else {
            // 外部sd卡不存在
            long rom = StorageUtil.getInternalAvailableBytes();
            if (rom > need) {
                prepareDir(false);
                return true;
            }
            return false;
        }
    }

    /**
     * Creates the directory if missing and always leaves an empty apkFile, deleting any earlier
     * file of the same name first. Creation failures are only printed, so later writes can still
     * fail.
     */
    public final void prepareDir(boolean isExternal) {
        if(isExternal) {
            downloadDir = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "daren");
        }else {
            downloadDir = getFilesDir();
        }
        apkFile = new File(downloadDir.getPath(), appName+".apk");

        if(!downloadDir.exists()) {
            downloadDir.mkdirs();
        }

        if(!apkFile.exists()) {
            //文件不存在
            try {
                apkFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else {
            apkFile.delete();
            try {
                apkFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns 1 on success, -1 when checkSpace finds too little room, and -2 for a non-200
     * response, a missing stream, a length mismatch or any exception. Streams and the connection
     * are closed in finally on every path.
     */
    public final int downloadFile(String urlStr) {
        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fos = null;
        int result = -2;	//记录下载结果
        try {
            URL u = new URL(urlStr);
            conn = (HttpURLConnection) u.openConnection();
            int responseCode = conn.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                return -2;
            }

            //下载apk应用
            long totalSize = conn.getContentLength();
            // getContentLength gives -1 when the server sends no length, so checkSpace then only
            // asks for just under one MB.
            if (!checkSpace(totalSize)) {
                return -1;
            }
            is = conn.getInputStream();
            if (is == null) {
                return -2;
            }
            // Opened without append, replacing whatever prepareDir left.
            fos = new FileOutputStream(apkFile, false);

            byte[] buffer = new byte[4 * 1024];
            int len = 0;
            long curSize = 0;
            int showProce = 0;
            while((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                curSize = curSize + len;
                // Throttles notification updates: the first chunk always updates, then each update
                // raises the threshold by 5 percent. With a 1000-byte total, updates fire at the
                // first chunk and again once 50, 100, ... bytes are reached. With an unknown
                // length (-1) the percent is negative, so only the first chunk updates.
                if(showProce==0 || (int)(100*curSize/totalSize)>=showProce) {
                    showProce = showProce + 5;
                    notification.contentView.setTextViewText(R.id.download_notice_speed_tv, formatProgress(curSize, totalSize));
                    notificationManager.notify(0, notification);
                }
            }
            fos.flush();

            // A mismatch counts only when the length was known; with -1, whatever was read is
            // accepted as success.
            if(totalSize>=0 && totalSize!=curSize) {
                result = -2;
            }else{
                result = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = -2;
        }finally{
            try {
                if(fos!=null) fos.close();
                if(is!=null) is.close();
                if(conn!=null) conn.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public final NotificationCompat.Builder buildNotification(Context context , NotificationManager mNotificationManager){
        String pkg = context.getPackageName();
        String name = context.getString(R.string.app_name);

        if (Build.VERSION.SDK_INT >= 26)
        {
            // Lights, vibration and sound are turned off so repeated progress updates stay silent.
            NotificationChannel notificationChannel = new NotificationChannel(pkg , name , NotificationManager.IMPORTANCE_HIGH);

            //取消呼吸灯
            notificationChannel.enableLights(false);

            //关闭通知振动
            notificationChannel.enableVibration(false);

            notificationChannel.setVibrationPattern(new long[]{0});

            //设置通知无声音
            notificationChannel.setSound(null, null);

            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);

            // Without a manager neither the group nor the channel is registered.
            if (mNotificationManager != null)
            {
                NotificationChannelGroup notificationChannelGroup = new NotificationChannelGroup(pkg , name);

                mNotificationManager.createNotificationChannelGroup(notificationChannelGroup);

                notificationChannel.setGroup(notificationChannelGroup.getId());

                mNotificationManager.createNotificationChannel(notificationChannel);
            }
        }

        NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(context, pkg);
        mNotifyBuilder
                .setAutoCancel(true)
                .setOngoing(false)
                .setVibrate(new long[]{0})
                .setSound(null);

        return mNotifyBuilder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // The whole setup sits in one try, so an exception, for example from a null intent, is
            // only printed and no download starts.
            appName = getResources().getString(R.string.app_name);
            appUrl = intent.getStringExtra("appurl");
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            int smallIcon = NotificationIconUtil.getMipmapId(getApplicationContext(), "ic_launcher");
            Bitmap largeIcon = NotificationIconUtil.loadIcon(getApplication(), "ic_launcher");
            RemoteViews view = new RemoteViews(getPackageName(), R.layout.qfq_download_notification);
            view.setImageViewBitmap(R.id.imageIv, largeIcon);
            // The custom RemoteViews layout carries the name and progress text; the same view
            // object is later set as contentView and updated in place.
            NotificationCompat.Builder builder = buildNotification(this, notificationManager)
                    .setSmallIcon(smallIcon)
                    .setLargeIcon(largeIcon)
                    .setContent(view)
                    .setDefaults(8);
            notification = builder.build();
            notification.icon = smallIcon;
            notification.tickerText = "正在下载" + " " + appName;
            notification.when = System.currentTimeMillis();
            this.intent = new Intent();
            this.intent.setClassName(this, "vip.qufenqian.crayfish.application.MyApplication");
            // Apps targeting API 31+ must declare mutability, so FLAG_IMMUTABLE is used there and
            // FLAG_ONE_SHOT below that.
            pendingIntent = PendingIntent.getActivity(this, 0, this.intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT);
            notification.contentIntent = pendingIntent;
            notification.contentIntent.cancel();
            notification.contentView = view;
            notification.contentView.setTextViewText(R.id.download_notice_namme_tv, appName + " " + "正在下载");
            // Initial progress text before any bytes arrive; downloadFile overwrites it through
            // formatProgress.
            notification.contentView.setTextViewText(R.id.download_notice_speed_tv, "0MB (0%)");
            // Notification id 0 is reused by every later notify call, so each update replaces this
            // same entry.
            notificationManager.notify(0, notification);
            builder.build();
            // The download runs on the AsyncTask background thread; results come back to
            // onPostExecute on the main thread.
            new DownloadTask().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the process is killed, the system restarts the service and redelivers the last
        // intent, which starts the download again.
        return START_REDELIVER_INTENT;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Non-static inner class so it can reach the service's fields and methods directly.
     */
    public class DownloadTask extends AsyncTask<Void, Void, Integer> {

        @Override
        public Integer doInBackground(Void... params) {
            return downloadFile(appUrl);
        }

        @Override
        public void onPostExecute(Integer result) {
            super.onPostExecute(result);

            //下载成功
            if(result == 1) {
                // Mode 644 makes the file readable by other users, such as the installer when it
                // is given a plain file URI.
                String cmd = "chmod 644 " + apkFile.getPath();
                try {
                    Runtime.getRuntime().exec(cmd);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri;
                // From API 24 a file URI cannot be shared with another app, so a FileProvider
                // content URI with a read grant is used. The authority must match a provider
                // declared for the app.
                if (Build.VERSION.SDK_INT >= 24){
                    uri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".component.fileprovider", apkFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }else {
                    uri = Uri.fromFile(apkFile);
                }
                // Needed because the activity is started from a service context, which has no task
                // of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                int type = PendingIntent.FLAG_ONE_SHOT;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    type = PendingIntent.FLAG_IMMUTABLE;
                }
                // Tapping the finished notification reopens the installer with the same intent
                // that is launched directly below.
                pendingIntent = PendingIntent.getActivity(DownloadService.this, 0, intent, type);
                notification.contentIntent = pendingIntent;
                notification.contentView.setTextViewText(R.id.download_notice_speed_tv, "下载完成");
                notification.tickerText = appName + "下载完成";
                notification.when = System.currentTimeMillis();
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                notificationManager.notify(0, notification);
                startActivity(intent);
                stopSelf();
            }else if(result == -1) {
                // Result -1 comes only from checkSpace failing, so the text reports insufficient
                // storage.
                notification.tickerText = appName + "下载失败";
                notification.when = System.currentTimeMillis();
                notification.contentView.setTextViewText(R.id.download_notice_speed_tv, "内存不足");
                notification.flags |= Notification.FLAG_AUTO_CANCEL;//点击删除栏
                notificationManager.notify(0, notification);
                stopSelf();
            }else if(result == -2) {
                // Covers every other failure; any result other than 1, -1 or -2 leaves the
                // notification and service untouched.
                notification.tickerText = appName + "下载失败";
                notification.when = System.currentTimeMillis();
                notification.contentView.setTextViewText(R.id.download_notice_speed_tv, "下载失败");
                notification.flags |= Notification.FLAG_AUTO_CANCEL;//点击删除栏
                notificationManager.notify(0, notification);
                stopSelf();
            }
        }
    }
}
