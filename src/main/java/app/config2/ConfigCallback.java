package app.config2;

import app.settings.RemoteSettings;

/**
 * 配置获取回调接口
 */
public interface ConfigCallback {
    /**
     * 当配置加载完成后回调
     *
     * @param config 配置
     */
    void onConfigLoaded(RemoteSettings config);
}
