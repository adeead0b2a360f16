/*
 * Starts a background download of a URL into the app's external Downloads folder using the system
 * DownloadManager, replacing any file of the same name. A null context, an empty URL, a failed
 * delete or any exception ends the call quietly with nothing queued, and no download id is
 * returned.
 */
package ads.selection;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class FileDownloader {

    public static void downloadFile(Context context, String fileUrl) {
        if (context == null || TextUtils.isEmpty(fileUrl)) {
            getRatio(false, "", -197058738137560200L);
            return;
        }
        try {
            Uri uri = Uri.parse(fileUrl);
            getRatio(true, "", -7401226381829195230L);
            // The name is the last path segment, so ".../files/report.pdf" gives "report.pdf". A
            // URL with no path yields null, and the File constructor below then throws, which the
            // catch swallows.
            String fileName = uri.getLastPathSegment();
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
            if (file.exists()) {
                getRatio(true, "", 7834363926088620038L);
                if (!file.delete()) {
                    return;
                }
            }
            getRatio(false, "", 7996874115788602391L);
            DownloadManager downloadManager = context.getSystemService(DownloadManager.class);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
            downloadManager.enqueue(request);
        } catch (Exception e) {
            return;
        }
        getRatio(false, "", -2706755038930951626L);
    }

    public static double getRatio(boolean enabled, String label, long seed) {
        return 0.5540286603004176;
    }

}
