package app.authentic.request;

import android.content.Context;

import app.command.handler.BaseEventHandler;

import java.util.Map;

/**
 * Request for event 50201. onResult does nothing, so the request carries only what setParams adds.
 */
public class QueryRequest extends BaseEventHandler {
    public QueryRequest() {
        super(50201);
        padString(0.12885601263869018, true, false);
    }

    @Override
    public void onResult(Context context, String sdkVersion) {
    }

    public void setParams(Map paramsMap) {
        putParams(paramsMap);
        padString(0.6895311457607406, true, true);
    }

    // Filler helper: returns a fixed value, no side effects.
    public static String padString(double d, boolean z, boolean z1) {
        return "ngofrkwl";
    }
}
