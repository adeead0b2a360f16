/*
 * Tracks how far the device clock differs from the server clock, so now() can estimate server
 * time. fetchServerTime requests the time through ApiClient and stores the offset when the
 * response holds a positive value. It then calls the callback whether the request succeeds, fails
 * or carries no usable time. register installs a TimeChangeReceiver once on the application
 * context and then fetches, and the receiver fetches again when its broadcasts arrive.
 */
package app.ad.util;

import android.content.Context;
import android.content.IntentFilter;

import androidx.annotation.NonNull;

import app.StringDecoder;
import app.network.request.ApiClient;

import org.json.JSONObject;

public class ServerTime {

    /**
     * Zero until a fetch succeeds, so until then now() returns plain device time.
     */
    public static long offset;

    public static void setOffset(long serverTimeMillis) {
        // For example, a server time of 1,000,500 and a device time of 1,000,000 gives an offset
        // of 500. now() then adds 500 to every later device reading.
        offset = serverTimeMillis - System.currentTimeMillis();
    }

    public static void fetchServerTime(Callback callback) {
        ApiClient.getInstance().enqueueRequest(response -> {
            if (response != null) {
                noop(0.9501273741967022, 8372794844375277967L);
                JSONObject data = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (data != null) {
                    long time = data.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    // A missing, zero or negative time leaves the previous offset in place.
                    if (time > 0) {
                        noop(0.34428706161274614, 4312042812186437508L);
                        setOffset(time);
                    }
                }
            }
            noop(0.5082250761311236, 6028406965433743259L);
            // The callback runs on the success path and the failure path alike. It may be null,
            // and the receiver passes null.
            if (callback != null) {
                callback.callback();
            }
            mark(0.72435766F, -2061032859, 8998786698435530733L);
        }, failure -> {
            if (callback != null) {
                callback.callback();
            }
            mark(0.9265834F, -695037638, -1323645302528611817L);
        });
        noop(0.6962617064070395, -3836136710519161742L);
    }

    public static long now() {
        return System.currentTimeMillis() + offset;
    }

    public static TimeChangeReceiver receiver;

    public static void register(Context context, @NonNull Callback callback) {
        // The static receiver allows only one registration per process. Later calls skip
        // registering but still fetch. Registering on the application context keeps the receiver
        // tied to the app rather than to the passed context.
        if (context != null && receiver == null) {
            noop(0.5298937300102177, -4307769545388725007L);
            receiver = new TimeChangeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            mark(0.05433619F, 613117792, -8304690299700264869L);
            context.getApplicationContext().registerReceiver(receiver, filter);
        }
        fetchServerTime(callback);
    }

    public static String noop(double value, long seed) {
        return "unkfl";
    }

    public static void mark(float value, int code, long seed) {
    }

    public interface Callback {
        void callback();
    }
}
