package app.ads.sdk.core.net.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The listeners of the ApiClient queue, called on the main thread.
 */
public final class ApiCallbacks {

    private ApiCallbacks() {
    }

    public interface JsonResponseListener<T> extends Response.Listener<T> {
    }

    public interface ErrorListener {
        void onError(ApiException error);
    }

    /** The Volley form of an ErrorListener; null stays null. */
    public static Response.ErrorListener toVolley(final ErrorListener listener) {
        if (listener == null) {
            return null;
        }
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onError(error instanceof ApiException ? (ApiException) error : new ApiException(error));
            }
        };
    }
}
