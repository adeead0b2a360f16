/*
 * Wraps Volley's StringRequest as a fixed GET that returns the reply as text and passes errors to
 * an ApiCallbacks.ErrorListener as an ApiException.
 */
package app.ads.sdk.core.net.http.toolbox;

import app.ads.sdk.core.net.http.ApiCallbacks;

/**
 * A GET whose reply is kept as text.
 */
public class StringRequest extends com.android.volley.toolbox.StringRequest {

    public StringRequest(String url, ApiCallbacks.JsonResponseListener<String> listener,
                         ApiCallbacks.ErrorListener errorListener) {
        super(Method.GET, url, listener, ApiCallbacks.toVolley(errorListener));
    }
}
