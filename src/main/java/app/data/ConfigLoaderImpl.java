/*
 * Fetches the shared pull-up config through the PullUpAppConfig singleton and passes each response
 * to the callback, dropping it when the callback is null.
 */
package app.data;

import app.service2.ShareService;

import app.config.PullUpAppConfig;

public class ConfigLoaderImpl implements ShareService {
    @Override
    public void fetchConfig(final ShareCallback callback) {
        PullUpAppConfig.getInstance().fetch(response -> {
            if (callback != null) {
                callback.onResponse(response);
            }
        });
    }
}
