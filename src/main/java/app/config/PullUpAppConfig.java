/*
 * Singleton RemoteConfig for the pull-up app configuration, requested from
 * "Home/PullUpAppConfigConfig2" and cached under a matching key, with all loading and expiry logic
 * inherited.
 */
package app.config;

import app.config.cache.RemoteConfig;

public class PullUpAppConfig extends RemoteConfig {

    public static final PullUpAppConfig INSTANCE = new PullUpAppConfig();

    public PullUpAppConfig() {
    }

    /**
     * 请求结果缓存key
     */

    @Override
    public String getCacheKey() {
        return "PullUpAppConfigConfig2";
    }

    /**
     * 请求路径
     */

    @Override
    public String getRequestPath() {
        return "Home/PullUpAppConfigConfig2";
    }

    public static PullUpAppConfig getInstance() {
        return INSTANCE;
    }
}
