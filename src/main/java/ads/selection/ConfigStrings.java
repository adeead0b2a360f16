/*
 * Holds three string settings that are filled in once, when the class is first initialized. The
 * static block below runs a fixed series of StringDecoder.decode calls and keeps only three of the
 * results, in keyPrimary, keySecondary and keyTertiary. The other decode calls, and the calls to
 * the helper methods, have their return values dropped. Because the fields are public, static and
 * not final, any code can replace them after initialization.
 */
package ads.selection;

import app.StringDecoder;

public class ConfigStrings {
    /**
     * Starts as an empty literal. Field initializers run before the static block in textual order,
     * and outside code cannot read the field until initialization completes, so the block's
     * assignment is what readers see.
     */
    public static String keyPrimary = "";
    public static String keySecondary = "";
    public static String keyTertiary = "";

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        getEmptyValue();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        keyPrimary = StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        getTag(1530221364, 0.12591958F, -941125763);
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        prepare("msepdmecr", 3568135230544869215L, -3398068178592183024L);
        keySecondary = StringDecoder.decode(new byte[]{},
                new byte[]{});
        keyTertiary = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * Ignores all three arguments and returns the same fixed string.
     */
    public static String getTag(int x1, float x2, int x3) {
        return "didv";
    }

    /**
     * Takes no input and always returns the same literal.
     */
    public static String getEmptyValue() {
        return "";
    }

    /**
     * Accepts its arguments and does nothing with them.
     */
    public static void prepare(String value, long first, long second) {}
}
