package app.model.remote.bean.event.device;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One analytics event (name and properties) as SensorsPresetHelper.sendEvent posts it through
 * ApiClient.postWithApiUrl.
 */
public class SensorEventModel {

    private String eventName;
    private JSONObject sensorData;

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setSensorData(JSONObject sensorData) {
        this.sensorData = sensorData;
    }

    public JSONObject toJsonObj() {
        JSONObject json = new JSONObject();
        try {
            json.put("eventName", eventName);
            json.put("sensorData", sensorData);
        } catch (JSONException ignored) {
            // put only fails for non-finite numbers, which these fields can't hold
        }
        return json;
    }
}
