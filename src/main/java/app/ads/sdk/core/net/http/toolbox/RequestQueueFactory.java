/*
 * Builds the ApiClient's Volley queue, with a disk cache in the "volley" folder under the app's
 * cache dir and an HttpURLConnection network through HurlStack, and starts it before returning it.
 */
package app.ads.sdk.core.net.http.toolbox;

import android.content.Context;

import app.ads.sdk.core.net.http.RequestQueue;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public final class RequestQueueFactory {

    private RequestQueueFactory() {
    }

    /** A started queue over HttpURLConnection, with its cache under the app's cache dir. */
    public static RequestQueue create(Context context) {
        RequestQueue queue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()));
        // Without start, no dispatcher threads run and added requests would never be sent.
        queue.start();
        return queue;
    }
}
