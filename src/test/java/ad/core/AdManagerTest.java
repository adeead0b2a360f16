/*
 * Checks the backend client in AdManager against a local HTTP server. submitAd sends its JSON
 * object as a POST body to the base URL joined with the path, fetchAd sends the same kind of
 * object as a GET query string, and both deliver the reply through a NetworkClient.Listener. The
 * listener's fields record the reply, the error and the delivery thread, and done tells awaitMain
 * when to stop waiting.
 */
package ad.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import ad.core.api.NetworkClient;
import app.testing.LocalHttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The backend-API client: submitAd POSTs JSON, fetchAd GETs with a query, replies on the main thread. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdManagerTest {

    private JSONObject response;
    private String error;
    /**
     * Set only on success, from the looper the reply was delivered on.
     */
    private boolean onMain;
    /**
     * Reset by hand between the two requests of one test, because the listener and its fields are
     * shared.
     */
    private boolean done;

    private final NetworkClient.Listener listener = new NetworkClient.Listener() {
        @Override
        public void onResponse(JSONObject r) {
            response = r;
            onMain = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }

        @Override
        public void onErrorResponse(String message) {
            error = message;
            done = true;
        }
    };

    @Test
    public void submitPostsJsonAndFetchGetsWithQuery() throws Exception {
        // Every request gets this body; the test reads coin 7 back out of its model object.
        try (LocalHttpServer server = new LocalHttpServer().answer(200, "{\"status\":0,\"model\":{\"coin\":7}}")) {
            AdManager.getInstance().submitAd(server.url("/api/"), "Home/GetCheckinSetting",
                    new JSONObject().put("day", 3), listener);
            LocalHttpServer.awaitMain(() -> done);
            assertEquals(7, response.getJSONObject("model").getInt("coin"));
            assertTrue(onMain);
            assertEquals("POST", server.method);
            // The base URL ends in /api/ and the path has no leading slash, so the two join to
            // /api/Home/GetCheckinSetting.
            assertEquals("/api/Home/GetCheckinSetting", server.path);
            assertEquals(3, new JSONObject(server.body).getInt("day"));

            done = false;
            AdManager.getInstance().fetchAd(server.url("/api/"), "channel/screen-status",
                    new JSONObject().put("id", "a b"), listener);
            LocalHttpServer.awaitMain(() -> done);
            assertEquals("GET", server.method);
            // The space in "a b" is form-encoded as a plus sign.
            assertEquals("id=a+b", server.query);
        }
    }

    @Test
    public void httpErrorGoesToOnErrorResponse() throws Exception {
        try (LocalHttpServer server = new LocalHttpServer().answer(503, "{}")) {
            // A null data object is accepted for a POST.
            AdManager.getInstance().submitAd(server.url("/api/"), "x", null, listener);
            LocalHttpServer.awaitMain(() -> done);
            assertNull(response);
            // A 503 status goes to onErrorResponse with a message starting "HTTP 503", and
            // response stays null even though the body is valid JSON.
            assertTrue(error, error.startsWith("HTTP 503"));
        }
    }
}
