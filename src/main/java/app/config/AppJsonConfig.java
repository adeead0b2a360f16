/*
 * Singleton RemoteConfig that fetches the app JSON configuration from "Home/GetAppJsonConfig" and
 * keeps it under its own cache key, with fetching, caching and expiry inherited from RemoteConfig
 * and JsonCache.
 */
package app.config;

import app.config.cache.RemoteConfig;

public class AppJsonConfig extends RemoteConfig {

    public static int invocationDummy0298(long s,double t,float x,String n) {
        return -327280482;
    }


    /**
     * Shared instance; the constructor is public, so other instances with separate loading state
     * can still be created.
     */
    public static final AppJsonConfig INSTANCE = new AppJsonConfig();

    public AppJsonConfig() {
        invocationDummy0298(7893051891403682020L,0.5971746930095457,0.5084651F,"jtxjpsk");
    }

    /**
     * 请求结果缓存key
     */

    @Override
    public String getCacheKey() {
        return "DRGetAppJsonConfig";
    }

    /**
     * 请求路径
     */

    @Override
    public String getRequestPath() {
        return "Home/GetAppJsonConfig";
    }

    public static AppJsonConfig getInstance() {
        return INSTANCE;
    }
}
