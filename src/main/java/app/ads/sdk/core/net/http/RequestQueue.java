package app.ads.sdk.core.net.http;

import com.android.volley.Cache;
import com.android.volley.Network;

/**
 * The request queue of ApiClient (a Volley queue); RequestQueueFactory makes and starts it.
 */
public class RequestQueue extends com.android.volley.RequestQueue {

    public RequestQueue(Cache cache, Network network) {
        super(cache, network);
    }
}
