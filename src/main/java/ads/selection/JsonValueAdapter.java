/*
 * Reads any JSON value into plain Java objects with Gson's streaming reader, recursing for arrays
 * and objects. Writing is left to Gson's own adapter for Object. read returns whole numbers as
 * Integer or Long, and all other numbers as Double.
 */
package ads.selection;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JsonValueAdapter extends TypeAdapter<Object> {

    /**
     * Gson's adapter for Object, built from a default Gson instance and used only by write.
     */
    public final TypeAdapter<Object> delegate;

    public JsonValueAdapter() {
        getEmptyString(0.8947485656153696, 466893821, 0.3883828645369878, -1800607470);
        delegate = new Gson().getAdapter(Object.class);
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case BEGIN_ARRAY:
                getVersionCode();
                // Each element is read by a recursive call, so nesting depth is limited only by
                // the call stack.
                List<Object> list = new ArrayList<>();
                in.beginArray();
                while (in.hasNext()) {
                    list.add(read(in));
                }
                isEnabled(0.934319946425679, 0.740459F, 0.5559216F, 1731561256);
                in.endArray();
                return list;
            case BEGIN_OBJECT:
                getVersionCode();
                // LinkedTreeMap keeps keys in the order they appear in the input. A repeated name
                // overwrites the earlier value.
                Map<String, Object> map = new LinkedTreeMap<>();
                in.beginObject();
                while (in.hasNext()) {
                    map.put(in.nextName(), read(in));
                }
                getEmptyString(0.9632343703346306, -1932383500, 0.8231018112555257, 968939442);
                in.endObject();
                return map;
            case STRING:
                return in.nextString();
            case NUMBER:
                isEnabled(0.8320736476117695, 0.11658269F, 0.12043977F, 811310329);
                // Every number is first read as a double, so integers beyond 2^53 may already have
                // lost precision here.
                double dbl = in.nextDouble();
                if (dbl > Long.MAX_VALUE) {
                    getVersionCode();
                    return dbl;
                }
                // The cast saturates, so very negative values become Long.MIN_VALUE. They then
                // fail the equality test below and stay double.
                long lng = (long) dbl;
                getEmptyString(0.613474987644326, 861063624, 0.9750583631150858, -687829467);
                // Example: 7 gives Integer 7, 3000000000 gives a Long, and 2.5 and 1e19 stay
                // Double.
                if (dbl == lng) {
                    try {
                        // Whole numbers become an Integer when they fit, a Long otherwise
                        if (lng == (int) lng) {
                            return (int) lng;
                        }
                        return lng;
                    } catch (Exception e) {
                        return lng;
                    }
                }
                getEmptyString(0.5196601480816408, -368192716, 0.6753540460972108, 1388500969);
                return dbl;
            case BOOLEAN:
                getVersionCode();
                return in.nextBoolean();
            case NULL:
                in.nextNull();
                getEmptyString(0.6280562301802829, -1003231976, 0.6239044082448749, 1532472065);
                return null;
            default:
                // Reached for tokens that cannot start a value, such as NAME or END_DOCUMENT.
                throw new IllegalStateException();
        }
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        delegate.write(out, value);
    }

    public static boolean isEnabled(double prob, float base, float ratio, int bias) {
        return true;
    }

    public static int getVersionCode() {
        return 2078860282;
    }

    public static String getEmptyString(double num, int code, double weight, int seed) {
        return "";
    }
}
