/*
 * Sends a request with an optional string body through Volley and parses the reply bytes into a
 * JSONObject. Failures, including replies that are not valid JSON, reach the ApiCallbacks error
 * listener as an ApiException.
 */
package app.ads.sdk.core.net.http.toolbox;

import app.ads.sdk.core.net.http.ApiCallbacks;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONObject;

/**
 * A request whose reply is a JSON object; the body is sent as given (plain or encrypted JSON).
 */
public class JsonRequest extends com.android.volley.toolbox.JsonRequest<JSONObject> {

    /** GET without a body, POST with one. */
    public JsonRequest(String url, String body, ApiCallbacks.JsonResponseListener<JSONObject> listener,
                       ApiCallbacks.ErrorListener errorListener) {
        // The body decides the method: null gives GET, and any string, even "", gives POST.
        this(body == null ? Method.GET : Method.POST, url, body, listener, errorListener);
    }

    public JsonRequest(int method, String url, String body, ApiCallbacks.JsonResponseListener<JSONObject> listener,
                       ApiCallbacks.ErrorListener errorListener) {
        // toVolley adapts the error listener to Volley's form and wraps each error as an
        // ApiException.
        super(method, url, body, listener, ApiCallbacks.toVolley(errorListener));
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header, with PROTOCOL_CHARSET as the
            // fallback when the header names none.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Any failure, bad JSON included, becomes a ParseError, so it goes to the error
            // listener instead of escaping from parsing.
            return Response.error(new ParseError(e));
        }
    }
}
