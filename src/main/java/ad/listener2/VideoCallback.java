package ad.listener2;

/**
 * Listener for a video ad; the ad code is passed to onResponse and onVideoShow.
 */
public interface VideoCallback {

    /**
     * @param success 是否请求成功
     * @param adCode  广告的code
     */
    void onResponse(boolean success, String adCode);


    /**
     * 广告开始展示的回调
     */
    void onVideoShow(String adCode);


    /**
     * 用户选择跳过的回调
     */
    void onVideoSkip();

    /**
     * 广告的去向
     */
    void onAdVideoBarClick();

}
