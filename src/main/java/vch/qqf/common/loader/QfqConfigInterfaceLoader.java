package vch.qqf.common.loader;

import org.json.JSONObject;

/**
 * Remote configuration the framework reads from the app (ConfigLoader). Each answer arrives
 * through the listener; null stands for no data.
 */
public interface QfqConfigInterfaceLoader {

    void fetchFunctionConfigData(IConfigResponseListener listener);

    void fetchAbTestData(int priority, IConfigResponseListener listener);

    void fetchWithdrawConfigData(IConfigResponseListener listener);

    interface IConfigResponseListener {

        void onResponse(JSONObject response);
    }
}
