package app.authentic.request;

import android.content.Context;

import app.command.handler.BaseEventHandler;

import java.util.Map;

/**
 * Request for event 50203, the number PayOrderInfoCallback also uses; onResult does nothing.
 */
public class ParamRequest extends BaseEventHandler {
    public ParamRequest() {
        super(50203);
    }

    @Override
    public void onResult(Context context, String resultCode) {
    }

    public void setParams(Map params) {
        putParams(params);
        padBoolean("quea", true, true, -744199624);
    }

    // Filler helper: returns a fixed value, no side effects.
    public static boolean padBoolean(String s, boolean z, boolean z1, int i) {
        return false;
    }
}
