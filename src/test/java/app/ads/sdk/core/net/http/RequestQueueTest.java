/*
 * Sends requests through a queue from RequestQueueFactory to a local HTTP server. A JSON request
 * must send its method and body as given and hand the parsed reply to its listener. A request the
 * server rejects must come out of a FutureResponse as an ApiException whose message carries the
 * status.
 */
package app.ads.sdk.core.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.ads.sdk.core.net.http.toolbox.FutureResponse;
import app.ads.sdk.core.net.http.toolbox.JsonRequest;
import app.ads.sdk.core.net.http.toolbox.RequestQueueFactory;
import app.ads.sdk.core.net.http.toolbox.StringRequest;
import app.testing.LocalHttpServer;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** ApiClient's queue: a JSON POST answered to the listener, a failed request as ApiException through the future. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestQueueTest {

    @Test
    public void jsonPostIsAnsweredToTheListener() throws Exception {
        RequestQueue queue = RequestQueueFactory.create(RuntimeEnvironment.getApplication());
        AtomicReference<JSONObject> reply = new AtomicReference<>();
        try (LocalHttpServer server = new LocalHttpServer().answer(200, "{\"status\":0,\"token\":\"t1\"}")) {
            // Method 1 goes out as POST, as the server's recorded method shows; the error listener
            // is null because only the success path runs.
            queue.add(new JsonRequest(1, server.url("/v1/login"), "{\"id\":1}", reply::set, null));
            LocalHttpServer.awaitMain(() -> reply.get() != null);
            assertEquals("t1", reply.get().getString("token"));
            assertEquals("POST", server.method);
            assertEquals("{\"id\":1}", server.body);
        }
    }

    @Test
    public void failedRequestReachesTheFutureAsApiException() throws Exception {
        RequestQueue queue = RequestQueueFactory.create(RuntimeEnvironment.getApplication());
        AtomicReference<Throwable> failure = new AtomicReference<>();
        try (LocalHttpServer server = new LocalHttpServer().answer(404, "")) {
            FutureResponse<String> future = FutureResponse.create();
            // The same future is both the success and the error listener, so whichever answer
            // arrives completes it.
            queue.add(new StringRequest(server.url("/missing"), future, future));
            // future.get() blocks until the request ends, so it runs on its own thread and unwraps
            // the ExecutionException to keep the real cause.
            Thread waiter = new Thread(() -> {
                try {
                    future.get();
                } catch (ExecutionException e) {
                    failure.set(e.getCause());
                } catch (InterruptedException ignored) {
                }
            });
            waiter.start();
            // The test waits for the waiter thread to end; if that thread was interrupted instead,
            // failure stays null and the type check fails.
            LocalHttpServer.awaitMain(() -> !waiter.isAlive());
            assertTrue(failure.get() instanceof ApiException);
            // A 404 with an empty body gives just the status in the message: "HTTP 404".
            assertEquals("HTTP 404", failure.get().getMessage());
        }
    }
}
