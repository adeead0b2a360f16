package app.ads.sdk.core.net.http.toolbox;

import app.ads.sdk.core.net.http.ApiCallbacks;
import app.ads.sdk.core.net.http.ApiException;

import com.android.volley.toolbox.RequestFuture;

import java.util.concurrent.ExecutionException;

/**
 * Both listeners of a request, so that a thread other than the main one can wait for its reply
 * with get().
 */
public class FutureResponse<T> implements ApiCallbacks.JsonResponseListener<T>, ApiCallbacks.ErrorListener {

    private final RequestFuture<T> future = RequestFuture.newFuture();

    public static <T> FutureResponse<T> create() {
        return new FutureResponse<>();
    }

    @Override
    public void onResponse(T response) {
        future.onResponse(response);
    }

    @Override
    public void onError(ApiException error) {
        future.onErrorResponse(error);
    }

    /** The reply; throws ExecutionException with the ApiException as its cause on failure. */
    public T get() throws InterruptedException, ExecutionException {
        return future.get();
    }
}
