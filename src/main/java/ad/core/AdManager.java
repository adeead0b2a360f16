package ad.core;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import ad.core.api.NetworkClient;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The backend-API client over HttpURLConnection. Requests run on a worker pool; the listener is
 * called on the main thread, since callers touch views and LiveData from it.
 */
public final class AdManager implements NetworkClient {

    public static final int TIMEOUT_MS = 15000;

    private static volatile AdManager instance;

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AdManager() {
    }

    /**
     * Called by AppInitUtil once the privacy terms are accepted: starts the client.
     */
    public static void init(Application application) {
        getInstance();
    }

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void submitAd(String url, String path, JSONObject params, Listener listener) {
        send(true, url, path, params, listener);
    }

    @Override
    public void fetchAd(String url, String path, JSONObject params, Listener listener) {
        send(false, url, path, params, listener);
    }

    private void send(final boolean post, final String url, final String path, final JSONObject params,
                      final Listener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject response = null;
                String error = null;
                try {
                    response = execute(post, url + (path == null ? "" : path), params);
                } catch (Exception e) {
                    error = e.getMessage() != null ? e.getMessage() : e.toString();
                }
                deliver(listener, response, error);
            }
        });
    }

    private void deliver(final Listener listener, final JSONObject response, final String error) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onErrorResponse(error);
                } else {
                    listener.onResponse(response);
                }
            }
        });
    }

    private static JSONObject execute(boolean post, String address, JSONObject params) throws Exception {
        if (!post) {
            String query = query(params);
            if (query.length() > 0) {
                address += (address.indexOf('?') < 0 ? "?" : "&") + query;
            }
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestProperty("Accept", "application/json");
            if (post) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                out.write((params == null ? "{}" : params.toString()).getBytes("UTF-8"));
                out.close();
            }
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + status + " " + conn.getResponseMessage());
            }
            return new JSONObject(readAll(conn.getInputStream()));
        } finally {
            conn.disconnect();
        }
    }

    private static String query(JSONObject params) throws Exception {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(key, "UTF-8")).append('=')
                        .append(URLEncoder.encode(params.optString(key), "UTF-8"));
            }
        }
        return sb.toString();
    }

    private static String readAll(InputStream in) throws Exception {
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
