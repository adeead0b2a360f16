package app.ads.sdk.core.net.http;

import com.android.volley.VolleyError;

/**
 * A failed request of the ApiClient queue: the Volley error, with a message that tells the HTTP
 * status when the server answered and the cause when it didn't.
 */
public class ApiException extends VolleyError {

    public ApiException(VolleyError cause) {
        super(messageOf(cause), cause);
    }

    private static String messageOf(VolleyError cause) {
        if (cause.networkResponse != null) {
            return "HTTP " + cause.networkResponse.statusCode;
        }
        return cause.getMessage() != null ? cause.getMessage() : cause.getClass().getSimpleName();
    }
}
