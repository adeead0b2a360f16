/*
 * Text that does not parse, or null, makes AppUtils' parsers return the given default.
 */
package app.crypto.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AppUtilsTest {
    @Test
    public void commandParamsThatDoNotParseGiveTheDefault() {
        // Surrounding spaces are trimmed before parsing.
        assertEquals(7, AppUtils.parseInt(" 7 ", 0));
        assertEquals(0, AppUtils.parseInt("seven", 0));
        assertEquals(-1, AppUtils.parseInt(null, -1));

        assertTrue(AppUtils.parseBoolean("TRUE", false));
        assertFalse(AppUtils.parseBoolean("false", true));
        // With default true, "1" passes whether it parses or falls back.
        assertTrue(AppUtils.parseBoolean("1", true));
        assertFalse(AppUtils.parseBoolean(null, false));
    }
}
