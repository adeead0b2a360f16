package platform.sdk.base.entry;

/**
 * 广告 SDK 初始化结果。
 */
public interface InitCallback {
    void onInitFailed(String errorMsg);

    void onInitSuccess();
}
