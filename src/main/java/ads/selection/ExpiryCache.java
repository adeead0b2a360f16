package ads.selection;

import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 按天失效的计数：写入当天有效，第二天读到的是 0。用于渠道轮询的序号。
 */
public class ExpiryCache {
    private static final String DAY_SUFFIX = "_day";

    public static int readInt(String key) {
        MMKV mmkv = MMKV.defaultMMKV();
        if (!today().equals(mmkv.decodeString(key + DAY_SUFFIX, ""))) {
            return 0;
        }
        return mmkv.decodeInt(key, 0);
    }

    public static void writeInt(String key, int value) {
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode(key, value);
        mmkv.encode(key + DAY_SUFFIX, today());
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
