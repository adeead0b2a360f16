package app.union.sdk.net;

import android.os.Handler;
import android.os.Looper;

import app.dialog2.BackgroundExecutor;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * The union SDK's HTTP client: form-POSTs the params on the union worker thread, hands the JSON
 * reply to the parser and calls the callback back on the main thread.
 */
public final class HttpClient {

    public static final int TIMEOUT_MS = 15000;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private HttpClient() {
    }

    public static void request(final String url, final Map<String, String> params,
                               final HttpCallback callback, final BaseJsonParser parser) {
        BackgroundExecutor.post(new Runnable() {
            @Override
            public void run() {
                BaseResponse response = null;
                HttpError error = null;
                int status = 0;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(TIMEOUT_MS);
                    conn.setReadTimeout(TIMEOUT_MS);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    OutputStream out = conn.getOutputStream();
                    out.write(formBody(params).getBytes("UTF-8"));
                    out.close();
                    status = conn.getResponseCode();
                    if (status != HttpURLConnection.HTTP_OK) {
                        error = new HttpError(status, conn.getResponseMessage());
                    } else {
                        String body = readAll(conn.getInputStream());
                        response = parser.parseResponse(new JSONObject(body));
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    // A reply that doesn't parse keeps its HTTP status; no reply at all gives 0.
                    error = new HttpError(status, e.toString());
                }
                deliver(callback, response, error);
            }
        });
    }

    private static void deliver(final HttpCallback callback, final BaseResponse response, final HttpError error) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    callback.onError(error);
                } else {
                    callback.onSuccess(response);
                }
            }
        });
    }

    static String formBody(Map<String, String> params) throws Exception {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() == null || e.getValue() == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        }
        return sb.toString();
    }

    static String readAll(InputStream in) throws Exception {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) != -1) {
            buf.write(b, 0, n);
        }
        in.close();
        return buf.toString("UTF-8");
    }
}
