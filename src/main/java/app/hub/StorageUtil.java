/*
 * Reports free space in bytes as block size times available blocks. It covers external storage,
 * returning -1 when that is not mounted, and the internal data partition.
 */
package app.hub;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtil {

    public static boolean isExternalMounted() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    public static long getExternalAvailableBytes (Context context){
        if (isExternalMounted()) {
            // Measures the partition that holds the app's external Downloads folder.
            File file = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            StatFs statFs = new StatFs(file.getPath());
            long blockSize = statFs.getBlockSize();
            long blockCount = statFs.getAvailableBlocks();
            // Example: 4096-byte blocks with 1000 available give 4,096,000 bytes.
            return blockSize * blockCount;
        }else {
            return -1;
        }
    }

    public static long getInternalAvailableBytes(){
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSize();
        long blockCount = statFs.getAvailableBlocks();
        return blockSize * blockCount;
    }
}
