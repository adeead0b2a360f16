/*
 * Request contract in which post and get send JSON params under a tag to a url and report through
 * AdRequestCallback. That callback's getClazz names the type T that onSuccess receives.
 */
package app.service2;

import org.json.JSONObject;

public interface AdRequester {

    interface AdRequestCallback<T> {

        void onExtResponse(JSONObject result);

        void onError(String result);

        void onSuccess(T entity);

        void onFinish(boolean isSuccess);

        Class<T> getClazz();
    }

    <T> void post(final String tag, final String url, final JSONObject params,
                  final AdRequestCallback<T> callback);

    <T> void get(final String tag, final String url, final JSONObject params,
                 final AdRequestCallback<T> callback);

}
