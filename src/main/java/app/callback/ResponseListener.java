/*
 * Callback contract that hands one JSON reply object to a single listener method.
 */
package app.callback;

import org.json.JSONObject;

public interface ResponseListener {

    void onResponse(JSONObject model);
}
