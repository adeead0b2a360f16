/*
 * Checks that Base64Utils encodes a known activity name to the exact string AbstractWebBridge
 * compares with, and decodes it back to the same name.
 */
package vch.qqf.common.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Base64UtilsTest {

    @Test
    public void encodedActivityNameMatchesTheBridgeSwitch() {
        // AbstractWebBridge compares the encoded name with a fixed string: no line break allowed
        String encoded = Base64Utils.encode("QfqPermissionActivity".getBytes());
        // An equals check on the whole string also fails if the encoder appends a line break.
        assertEquals("UWZxUGVybWlzc2lvbkFjdGl2aXR5", encoded);
        assertEquals("QfqPermissionActivity", new String(Base64Utils.decode(encoded), StandardCharsets.UTF_8));
    }
}
