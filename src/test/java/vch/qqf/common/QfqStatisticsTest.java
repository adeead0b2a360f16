/*
 * Checks that QfqStatistics hands each sent event to the sink installed by init, with its key and
 * a JSONObject of its params, in the order they were sent.
 */
package vch.qqf.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QfqStatisticsTest {

    @Test
    public void eventsReachTheInstalledSink() throws Exception {
        List<String> keys = new ArrayList<>();
        List<JSONObject> params = new ArrayList<>();
        QfqStatistics.init((key, json) -> {
            keys.add(key);
            params.add(json);
        });

        // np_event is set twice and the last value wins, so three keys remain and np_event reads
        // done.
        QfqStatistics.create("npWindows")
                .params("gold_number", 120)
                .params("first_time", true)
                .params("np_event", "first")
                .params("np_event", "done")
                .send();
        // An event without params reaches the sink with null rather than an empty object.
        QfqStatistics.create("appSenseVisitor").send();

        assertEquals(List.of("npWindows", "appSenseVisitor"), keys);
        JSONObject sent = params.get(0);
        assertEquals(3, sent.length());
        assertEquals(120, sent.getInt("gold_number"));
        assertEquals(true, sent.getBoolean("first_time"));
        assertEquals("done", sent.getString("np_event"));
        assertNull(params.get(1));
        // init(null) removes the sink so later tests in the same process don't write into these
        // lists.
        QfqStatistics.init(null);
    }
}
