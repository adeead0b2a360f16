package app.union.sdk.net;

import org.json.JSONObject;

/**
 * Turns the JSON body of a union-server reply into a BaseResponse; HttpClient calls it on its
 * worker thread.
 */
public abstract class BaseJsonParser {

    public abstract BaseResponse parseResponse(JSONObject json);
}
