package app.data;

import ads.sdk.core.api.AdSdk;

import app.service2.FeatureFlags;

import app.shell.main.core.QfqSdkManager;

public class SessionProviderImpl implements FeatureFlags {

    @Override
    public boolean isDebug() {
        // The debug flag comes from the ad SDK, not from the build.
        return AdSdk.getInstance().isDebug();
    }

    @Override
    public String getChannel() {
        // The channel is the tag in the SDK config.
        return QfqSdkManager.getInstance().getSdkConfig().getTag();
    }
}
