package app.command.handler;

import android.content.Context;

import app.crypto.util.JsonUtils;
import app.log.Logger;
import app.sdk.plugin.aidl.callback.AidlCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A command the SDK sends to the vivo service, with its params. The service's answer comes back
 * through {@link #getCallback()} as a command from the remote server; a command of this type the
 * service sends by itself is merged in by handleCallback before onResult runs.
 */
public abstract class BaseEventHandler {
    public final int msgType;
    public Map params = new HashMap();

    public BaseEventHandler(int msgType) {
        this.msgType = msgType;
    }

    public abstract void onResult(Context context, String result);

    public void putParam(String key, String value) {
        params.put(key, value);
    }

    /** Null maps are skipped; matching keys are overwritten. */
    public void putParams(Map map) {
        if (map != null) {
            params.putAll(map);
        }
    }

    /** The params as a JSON object of strings. */
    public String getPayload() {
        return JsonUtils.mapToJson(params);
    }

    /** The command as the service reads it: its type and its payload. */
    public String getTarget() {
        JSONObject request = new JSONObject();
        try {
            request.put("commandType", msgType);
            request.put("data", getPayload());
        } catch (JSONException e) {
            Logger.error("BaseEventHandler", "build request: " + e);
        }
        return request.toString();
    }

    /** Where the service answers this command. */
    public AidlCallback getCallback() {
        return new AidlCallback() {
            @Override
            public void onError(int commandType, String data) {
                ChannelReporter.getInstance().handleResult(commandType, data, true);
            }
        };
    }

    public void handleCallback(Context context, String jsonData, String extra) {
        Logger.debug("BaseEventHandler", "exec Handler: " + getClass().getSimpleName());
        putParams(JsonUtils.jsonToMap(jsonData));
        onResult(context, extra);
    }
}
