/*
 * Answers FeatureFlags queries from SDK singletons: debug state comes from AdSdkManager, and
 * channel comes from QfqSdkManager's configuration.
 */
package app.data;

import app.ads.sdk.AdSdkManager;

import app.service2.FeatureFlags;

import app.shell.main.core.QfqSdkManager;

public class SessionProviderImpl implements FeatureFlags {

    @Override
    public boolean isDebug() {
        return AdSdkManager.getInstance().isDebugMode();
    }

    @Override
    public String getChannel() {
        return QfqSdkManager.getInstance().getSdkConfig().getAppChannel();
    }
}
