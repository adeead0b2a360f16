package ad.sdk.core.api;

import app.ad.listener.LoadCallback;
import app.data.api.model.bean.EcpmResult;

/**
 * 按广告类型查询缓存是否可用，并把广告预加载进缓存。
 */
public interface AdSource {

    boolean isFeedReady(String adCode);

    boolean isNativeFeedReady(String adCode);

    boolean isSplashReady(String adCode);

    boolean isInteractionReady(String adCode);

    boolean isFullscreenReady(String adCode);

    boolean isVideoReady(String adCode);

    /** 缓存中该类型广告的出价 */
    EcpmResult getCachedAd(int type, String adCode);

    AdSource loadFeed(String adCode, LoadCallback listener);

    AdSource loadNativeFeed(String adCode, LoadCallback listener);

    AdSource loadSplash(String adCode, LoadCallback listener);

    AdSource loadInteraction(String adCode, LoadCallback listener);

    AdSource loadFullscreen(String adCode, LoadCallback listener);

    AdSource loadVideo(String adCode, LoadCallback listener);
}
