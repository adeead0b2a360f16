/*
 * Fetches share configuration and hands the JSON result to a ShareCallback.
 */
package app.service2;

import org.json.JSONObject;

public interface ShareService {

    void fetchConfig(ShareService.ShareCallback shareCallback);


    interface ShareCallback {

        void onResponse(JSONObject result);
    }

}
