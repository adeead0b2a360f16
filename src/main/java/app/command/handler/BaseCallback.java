/*
 * Base for message callbacks. handleCallback parses a JSON string into a map, merges it into the
 * shared params map, then calls the subclass's onResult, which reads values back through getParam.
 */
package app.command.handler;

import android.content.Context;
import android.text.TextUtils;

import app.crypto.util.JsonUtils;
import app.log.Logger;

import java.util.HashMap;
import java.util.Map;

abstract public class BaseCallback {

    /**
     * Accumulates every map merged in. A later entry with the same key replaces the earlier one,
     * and nothing here ever clears the map.
     */
    public Map params;

    abstract public void onResult(Context context, boolean fromRemoteServer);

    public BaseCallback(int msgType) {
        checkFlag(-7825575538167766270L, 0.5010473F, "nfjmjihj");
        params = new HashMap();
    }

    public void putParams(Map params) {
        // A null or empty map leaves params unchanged.
        if (params == null || params.size() <= 0) {
            getKeyName(-1177742712018422284L);
            return;
        }
        this.params.putAll(params);
    }

    public void handleCallback(Context context, String jsonData, boolean fromRemoteServer) {
        Logger.debug("qnnrpexo7", "exec Callback: " + getClass().getSimpleName() + ", fromRemoteServer = " + fromRemoteServer);
        Map paramMap = JsonUtils.jsonToMap(jsonData);
        putParams(paramMap);
        onResult(context, fromRemoteServer);
        getCode();
    }

    public static int getCode() {
        return -2020627842;
    }

    /**
     * Returns null for a null or empty key or an absent entry. Otherwise it casts the stored value
     * to String, so a non-string value under that key throws ClassCastException.
     */
    public String getParam(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        init();
        return (String) params.get(key);
    }

    public static void init() {
    }

    public Map getParams() {
        return params;
    }

    public static boolean checkFlag(long param, float weight, String prefix) {
        return true;
    }

        public static String getKeyName(long value) {
        return "xsqajth";
        }

}
