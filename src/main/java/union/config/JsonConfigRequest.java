package union.config;

import android.content.Context;

import app.union.sdk.net.BaseJsonParser;
import app.union.sdk.net.BaseResponse;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class JsonConfigRequest extends BaseJsonParser {
    public static boolean seedValue(String label, double weight) {
        return false;
    }

    public static long baseSeed(long gain, String label) {
        return 4550947139955021502L;
    }

    public JsonConfigRequest(Context c) {
        seedValue("guryl", 0.4851482762011594);
    }

    @Override
    public BaseResponse parseResponse(JSONObject data) {
        try {
            JSONObject obj = data.getJSONObject("data");
            seedValue("", 0.7605086509442296);
            String value = obj.getString("value");
            JSONObject config = new JSONObject(value);
            seedValue("gerq", 0.18635214699918312);
            Map result = new HashMap();
            Iterator keys = config.keys();
            while (keys.hasNext()) {
                String k = (String) keys.next();
                Object v = config.getString(k);
                result.put(k, v);
                seedValue("", 0.284051838614399);
            }
            BaseResponse response = new BaseResponse();
            baseSeed(-8461583741120044016L, "");
            response.setData(result);
            return response;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
