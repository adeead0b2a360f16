package app.union.sdk.net;

/**
 * A failed HttpClient request. The code is the HTTP status when the server answered with one
 * other than 200 or with a body that doesn't parse, and 0 when no answer came (network failure).
 */
public class HttpError {

    private final int code;
    private final String message;

    public HttpError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "HttpError{code=" + code + ", message=" + message + "}";
    }
}
