/*
 * Calls HttpClient.request against a LocalHttpServer with a one-entry form and a
 * ChannelResponseListener. It checks the value the listener reports, the thread it reports on, and
 * what reached the server.
 */
package app.union.sdk.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import app.channel.reader.ChannelInfoParser;
import app.channel.reader.ChannelResponseListener;
import app.testing.LocalHttpServer;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The union channel query: form POST, JSON parsed into ChannelInfoBean, channel key on the main thread. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpClientTest {

    /**
     * Set by the listener; null means no answer yet, which is the condition awaitMain polls.
     */
    private String result;
    private boolean onMain;

    private void query(LocalHttpServer server) throws InterruptedException {
        HashMap<String, String> params = new HashMap<>();
        params.put("packageName", "com.example.game");
        HttpClient.request(server.url("/ops/getAttributionInfo"), params, new ChannelResponseListener(r -> {
            result = r;
            // The thread is recorded inside the callback, since only there can the test see where
            // the listener ran.
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }), new ChannelInfoParser());
        // The callback arrives through the main looper, so the looper has to be pumped; without it
        // result stays null.
        LocalHttpServer.awaitMain(() -> result != null);
    }

    @Test
    public void channelKeyOfTheReplyReachesTheReadCallback() throws Exception {
        // Only the reply's data value, CH-42, should reach the listener.
        try (LocalHttpServer server = new LocalHttpServer().answer(200, "{\"code\":0,\"msg\":\"ok\",\"data\":\"CH-42\"}")) {
            query(server);
            assertEquals("CH-42", result);
            assertTrue(onMain);
            assertEquals("POST", server.method);
            // The single pair must arrive form-encoded as exactly key=value, with no separator
            // around it.
            assertEquals("packageName=com.example.game", server.body);
        }
    }

    @Test
    public void serverErrorCompletesTheReadWithEmptyChannel() throws Exception {
        try (LocalHttpServer server = new LocalHttpServer().answer(500, "oops")) {
            query(server);
            // A 500 reply still completes the read, with "" rather than null, so the wait ends and
            // the check can run.
            assertEquals("", result);
        }
    }
}
