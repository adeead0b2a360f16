package fjslgudhq5.uvwrx1.ssexvc3.aihvebx6.dkuxy5.device;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Payload bean that ApiClient posts; its JSON is its fields, as Gson writes them.
 */
public class ActionReport {

    public JSONObject toJsonObj() {
        try {
            return new JSONObject(new Gson().toJson(this));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
