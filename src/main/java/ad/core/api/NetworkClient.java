package ad.core.api;

import org.json.JSONObject;

/**
 * The backend-API client: sends JSON params to url + path and hands the JSON reply, or an error
 * text, to the listener on the main thread.
 */
public interface NetworkClient {

    /** POST with params as the JSON body. */
    void submitAd(String url, String path, JSONObject params, Listener listener);

    /** GET with params as the query string. */
    void fetchAd(String url, String path, JSONObject params, Listener listener);

    interface Listener {

        void onResponse(JSONObject response);

        void onErrorResponse(String message);
    }
}
