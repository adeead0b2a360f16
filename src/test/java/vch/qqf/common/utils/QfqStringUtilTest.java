/*
 * Checks that QfqStringUtil.fromJson parses by class or by Gson Type, and returns null instead of
 * throwing for empty, null or cut-off input and for JSON of the wrong shape.
 */
package vch.qqf.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QfqStringUtilTest {
    @Test
    public void parsesJsonAndGivesNullForEmptyOrMalformedJson() {
        Map<?, ?> map = QfqStringUtil.fromJson("{\"a\":\"b\"}", Map.class);
        assertEquals("b", map.get("a"));
        // The anonymous TypeToken subclass keeps List<Integer>, so Gson yields Integer elements
        // and the int cast below works.
        List<Integer> list = QfqStringUtil.fromJson("[1,2]", new TypeToken<List<Integer>>() {
        }.getType());
        assertEquals(2, (int) list.get(1));

        assertNull(QfqStringUtil.fromJson("", Map.class));
        assertNull(QfqStringUtil.fromJson(null, Map.class));
        assertNull(QfqStringUtil.fromJson("{\"a\":", Map.class));
        // An array read as a Map is a type mismatch and also ends in null.
        assertNull(QfqStringUtil.fromJson("[1,2]", Map.class));
    }
}
