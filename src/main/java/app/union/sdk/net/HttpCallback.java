package app.union.sdk.net;

/**
 * Outcome of an HttpClient request, delivered on the main thread: the parsed reply, or the error.
 */
public interface HttpCallback {

    void onSuccess(BaseResponse response);

    void onError(HttpError error);
}
