package ad.sdk.core.api;

/**
 * 自渲染信息流广告：等聚合配置就绪后加载，再把广告对象交给调用方渲染。
 */
public interface AdAdapter2 {

    void load(ReadyCallback callback);

    void render(AdCallback callback);

    interface AdCallback {
        <T> void onAdShow(T ad);

        void onAdClicked();

        void onError(int code, String message);
    }

    interface ReadyCallback {
        void run();
    }
}
