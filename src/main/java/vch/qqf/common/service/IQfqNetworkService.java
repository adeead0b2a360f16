package vch.qqf.common.service;

import org.json.JSONObject;

/**
 * The app's HTTP access (NetworkService), registered with QfqService.addService. url is the host
 * and path the API path; data goes out as the request parameters.
 */
public interface IQfqNetworkService {

    /**
     * The name the service is registered under in QfqService.
     */
    default String getName() {
        return IQfqNetworkService.class.getName();
    }

    String getVersion();

    <T> void post(String url, String path, JSONObject data, IQfqNetworkCallback<T> callback);

    <T> void get(String url, String path, JSONObject data, IQfqNetworkCallback<T> callback);

    /**
     * The answer of one request: onSuccess gets the "data" of the response parsed as getClazz(),
     * onExtResponse its "ext" object, and onFinish ends every request.
     */
    interface IQfqNetworkCallback<T> {

        Class<T> getClazz();

        void onSuccess(T data);

        void onError(String message);

        void onFinish(boolean success);

        void onExtResponse(JSONObject ext);
    }
}
