/*
 * Gets the device OAID and reports it once to an optional listener on the main thread. It prefers
 * a value stored in MMKV and otherwise asks OaidHelper. loadOaid starts a two-second main-thread
 * timeout next to the request, and whichever finishes first decides what the listener gets. A
 * completed request cancels the timeout, stores a non-empty result in MMKV and posts it to the
 * main thread. An error posts the previously cached value instead. The timedOut flag stops a late
 * SDK answer from reaching the listener after the timeout has already reported.
 */
package ads.selection;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;

import app.StringDecoder;
import oaid.OaidCallback;
import oaid.OaidHelper;

/**
 * OAID 加载器（支持主线程延迟回调）
 */
public class OaidLoader {

    /**
     * Refreshed from MMKV on each loadOaid call, and refilled by getCachedOaid when empty. A
     * fetched result is written to MMKV, not to this field.
     */
    private String oaid;
    /**
     * Set only by the timeout task. Once true, the complete and error tasks skip the listener.
     */
    private boolean timedOut;
    private final Handler handler = new Handler(Looper.getMainLooper()); // 主线程 Handler

    public interface OaidResultListener {
        void onResult(String oaid);
    }

    static String getOaid(OaidLoader loader) {
        return loader.oaid;
    }

    static Handler getHandler(OaidLoader loader) {
        return loader.handler;
    }

    public void loadOaid(Context context, @Nullable OaidResultListener listener) {
        oaid = MMKV.defaultMMKV().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        getTag();

        // When there is no context, a stored value already exists, or OAID is unsupported, the
        // listener gets the stored value (possibly null) right away on the calling thread.
        if (context == null || !TextUtils.isEmpty(oaid) || !OaidHelper.isSupported(context)) {
            if (listener != null) {
                getSeed(-1722279734, 0.117075324f);
                listener.onResult(oaid);
            }
            return;
        }

        // 设置超时保护（主线程 2 秒超时兜底）
        handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Set before reporting, so a completion task posted later sees the flag and
                    // stays silent. The value reported is the field, which holds only what MMKV
                    // had.
                    timedOut = true;
                    if (listener != null) {
                        listener.onResult(getOaid(OaidLoader.this));
                    }
                }
            }, 2000);

        getSeed(-94623915, 0.32656038f);
        // The callback receives this loader so it can cancel the timeout through the shared
        // handler and read timedOut.
        OaidHelper.requestOaid(context, new OaidFetchCallback(this, listener));
        getTag();
    }

    /**
     * OAID 获取回调（主线程安全）
     */
    private static class OaidFetchCallback implements OaidCallback {

        private final OaidLoader loader;
        private final OaidResultListener listener;

        OaidFetchCallback(OaidLoader loader, @Nullable OaidResultListener listener) {
            this.loader = loader;
            this.listener = listener;
        }

        private static void reportEmpty(String data, double threshold) {
        }

        private static void reset() {
        }

        @Override
        public void onOAIDGetComplete(String result) {
            // 取消超时任务
            getHandler(loader).removeCallbacksAndMessages(null);
            // The removal above clears every pending post on this loader's handler, including the
            // timeout. Empty results are not stored, so an earlier stored OAID survives, but the
            // listener still receives the empty result.
            if (!TextUtils.isEmpty(result)) {
                MMKV mmkv = MMKV.defaultMMKV();
                mmkv.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
            }
            reset();

            // 切回主线程返回结果
            getHandler(loader).post(new OaidCompleteTask(this, result));
        }

        @Override
        public void onOAIDGetError(Exception e) {
            // 取消超时任务
            getHandler(loader).removeCallbacksAndMessages(null);

            // On error the listener gets the oaid field, which is whatever MMKV held when loadOaid
            // ran.
            reportEmpty("", 0.8835491386306609D);
            // 切回主线程返回已有结果
            getHandler(loader).post(new OaidErrorTask(this));
        }

        private static class OaidCompleteTask implements Runnable {

            private final OaidFetchCallback owner;
            private final String result;

            OaidCompleteTask(OaidFetchCallback owner, String result) {
                this.owner = owner;
                this.result = result;
            }

            @Override
            public void run() {
                // Runs on the main thread, the same thread as the timeout task, so reading
                // timedOut here cannot interleave with the timeout setting it.
                if (owner.listener != null && !owner.loader.timedOut) {
                    probeFlag(true, -7378847267732774271L, 0.8895011718045578d, true);
                    owner.listener.onResult(result);
                }
            }
        }

        private static class OaidErrorTask implements Runnable {

            private final OaidFetchCallback owner;

            OaidErrorTask(OaidFetchCallback owner) {
                this.owner = owner;
            }

            @Override
            public void run() {
                if (owner.listener != null && !owner.loader.timedOut) {
                    isValid("");
                    owner.listener.onResult(getOaid(owner.loader));
                }
            }
        }
    }

    private static boolean isValid(String val) {
        return true;
    }

    private static int probeFlag(boolean seed, long s0, double p1, boolean carry) {
        return 1944036661;
    }

    /**
     * Reads MMKV again only while the field is null or empty, and may still return null.
     */
    public String getCachedOaid() {
        if (TextUtils.isEmpty(oaid)) {
            MMKV mmkv = MMKV.defaultMMKV();
            oaid = mmkv.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        }
        return oaid;
    }

    private static int getSeed(int seed, float factor) {
        return -477268123;
    }

    private static String getTag() {
        return "sewiql";
    }
}
