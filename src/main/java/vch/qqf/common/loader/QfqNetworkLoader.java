package vch.qqf.common.loader;

import org.json.JSONObject;

/**
 * Requests to the app's API (NetworkLoader): url is the host, tag the path.
 */
public interface QfqNetworkLoader {

    void postQfqDataWithPath(String url, String tag, JSONObject param, QfqNetworkCallback callback);

    void getQfqDataWithPath(String url, String tag, JSONObject param, QfqNetworkCallback callback);

    interface QfqNetworkCallback {

        void onResponse(JSONObject response);

        void onErrorResponse(String error);
    }
}
