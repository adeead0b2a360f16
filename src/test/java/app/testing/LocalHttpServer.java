/*
 * Runs a loopback HTTP server for tests to call. Its one handler on "/" stores the method, path,
 * raw query and body of each request in volatile fields, then replies with the status and JSON
 * text last set by answer. A test builds it, points a client at url(path), waits with awaitMain
 * for the client's callback, reads the recorded fields, and closes it. Each request overwrites the
 * same fields, so only the latest one is kept.
 */
package app.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** A one-route HTTP server on a free local port that records the last request and gives a set reply. */
public final class LocalHttpServer implements AutoCloseable {
    /**
     * The handler thread writes these and the test thread reads them, hence volatile; each stays
     * null until a request arrives.
     */
    public volatile String method;
    public volatile String path;
    public volatile String query;
    public volatile String body;
    /**
     * Until answer is called the reply is 200 with an empty JSON object. The handler reads both at
     * reply time, so a change applies to the next request.
     */
    private volatile int status = 200;
    private volatile String reply = "{}";
    private final HttpServer server;

    public LocalHttpServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            query = exchange.getRequestURI().getRawQuery();
            body = readAll(exchange.getRequestBody());
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            // The exact byte length goes out as Content-Length; an empty reply gives length 0,
            // which the JDK server sends with chunked encoding instead.
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
    }

    public LocalHttpServer answer(int status, String reply) {
        this.status = status;
        this.reply = reply;
        return this;
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** Runs the main looper until done holds (the clients call back on the main thread). */
    public static void awaitMain(BooleanSupplier done) throws InterruptedException {
        // After ten seconds it returns without failing, so callers must assert the outcome
        // themselves. Each pass runs the tasks queued on the main looper, then sleeps 5 ms so
        // background threads can post more.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) != -1) {
            buf.write(b, 0, n);
        }
        // Request bodies are decoded as UTF-8, matching the charset the reply declares.
        return buf.toString("UTF-8");
    }
}
