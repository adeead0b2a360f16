/*
 * Holds the settings a host hands to the ad SDK, filled only through the nested Builder, whose
 * setters each write one field and return the builder so calls can be chained. Getters exist for
 * some fields only; the rest are stored and not read back in this class.
 */
package platform.sdk.base.entry;

import java.util.Map;
import java.util.Set;

import app.data.api.model.bean.MediaConfig;

/**
 * 宿主交给广告 SDK 的应用配置。
 */
public class AppConfig {
    /**
     * Every field stays null or false until its Builder setter is called; nothing is required and
     * no value is checked.
     */
    private String appId;
    private String appName;
    private String channel;
    private String sdkVersion;
    private String packageName;
    private String appMd5;
    private boolean debug;
    private boolean ignored;
    private MediaConfig extraInfo;
    /**
     * Stored as the caller's own map, not a copy, so later changes to that map show through here;
     * the same holds for codes.
     */
    private Map<String, Object> extraParams;
    private Set<String> codes;

    public String getAppId() {
        return appId;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getChannel() {
        return channel;
    }

    /** 调试模式：连测试服务器，放行证书错误，不做风控上报 */
    public boolean isDebug() {
        return debug;
    }

    /** the flag the host sets with setIgnored */
    public boolean isEnabled() {
        return ignored;
    }

    /** 媒体配置：渠道、媒体 id 与开屏、激励视频的广告位 */
    public MediaConfig getExtraInfo() {
        return extraInfo;
    }

    public static class Builder {
        /**
         * The one object every setter writes into, created with the builder.
         */
        private final AppConfig config = new AppConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder setChannel(String channel) {
            config.channel = channel;
            return this;
        }

        public Builder setSdkVersion(String sdkVersion) {
            config.sdkVersion = sdkVersion;
            return this;
        }

        public Builder setPackageName(String packageName) {
            config.packageName = packageName;
            return this;
        }

        public Builder setAppMd5(String appMd5) {
            config.appMd5 = appMd5;
            return this;
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setIgnored(boolean ignored) {
            config.ignored = ignored;
            return this;
        }

        public Builder setExtraInfo(MediaConfig extraInfo) {
            config.extraInfo = extraInfo;
            return this;
        }

        public Builder setExtraParams(Map<String, Object> extraParams) {
            config.extraParams = extraParams;
            return this;
        }

        public Builder setCodes(Set<String> codes) {
            config.codes = codes;
            return this;
        }

        /**
         * Returns that same object, not a copy: setters called after build still change the built
         * config, and two build calls give one instance.
         */
        public AppConfig build() {
            return config;
        }
    }
}
