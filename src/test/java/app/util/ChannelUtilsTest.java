/*
 * Checks the channel ChannelUtils reports when nothing is cached: "0", which it also treats as the
 * default channel.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChannelUtilsTest {
    @Test
    public void channelComesFromTheManifestMetaData() {
        // The static cache is cleared first, so the value is read afresh and not carried over from
        // an earlier test.
        ChannelUtils.channel = null;
        assertEquals("0", ChannelUtils.getChannel(RuntimeEnvironment.getApplication()));
        assertTrue(ChannelUtils.isDefaultChannel(RuntimeEnvironment.getApplication()));
    }
}
